/*
 * Part of the app's server stand-in (see AppServer): the mall orders a web page acts on (sharing a
 * bargain or a group buy, paying by balance), against the mall_orders and users tables.
 */
package appserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

class MallEndpoints {
    static void register(AppServer server) {
        // {log_id} -> the bargain's share card: photo, title, price, share_info, userinfo.
        server.on("client/mall/cut/share", (s, body, token) ->
                s.find("mall_orders", "log_id", AppServer.text(body, "log_id")).get("share").deepCopy());
        // {order_id} -> {items: the group buy's share card}.
        server.on("client/mall/pintuan/share", (s, body, token) -> {
            JsonObject data = new JsonObject();
            data.add("items", s.find("mall_orders", "order_id", AppServer.text(body, "order_id")).get("share").deepCopy());
            return data;
        });
        // {order_id, code}: code "money" pays the order from the signed-in user's balance -> {url: its result page, whole on this server}.
        // Other codes are third-party payments, which answer unpaid here.
        server.on("client/mall/order/pay", (s, body, token) -> {
            if (token == null) {
                throw new AppServer.ApiError("请先登录");
            }
            JsonObject user = s.find("users", "token", token);
            JsonObject order = s.find("mall_orders", "order_id", AppServer.text(body, "order_id"));
            if ("paid".equals(AppServer.text(order, "status"))) {
                throw new AppServer.ApiError("订单已支付");
            }
            if (!"money".equals(AppServer.text(body, "code"))) {
                throw new AppServer.ApiError("支付未完成");
            }
            BigDecimal balance = new BigDecimal(AppServer.text(user, "money"));
            BigDecimal amount = new BigDecimal(AppServer.text(order, "amount"));
            if (balance.compareTo(amount) < 0) {
                throw new AppServer.ApiError("余额不足");
            }
            user.addProperty("money", balance.subtract(amount).toPlainString());
            order.addProperty("status", "paid");
            JsonObject data = new JsonObject();
            data.addProperty("url", AppServer.address(AppServer.text(order, "result_url")));
            return data;
        });
    }
}
