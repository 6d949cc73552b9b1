/*
 * Part of the app's server stand-in (see AppServer): signing in, against the users table.
 */
package appserver;

import com.google.gson.JsonObject;

class PassportEndpoints {
    static void register(AppServer server) {
        // {mobile, password} -> {token}: the token the app then sends with every request.
        server.on("client/passport/login", (s, body, token) -> {
            JsonObject user;
            try {
                user = s.find("users", "mobile", AppServer.text(body, "mobile"));
            } catch (AppServer.ApiError unknown) {
                throw new AppServer.ApiError("手机号或密码错误");
            }
            if (!AppServer.text(user, "password").equals(AppServer.text(body, "password"))) {
                throw new AppServer.ApiError("手机号或密码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", AppServer.text(user, "token"));
            return data;
        });
    }
}
