/*
 * Part of the app's server stand-in (see AppServer): an order's details, with its shop and rider.
 */
package appserver;

import com.google.gson.JsonObject;

class OrderEndpoints {
    static void register(AppServer server) {
        server.on("client/waimai/order/detail", (s, body, token) -> {
            JsonObject detail = s.find("orders", "order_id", AppServer.text(body, "order_id")).deepCopy();
            detail.add("waimai", s.find("shops", "shop_id", AppServer.text(detail, "shop_id")));
            String staffId = AppServer.text(detail, "staff_id");
            JsonObject noStaff = new JsonObject();
            noStaff.addProperty("staff_id", "0");
            detail.add("staff", "0".equals(staffId) ? noStaff : s.find("staff", "staff_id", staffId));
            JsonObject data = new JsonObject();
            data.add("detail", detail);
            return data;
        });
    }
}
