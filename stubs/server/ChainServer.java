/*
 * Stand-in for the app's API server (BuildConfig.API_HOST), which can't be had here. Plain Java on the JDK's
 * HttpServer, bound to a free loopback port; its state lives in memory, seeded from seed.json beside this file.
 * Every answer is the envelope the app parses: {code, msg, data}, code 1 = success; a missing token answers -1010,
 * a token replaced by a newer login -1012. Replies the app reads through DecryptUtil come as one DES-encoded body.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zhouyou.http.utils.DesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChainServer {

    /** The key DecryptUtil decodes with. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final Gson GSON = new Gson();

    /** A request as a handler sees it: path, method, params (query, form or JSON body) and headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A refusal: answered as {code, msg}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A payload sent DES-encoded inside data, as the app's DecryptUtil expects it. */
    static class Encoded {
        final JsonObject envelope;

        Encoded(JsonObject envelope) {
            this.envelope = envelope;
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, Handler> routes = new HashMap<>();

    private ChainServer(JsonObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        routeAccount();
    }

    /** Starts the server on a free loopback port, seeded from the given file. */
    public static ChainServer start(File seed) throws IOException {
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        ChainServer server = new ChainServer(state);
        server.http.start();
        return server;
    }

    /** The base URL the app's AppConfig.BASE_URL takes, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ChainServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        System.out.println(server.baseUrl());
    }

    // ---- account ------------------------------------------------------------------------------------------------

    private void routeAccount() {
        routes.put("/uc/auth/access/login", request -> {
            JsonObject user = findUser("username", request.param("account"));
            if (user == null) {
                user = findUser("tel", request.param("account"));
            }
            if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
                throw new Fail(0, "Wrong account or password");
            }
            return userData(user, login(user));
        });
        routes.put("/uc/auth/access/activate", request -> {
            JsonObject user = sessionUser(request.param("token"));
            JsonObject envelope = new JsonObject();
            if (user == null || !user.get("tel").getAsString().equals(request.param("tel"))) {
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "Login expired, please log in again");
            } else {
                envelope.addProperty("code", 1);
                envelope.addProperty("msg", "");
                envelope.add("data", userData(user, request.param("token")));
            }
            return new Encoded(envelope);
        });
    }

    /** The logged-in user of a request: -1010 without a token, -1012 when a newer login replaced it. */
    JsonObject requireUser(Request request) {
        String token = request.headers.get("token");
        if (token == null || token.isEmpty()) {
            throw new Fail(-1010, "Please log in first");
        }
        JsonObject user = sessionUser(token);
        if (user == null) {
            throw new Fail(state.getAsJsonObject("replaced").has(token) ? -1012 : -1010, "Please log in again");
        }
        return user;
    }

    private JsonObject sessionUser(String token) {
        JsonObject sessions = state.getAsJsonObject("sessions");
        if (token == null || !sessions.has(token)) {
            return null;
        }
        return findUser("userID", sessions.get(token).getAsString());
    }

    /** A new session for the user; the tokens it had before are replaced. */
    private String login(JsonObject user) {
        String userId = user.get("userID").getAsString();
        JsonObject sessions = state.getAsJsonObject("sessions");
        for (String token : sessions.keySet().toArray(new String[0])) {
            if (sessions.get(token).getAsString().equals(userId)) {
                sessions.remove(token);
                state.getAsJsonObject("replaced").addProperty(token, userId);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.addProperty(token, userId);
        return token;
    }

    private JsonObject userData(JsonObject user, String token) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.add("user", copy);
        return data;
    }

    JsonObject findUser(String field, String value) {
        for (JsonElement element : state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (value != null && user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    // ---- transport ----------------------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Request request = new Request(exchange.getRequestMethod(), path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> request.params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
        } else if (type.contains("form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        JsonObject envelope = new JsonObject();
        Handler handler = routes.get(request.path);
        try {
            if (handler == null) {
                throw new Fail(404, "No such endpoint: " + request.path);
            }
            Object data;
            synchronized (this) {
                data = handler.handle(request);
            }
            if (data instanceof Encoded) {
                // the whole body is the DES-encoded envelope: the app reads it from the parse error's message
                reply(exchange, DesUtil.encode(DES_KEY, ((Encoded) data).envelope.toString()));
                return;
            }
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", "success");
            if (data != null) {
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            }
        } catch (Fail fail) {
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
        }
        reply(exchange, envelope.toString());
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
