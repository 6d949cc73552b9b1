/*
 * Part of the app's server stand-in (see AppServer): the shop lists (waimai by category, red packet,
 * sort and filter; the mall's by category and sort) and the shop categories.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ShopListEndpoints {
    static void register(AppServer server) {
        server.on("client/waimai/shop/cate", (s, body, token) -> s.table("shop_cates"));
        // cate_id: a category (a parent takes in its children) or "" for all; hongbao_id: only the
        // shops that take that red packet; filter: flags joined with "," that a shop must have set.
        server.on("client/waimai/shop/items", (s, body, token) -> {
            Set<String> cates = cateIds(s, AppServer.text(body, "cate_id"));
            String hongbaoId = AppServer.text(body, "hongbao_id");
            String filter = AppServer.text(body, "filter");
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement row : s.table("shops")) {
                JsonObject shop = row.getAsJsonObject();
                boolean flags = true;
                for (String flag : filter.isEmpty() ? new String[0] : filter.split(",")) {
                    flags &= "1".equals(AppServer.text(shop, flag));
                }
                if (flags && (cates == null || cates.contains(AppServer.text(shop, "cate_id")))
                        && (hongbaoId.isEmpty() || shop.getAsJsonArray("hongbao_ids").contains(new JsonPrimitive(hongbaoId)))) {
                    shops.add(shop);
                }
            }
            return sorted(shops, AppServer.text(body, "order"));
        });
        server.on("client/mall/shop/items", (s, body, token) -> {
            String cateId = AppServer.text(body, "cate_id");
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement row : s.table("mall_shops")) {
                if (cateId.isEmpty() || cateId.equals(AppServer.text(row.getAsJsonObject(), "cate_id"))) {
                    shops.add(row.getAsJsonObject());
                }
            }
            return sorted(shops, AppServer.text(body, "order"));
        });
    }

    /** The category and its children's ids, null for all. */
    private static Set<String> cateIds(AppServer s, String cateId) {
        if (cateId.isEmpty()) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        ids.add(cateId);
        for (JsonElement row : s.table("shop_cates")) {
            JsonObject cate = row.getAsJsonObject();
            if (cateId.equals(AppServer.text(cate, "cate_id")) && cate.has("childrens")) {
                for (JsonElement child : cate.getAsJsonArray("childrens")) {
                    ids.add(AppServer.text(child.getAsJsonObject(), "cate_id"));
                }
            }
        }
        return ids;
    }

    /** Most sales or best score first, or nearest first (juli); any other order keeps the table's. */
    private static JsonArray sorted(List<JsonObject> shops, String order) {
        if (order.equals("sales") || order.equals("score") || order.equals("juli")) {
            Comparator<JsonObject> by = Comparator.comparingDouble(shop -> Double.parseDouble(AppServer.text(shop, order)));
            shops.sort(order.equals("juli") ? by : by.reversed());
        }
        JsonArray answer = new JsonArray();
        shops.forEach(answer::add);
        return answer;
    }
}
