/*
 * Part of the app's server stand-in (see AppServer): the signed-in member and paying an order or an
 * address-change fee. The balance is paid here (it goes down, the order becomes paid); Alipay and
 * WeChat get what their client payment needs and leave the order unpaid (their notice never comes).
 */
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class PayEndpoints {
    private static int trades;

    static void register(AppServer server) {
        server.on("client/member/info", (s, body, token) -> {
            JsonObject info = member(s, token).deepCopy();
            info.remove("token");
            info.remove("password");
            return info;
        });
        server.on("client/payment/order", (s, body, token) ->
                pay(s, s.find("orders", "order_id", AppServer.text(body, "order_id")), body, token));
        server.on("client/payment/change_addr", (s, body, token) -> {
            JsonObject change = s.find("addr_changes", "change_id", AppServer.text(body, "change_id"));
            JsonElement data = pay(s, change, body, token);
            if ("1".equals(AppServer.text(change, "pay_status"))) {
                OrderEndpoints.moveTo(s.find("orders", "order_id", AppServer.text(change, "order_id")),
                        s.find("addresses", "addr_id", AppServer.text(change, "addr_id")));
            }
            return data;
        });
    }

    /** The user row of the token. */
    static JsonObject member(AppServer s, String token) throws AppServer.ApiError {
        if (token == null) {
            throw new AppServer.ApiError("请先登录");
        }
        return s.find("users", "token", token);
    }

    /**
     * Pays the row's amount by the code: "money" from the balance; "alipay"/"wxpay" by the third party,
     * with the balance first when use_money is 1 (a balance that covers it all pays it here);
     * "friend" by a friend on the friend-pay page.
     */
    static JsonElement pay(AppServer s, JsonObject row, JsonObject body, String token) throws AppServer.ApiError {
        JsonObject user = member(s, token);
        if ("1".equals(AppServer.text(row, "pay_status"))) {
            throw new AppServer.ApiError("订单已支付");
        }
        String code = AppServer.text(body, "code");
        BigDecimal amount = new BigDecimal(AppServer.text(row, "amount"));
        BigDecimal balance = new BigDecimal(AppServer.text(user, "money"));
        boolean useMoney = "money".equals(code) || "1".equals(AppServer.text(body, "use_money"));
        JsonObject data = new JsonObject();
        if (useMoney && balance.compareTo(amount) >= 0) {
            user.addProperty("money", balance.subtract(amount).toPlainString());
            row.addProperty("pay_status", "1");
            row.addProperty("pay_code", "money");
            data.addProperty("go_order_detail", "1");
            return data;
        }
        BigDecimal rest = useMoney ? amount.subtract(balance) : amount;
        String tradeNo = System.currentTimeMillis() + "" + (++trades);
        switch (code) {
            case "money":
                throw new AppServer.ApiError("余额不足");
            case "alipay":
                // Alipay's client pays from a signed order string, but this content carries no
                // sign.
                data.addProperty("partner", "standin-partner");
                data.addProperty("pkey", "standin-key");
                data.addProperty("content", "out_trade_no=" + tradeNo + "&total_fee=" + rest.toPlainString());
                return data;
            case "wxpay":
            case "wx":
                // WeChat's app payment also needs package, noncestr, timestamp and sign, which
                // this stub never sends, so the app's pay call cannot go through.
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "standin-appid");
                wx.addProperty("partnerid", "standin-partner");
                wx.addProperty("prepayid", tradeNo);
                data.add("wx_data", wx);
                return data;
            case "friend":
                data.addProperty("friendpay_link", AppServer.address("h5/friendpay?trade_no=" + tradeNo));
                return data;
            default:
                throw new AppServer.ApiError("不支持的支付方式");
        }
    }
}
