/*
 * Part of the app's server stand-in (see AppServer): the home page, its privacy policy, red packets,
 * barrage ticker and the app's newest version.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class HomeEndpoints {
    /** How many of the ticker's entries the page itself brings. */
    private static final int PAGE_BARRAGE = 3;

    static void register(AppServer server) {
        // the page: its modules in order, and its lists; the barrage list holds the ticker's first entries
        server.on("client/index/index", (s, body, token) -> {
            JsonObject page = s.table("home").get(0).getAsJsonObject().deepCopy();
            JsonArray latest = new JsonArray();
            JsonArray barrage = s.table("barrage");
            for (int i = 0; i < Math.min(PAGE_BARRAGE, barrage.size()); i++) {
                latest.add(barrage.get(i));
            }
            JsonObject items = new JsonObject();
            items.add("items", latest);
            page.getAsJsonObject("list_items").add("barrage", items);
            absoluteLinks(page);
            return page;
        });
        server.on("magic/privacy_policy", (s, body, token) -> s.table("privacy_policy").get(0));
        // the red packets offered on the home page
        server.on("client/waimai/index/getTjHongbao", (s, body, token) -> {
            JsonObject hongBao = new JsonObject();
            hongBao.add("items", s.table("hongbao"));
            JsonObject data = new JsonObject();
            data.add("hongBao", hongBao);
            return data;
        });
        // the barrage ticker's entries: who ordered and when
        server.on("client/index/getBarrage", (s, body, token) -> {
            JsonObject data = new JsonObject();
            data.add("items", s.table("barrage"));
            return data;
        });
        server.on("magic/appver", (s, body, token) -> s.table("appver").get(0));
    }

    /** The page's links are paths on this server (the app's route prefix): they go out whole. */
    private static void absoluteLinks(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(HomeEndpoints::absoluteLinks);
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                if (field.getKey().equals("link") && field.getValue().isJsonPrimitive()) {
                    field.setValue(new JsonPrimitive(AppServer.address(field.getValue().getAsString())));
                } else {
                    absoluteLinks(field.getValue());
                }
            }
        }
    }
}
