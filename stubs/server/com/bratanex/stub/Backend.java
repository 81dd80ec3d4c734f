/*
 * Stand-in for the app's backend API server, which can't be had here. A small HTTP server on 127.0.0.1 that
 * serves /api/v1/<endpoint> for the endpoints the app calls, keeping its state in memory, seeded from
 * stubs/server/seed.json. It points the app's API.BASE_URL and API.OPERATOR_URL at itself through the
 * api.base_url and api.operator_url system properties, so it must start before the app's classes load.
 */
package com.bratanex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    /** One endpoint: reads the request, changes the state, returns what is sent back as JSON. */
    public interface Endpoint {
        Object answer(Request request);
    }

    /** The query parameters (decoded), the form fields of a form body and, for a JSON body, the body. */
    public static class Request {
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public JsonObject body = new JsonObject();

        public String param(String name) {
            String value = query.containsKey(name) ? query.get(name) : form.get(name);
            if (value == null && body.has(name) && !body.get(name).isJsonNull()) value = body.get(name).getAsString();
            return value == null ? "" : value;
        }
    }

    private static Backend running;

    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** The raw query of each endpoint's latest request, as it stood in the URL. */
    public final Map<String, String> queries = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile long lastAnswer;
    private HttpServer server;
    /** The server's state: the seed's tables (users, operators, …) and the rows recorded since. */
    public JsonObject data;

    /** Starts the server once per JVM and points the app at it; later calls put the state back to the seed. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend();
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            backend.server.createContext("/api/v1/", backend::handle);
            backend.server.setExecutor(Executors.newCachedThreadPool());
            backend.server.start();
            String url = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/api/v1/";
            System.setProperty("api.base_url", url);
            System.setProperty("api.operator_url", url);
            running = backend;
        }
        running.reset();
        return running;
    }

    public void reset() throws IOException {
        queries.clear();
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String url() {
        return System.getProperty("api.base_url");
    }

    /** True while a request is being answered or was answered in the last quiet milliseconds. */
    public boolean busy(long quiet) {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastAnswer < quiet;
    }

    private Backend() {
        endpoints.put("login", this::login);
        endpoints.put("Profile", r -> user(r) == null ? refuse("Invalid user") : answer(true, "Profile", profile(user(r))));
        endpoints.put("Dashboard", r -> user(r) == null ? refuse("Invalid user") : answer(true, "Dashboard", wallets(user(r))));
        RechargeApi.register(this);
        WalletApi.register(this);
        ProfileApi.register(this);
        CustomerApi.register(this);
        TeamApi.register(this);
        SupportApi.register(this);
        ShopApi.register(this);
    }

    public void serve(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Adds the name=value pairs of a query string or form body, decoded, to the map. */
    private static void decode(String raw, Map<String, String> into) throws IOException {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Request request = new Request();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) decode(raw, request.query);
            queries.put(name, String.valueOf(raw));
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.trim().startsWith("{") && String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"))
                    .startsWith("application/x-www-form-urlencoded")) {
                // Form fields (the passwords) come in the body; they are read like query parameters.
                decode(text, request.form);
            } else {
                JsonElement body = new JsonParser().parse(text);
                if (body.isJsonObject()) request.body = body.getAsJsonObject();
            }
            Endpoint endpoint = endpoints.get(name);
            Object answer;
            synchronized (this) {
                answer = endpoint == null ? null : endpoint.answer(request);
            }
            byte[] bytes = (endpoint == null ? "{\"status\":false,\"message\":\"Not found\"}" : gson.toJson(answer))
                    .getBytes(StandardCharsets.UTF_8);
            System.out.println("backend: " + name + " " + request.query + (request.body.size() > 0 ? " " + request.body : ""));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(endpoint == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
            lastAnswer = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private Object login(Request request) {
        JsonObject user = user(request.param("userName"));
        if (user == null || !user.get("password").getAsString().equals(request.param("Password"))) {
            return refuse("Invalid user id or password");
        }
        Map<String, Object> session = new LinkedHashMap<>();
        for (String key : new String[]{"trackid", "uid", "name", "mobile", "email", "MyFund", "btcaddress"}) {
            session.put(key, text(user, key));
        }
        return answer(true, "Login successful", session);
    }

    private Map<String, Object> profile(JsonObject user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        for (String key : new String[]{"accountName", "bankAccountNo", "bankName", "IFSC", "accountType", "country",
                "mobile", "phoneresi", "area", "city", "district", "state", "pincode", "dob", "father", "mother", "gender"}) {
            profile.put(key, text(user, key));
        }
        return profile;
    }

    private Map<String, Object> wallets(JsonObject user) {
        Map<String, Object> wallets = new LinkedHashMap<>();
        for (String key : new String[]{"CurrentBalance", "MyFund", "WorkingWallet", "PendingW"}) {
            wallets.put(key, money(amount(user, key)));
        }
        return wallets;
    }

    // Helpers for the endpoints of every area.

    /** The user named by the request's trackid (or the given id), or null. */
    public JsonObject user(Request request) {
        return user(request.param("trackid"));
    }

    public JsonObject user(String trackid) {
        for (JsonElement user : table("users")) {
            if (user.getAsJsonObject().get("trackid").getAsString().equalsIgnoreCase(trackid.trim())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A table of the state; created empty the first time it is named. */
    public JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The rows of a table whose "trackid" is the given user's. */
    public List<JsonObject> rowsOf(String table, String trackid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement owner = row.getAsJsonObject().get("trackid");
            if (owner != null && owner.getAsString().equalsIgnoreCase(trackid)) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    public static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static double amount(JsonObject object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** Adds delta (negative to debit) to one of the user's wallets. */
    public static void credit(JsonObject user, String wallet, double delta) {
        user.addProperty(wallet, money(amount(user, wallet) + delta));
    }

    public static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** Parses an amount the app sent; NaN when it is not a positive number. */
    public static double positive(String value) {
        try {
            double amount = Double.parseDouble(value.trim());
            return amount > 0 ? amount : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    /** A fresh reference number: the prefix and a counter kept in the state. */
    public String reference(String prefix) {
        int next = data.has("sequence") ? data.get("sequence").getAsInt() + 1 : 1001;
        data.addProperty("sequence", next);
        return prefix + next;
    }

    public static Map<String, Object> answer(boolean status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    public static Map<String, Object> answer(boolean status, String message, Object data) {
        Map<String, Object> answer = answer(status, message);
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> refuse(String message) {
        return answer(false, message);
    }
}
