/*
 * Part of the app's server stand-in (see AppServer): reporting chat messages.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ReportEndpoints {
    static void register(AppServer server) {
        // the report types, as a list of names
        server.on("magic/get_report_reason", (s, body, token) -> s.table("report_reasons"));
        // stores the report with the order it names
        server.on("client/waimai/order/order_report", (s, body, token) -> {
            JsonObject order = s.find("orders", "order_id", AppServer.text(body, "order_id"));
            JsonObject report = new JsonObject();
            report.addProperty("title", AppServer.text(body, "title"));
            report.addProperty("content", AppServer.text(body, "content"));
            report.addProperty("msg_ids", AppServer.text(body, "msg_ids"));
            if (!order.has("reports")) {
                order.add("reports", new JsonArray());
            }
            order.getAsJsonArray("reports").add(report);
            return new JsonArray();
        });
    }
}
