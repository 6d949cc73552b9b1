/*
 * Part of the app's server stand-in (see AppServer): the functions of the "mine" page and the
 * "you may like" items of the search page.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MineEndpoints {
    static void register(AppServer server) {
        // the "mine" functions; a link is a page of this server, given as a full address
        server.on("client/waimai/ucenter/functions", (s, body, token) -> {
            JsonArray functions = new JsonArray();
            for (JsonElement row : s.table("mine_functions")) {
                JsonObject function = row.getAsJsonObject().deepCopy();
                String link = AppServer.text(function, "link");
                function.addProperty("link", link.isEmpty() ? "" : AppServer.address(link));
                functions.add(function);
            }
            JsonObject data = new JsonObject();
            data.add("functions", functions);
            return data;
        });
        // the "you may like" items
        server.on("client/waimai/search/youlike", (s, body, token) -> s.table("you_like"));
    }
}
