package com.galrivan.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's API server: a small HTTP server on loopback that answers the routes the
 * app asks for (GET /?r=route&...) by computing from one data file, stubs/server/data.json.
 * start() points ApiClient at it through the system property shoppingguide.api.base.
 * Answers are {"status":0,"data":...}; an unknown route gets 404.
 */
public class ApiStubServer {

    private static HttpServer server;
    private static int port;

    final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();

    ApiStubServer() throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
        routes.put("home/agg-class", q -> "0".equals(q.get("type")) ? data.get("categories") : new JsonArray());
        DdqNineRoutes.register(routes, data);
        UserRoutes.register(routes, data);
        SearchRoutes.register(routes, data);
        HomeRoutes.register(routes, data);
    }

    /** Starts the server (again on the same port after stop()) and points the app at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            ApiStubServer api = new ApiStubServer();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", api::handle);
            server.start();
            port = server.getAddress().getPort();
        }
        System.setProperty("shoppingguide.api.base", "http://127.0.0.1:" + port + "/");
    }

    /** Stops the server; requests then fail as with no network. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Function<Map<String, String>, JsonElement> route = routes.get(query.get("r"));
        byte[] body;
        int code = 200;
        if (route == null) {
            code = 404;
            body = "{\"status\":404}".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 0);
            answer.add("data", route.apply(query));
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }
}
