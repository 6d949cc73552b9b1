/*
 * Part of the app's server stand-in (see AppServer): an order's details and what its buttons do
 * (cancel, remind, refund, customer service, confirm, change the address and pay the change's fee),
 * and the user's saved addresses. The actions change the stored order.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Locale;

class OrderEndpoints {
    /** An address farther from the shop than the order's costs this much more a started kilometre. */
    private static final double CHANGE_FEE_PER_KM = 1.00;

    static void register(AppServer server) {
        server.on("client/waimai/order/detail", (s, body, token) -> {
            JsonObject detail = order(s, body).deepCopy();
            JsonObject shop = s.find("shops", "shop_id", AppServer.text(detail, "shop_id"));
            detail.add("waimai", shop);
            if ("3".equals(AppServer.text(detail, "pei_type"))) {
                JsonObject pickup = new JsonObject();
                for (String field : new String[]{"addr", "lat", "lng"}) {
                    pickup.addProperty(field, AppServer.text(shop, field));
                }
                detail.add("ziti_addr", pickup);
            }
            String staffId = AppServer.text(detail, "staff_id");
            JsonObject noStaff = new JsonObject();
            noStaff.addProperty("staff_id", "0");
            detail.add("staff", "0".equals(staffId) ? noStaff : s.find("staff", "staff_id", staffId));
            detail.addProperty("msg", statusText(detail));
            detail.add("show_btn", buttons(detail));
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            return data;
        });
        server.on("client/waimai/order/chargeback", (s, body, token) -> {
            JsonObject order = order(s, body);
            if (!"0".equals(AppServer.text(order, "order_status"))) {
                throw new AppServer.ApiError("商家已接单，不能取消订单");
            }
            order.addProperty("order_status", "-1");
            if ("1".equals(AppServer.text(order, "pay_status"))) {
                order.addProperty("refund", "1");
                if ("money".equals(AppServer.text(order, "pay_code"))) {
                    JsonObject user = s.find("users", "uid", AppServer.text(order, "uid"));
                    user.addProperty("money", new BigDecimal(AppServer.text(user, "money"))
                            .add(new BigDecimal(AppServer.text(order, "amount"))).toPlainString());
                }
            }
            s.message("订单已取消");
            return new JsonObject();
        });
        server.on("client/waimai/order/remind", (s, body, token) -> {
            JsonObject order = order(s, body);
            int status = Integer.parseInt(AppServer.text(order, "order_status"));
            if (status < 1 || status > 3) {
                throw new AppServer.ApiError("当前订单不能催单");
            }
            order.addProperty("remind_count", order.get("remind_count").getAsInt() + 1);
            order.addProperty("cui_time", String.valueOf(System.currentTimeMillis() / 1000));
            return new JsonObject();
        });
        server.on("client/waimai/order/payback", (s, body, token) -> {
            JsonObject order = order(s, body);
            if (!"1".equals(AppServer.text(order, "pay_status")) || !"-1".equals(AppServer.text(order, "refund"))) {
                throw new AppServer.ApiError("当前订单不能申请退款");
            }
            if (AppServer.text(body, "reason").isEmpty()) {
                throw new AppServer.ApiError("请填写退款原因");
            }
            order.addProperty("refund", "0");
            order.addProperty("refund_reason", AppServer.text(body, "reason"));
            s.message("退款申请已提交");
            return new JsonObject();
        });
        server.on("client/waimai/order/kefu", (s, body, token) -> {
            JsonObject order = order(s, body);
            if (!"2".equals(AppServer.text(order, "refund"))) {
                throw new AppServer.ApiError("当前订单不能申请客服介入");
            }
            order.addProperty("refund", "3");
            return new JsonObject();
        });
        server.on("client/waimai/order/confirm", (s, body, token) -> {
            JsonObject order = order(s, body);
            int status = Integer.parseInt(AppServer.text(order, "order_status"));
            if (status < 2 || status > 4) {
                throw new AppServer.ApiError("当前订单不能确认收货");
            }
            order.addProperty("order_status", "8");
            return new JsonObject();
        });
        server.on("client/waimai/order/change_addr", (s, body, token) -> {
            JsonObject order = order(s, body);
            if (!"1".equals(AppServer.text(order, "can_change"))) {
                throw new AppServer.ApiError("该订单不能修改地址");
            }
            JsonObject address = s.find("addresses", "addr_id", AppServer.text(body, "addr_id"));
            if (!AppServer.text(address, "uid").equals(AppServer.text(order, "uid"))) {
                throw new AppServer.ApiError("地址不存在");
            }
            JsonObject shop = s.find("shops", "shop_id", AppServer.text(order, "shop_id"));
            double farther = km(shop, address) - km(shop, order);
            double fee = Math.ceil(farther) * CHANGE_FEE_PER_KM;
            if (fee <= 0) {
                moveTo(order, address);
                s.message("配送地址已修改");
                return new JsonObject();
            }
            JsonArray changes = s.table("addr_changes");
            JsonObject change = new JsonObject();
            change.addProperty("change_id", "C" + (changes.size() + 1));
            change.addProperty("order_id", AppServer.text(order, "order_id"));
            change.addProperty("addr_id", AppServer.text(address, "addr_id"));
            change.addProperty("amount", money(fee));
            change.addProperty("pay_status", "0");
            changes.add(change);
            JsonObject data = new JsonObject();
            data.addProperty("change_id", AppServer.text(change, "change_id"));
            data.addProperty("amount", AppServer.text(change, "amount"));
            return data;
        });
        server.on("client/member/addr/index", (s, body, token) -> {
            if (token == null) {
                throw new AppServer.ApiError("101", "请先登录");
            }
            String uid = AppServer.text(s.find("users", "token", token), "uid");
            JsonArray items = new JsonArray();
            for (JsonElement address : s.table("addresses")) {
                if (uid.equals(AppServer.text(address.getAsJsonObject(), "uid"))) {
                    items.add(address);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
    }

    private static JsonObject order(AppServer server, JsonObject body) throws AppServer.ApiError {
        return server.find("orders", "order_id", AppServer.text(body, "order_id"));
    }

    /** The status line of an order: its refund's state while it has one, else its own. */
    private static String statusText(JsonObject order) {
        switch (AppServer.text(order, "refund")) {
            case "0": return "退款申请中";
            case "1": return "退款成功";
            case "2": return "商家拒绝退款";
            case "3": return "客服介入中";
        }
        switch (AppServer.text(order, "order_status")) {
            case "-1": return "订单已取消";
            case "0": return unpaidOnline(order) ? "待支付" : "等待商家接单";
            case "1": return "商家已接单";
            case "2": return "骑手正在取餐";
            case "3": return "骑手正在送餐";
            case "4": return "订单已送达";
            default: return "订单已完成";
        }
    }

    /** The buttons an order shows (show_btn): what can be done with it in its state. */
    private static JsonObject buttons(JsonObject order) {
        JsonObject show = new JsonObject();
        int status = Integer.parseInt(AppServer.text(order, "order_status"));
        String refund = AppServer.text(order, "refund");
        if (status == -1) {
            show.addProperty("again", "1");
            return show;
        }
        if (!"-1".equals(refund)) {
            show.addProperty("refund_detail", "1");
            if ("2".equals(refund)) {
                show.addProperty("admin", "1");
            }
        } else {
            if (status == 0) {
                if (unpaidOnline(order)) {
                    show.addProperty("pay", "1");
                    show.addProperty("endtime", "1");
                }
                show.addProperty("canel", "1");
            }
            if (status >= 1 && status <= 3) {
                show.addProperty("cui", "1");
                show.addProperty("dialogue", "1");
                if ("1".equals(AppServer.text(order, "pay_status"))) {
                    show.addProperty("payback", "1");
                }
            }
            if (status >= 2 && status <= 4) {
                show.addProperty("confirm", "1");
            }
            if (status == 8) {
                show.addProperty("1".equals(AppServer.text(order, "comment_status")) ? "see" : "comment", "1");
                show.addProperty("again", "1");
            }
        }
        show.addProperty("callkf", "1");
        return show;
    }

    private static boolean unpaidOnline(JsonObject order) {
        return "0".equals(AppServer.text(order, "pay_status")) && "1".equals(AppServer.text(order, "online_pay"));
    }

    static void moveTo(JsonObject order, JsonObject address) {
        for (String field : new String[]{"contact", "mobile", "addr", "house", "lat", "lng"}) {
            order.addProperty(field, AppServer.text(address, field));
        }
    }

    /** The great-circle distance between two rows' lat/lng, in kilometres. */
    private static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(Double.parseDouble(AppServer.text(a, "lat")));
        double lat2 = Math.toRadians(Double.parseDouble(AppServer.text(b, "lat")));
        double dLng = Math.toRadians(Double.parseDouble(AppServer.text(b, "lng")) - Double.parseDouble(AppServer.text(a, "lng")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
