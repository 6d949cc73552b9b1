/*
 * Stand-in for the app's server, which can't be had here: a small program on this machine
 * (com.sun.net.httpserver) at the port the setting waimai.server.port gives (default 8765, the
 * app's Api.BASE_URL reads the same setting). Every endpoint the app calls answers in the envelope
 * HttpUtils reads ({"error":"0","message":..,"data":..}) from the JSON tables in appserver/data/,
 * and its actions do their work on those tables (kept in memory while it runs).
 * Run alone: java -cp target/classes:<gson> appserver.AppServer
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    /** An endpoint: the request's JSON body (empty object when none) and the caller's token (null when signed out). */
    public interface Endpoint {
        JsonElement handle(AppServer server, JsonObject body, String token) throws ApiError;
    }

    /** An error answer: the envelope's error code and message. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this("1", message);
        }
    }

    private static AppServer running;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** The success message of the answer being made ("success" unless its endpoint gives one). */
    private String message;

    /** Starts the server once on this machine (a server already on the port is taken as this one). */
    public static synchronized void start() throws IOException {
        if (running != null) {
            return;
        }
        AppServer server = new AppServer();
        int port = Integer.parseInt(System.getProperty("waimai.server.port", "8765"));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath().substring(1);
                String answer;
                try (InputStream in = exchange.getRequestBody()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    answer = server.call(path, body, exchange.getRequestHeaders().getFirst("token"));
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(server.endpoints.containsKey(path) ? 200 : 404, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            http.start();
        } catch (BindException alreadyRunning) {
            System.out.println("app server: port " + port + " is taken, using the server there");
        }
        running = server;
    }

    /** A path of this server as a whole address, as the pages and links it answers name it. */
    public static String address(String path) {
        return "http://localhost:" + System.getProperty("waimai.server.port", "8765") + "/" + path;
    }

    /** The server start() started in this program, with its tables as its actions left them. */
    public static synchronized AppServer get() {
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("app server on port " + System.getProperty("waimai.server.port", "8765"));
    }

    AppServer() {
        Endpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    synchronized String call(String path, JsonObject body, String token) {
        JsonObject envelope = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        try {
            if (endpoint == null) {
                throw new ApiError("404", "no such endpoint: " + path);
            }
            message = "success";
            JsonElement data = endpoint.handle(this, body, token);
            envelope.addProperty("error", "0");
            envelope.addProperty("message", message);
            envelope.add("data", data);
        } catch (ApiError e) {
            envelope.addProperty("error", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("error", "1");
            envelope.addProperty("message", String.valueOf(e));
        }
        return envelope.toString();
    }

    /** Sets the message of a success answer. */
    public void message(String message) {
        this.message = message;
    }

    /** The rows of a table, read from appserver/data/<name>.json at first use. */
    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> {
            InputStream in = AppServer.class.getResourceAsStream("/appserver/data/" + n + ".json");
            if (in == null) {
                return new JsonArray();
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        });
    }

    /** The row of a table whose field has this value. */
    public JsonObject find(String table, String field, String value) throws ApiError {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        throw new ApiError("no " + table + " with " + field + " " + value);
    }

    /** A string field of the request, "" when missing. */
    public static String text(JsonObject body, String field) {
        JsonElement v = body.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
