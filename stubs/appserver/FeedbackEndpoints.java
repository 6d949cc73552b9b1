/*
 * Part of the app's server stand-in (see AppServer): complaints about an order's shop or rider, and
 * evaluations of an order (stored in the comments table, read back with the shop and products).
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

class FeedbackEndpoints {
    static void register(AppServer server) {
        // stores the complaint (about shop_id or staff_id) and marks the order complained
        server.on("client/waimai/order/complaint", (s, body, token) -> {
            JsonObject order = s.find("orders", "order_id", AppServer.text(body, "order_id"));
            if ("1".equals(AppServer.text(order, "complaint"))) {
                throw new AppServer.ApiError("该订单已投诉");
            }
            if (AppServer.text(body, "content").isEmpty()) {
                throw new AppServer.ApiError("请填写投诉内容");
            }
            JsonArray complaints = s.table("complaints");
            JsonObject complaint = copy(body, "order_id", "shop_id", "staff_id", "content");
            complaint.addProperty("complaint_id", String.valueOf(complaints.size() + 1));
            complaint.add("photos", photos(body));
            complaints.add(complaint);
            order.addProperty("complaint", "1");
            return new JsonObject();
        });
        // stores the evaluation in comments and marks the order evaluated (comment_status, comment_id)
        server.on("client/waimai/order/comment", (s, body, token) -> {
            JsonObject order = s.find("orders", "order_id", AppServer.text(body, "order_id"));
            if ("1".equals(AppServer.text(order, "comment_status"))) {
                throw new AppServer.ApiError("该订单已评价");
            }
            JsonArray comments = s.table("comments");
            JsonObject comment = copy(body, "order_id", "score", "peisong_score", "content", "pei_time", "anonymous");
            String commentId = String.valueOf(comments.size() + 1);
            comment.addProperty("comment_id", commentId);
            comment.addProperty("shop_id", AppServer.text(order, "shop_id"));
            comment.add("product_ids", body.has("product_ids") ? body.getAsJsonArray("product_ids") : new JsonArray());
            comment.add("photos", photos(body));
            comment.addProperty("reply", "");
            comment.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            comments.add(comment);
            order.addProperty("comment_status", "1");
            order.addProperty("comment_id", commentId);
            JsonObject data = new JsonObject();
            data.addProperty("comment_id", commentId);
            return data;
        });
        // an evaluation with its shop's title and logo and the order's products it names, each once
        server.on("client/waimai/comment/detail", (s, body, token) -> {
            JsonObject comment = s.find("comments", "comment_id", AppServer.text(body, "comment_id")).deepCopy();
            JsonObject shop = s.find("shops", "shop_id", AppServer.text(comment, "shop_id"));
            comment.addProperty("shop_title", AppServer.text(shop, "title"));
            comment.addProperty("shop_logo", AppServer.text(shop, "logo"));
            JsonObject order = s.find("orders", "order_id", AppServer.text(comment, "order_id"));
            JsonArray products = new JsonArray();
            Set<JsonElement> listed = new HashSet<>(); // a product in several baskets is named once
            for (JsonElement basket : order.getAsJsonArray("products")) {
                for (JsonElement product : basket.getAsJsonObject().getAsJsonArray("product")) {
                    JsonElement productId = product.getAsJsonObject().get("product_id");
                    if (comment.getAsJsonArray("product_ids").contains(productId) && listed.add(productId)) {
                        products.add(product);
                    }
                }
            }
            comment.add("products", products);
            return comment;
        });
    }

    private static JsonObject copy(JsonObject body, String... fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.addProperty(field, AppServer.text(body, field));
        }
        return row;
    }

    private static JsonArray photos(JsonObject body) {
        return body.has("photos") ? body.getAsJsonArray("photos") : new JsonArray();
    }
}
