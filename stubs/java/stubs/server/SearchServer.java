// Stand-in for the search library's REST server (business search, check-in and licences): one
// small HTTP server on this machine's loopback.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers from businesses.json, which ships beside it:
 * "search/business/" finds the businesses whose name or category holds "key" and whose city is
 * "where" (with their review summaries); "location_services/checkin/" checks a user in at a known
 * listing, given an authentication token; "license/add" refuses every licence.
 */
public final class SearchServer {

    private static SearchServer shared;

    private final HttpServer server;
    private final JsonArray businesses;

    private SearchServer() throws IOException {
        InputStream in = SearchServer.class.getResourceAsStream("/stubs/server/businesses.json");
        if (in == null) {
            throw new IOException("businesses.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            businesses = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("businesses");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "search-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The server, started on first use on a free loopback port. */
    public static synchronized SearchServer shared() {
        if (shared == null) {
            try {
                shared = new SearchServer();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the local search server", e);
            }
        }
        return shared;
    }

    /** Scheme, host and port, without a trailing slash. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/search/business/")) {
                answer = search(query.get("key"), query.get("where"));
            } else if (path.endsWith("/location_services/checkin/")) {
                answer = checkin(query);
            } else if (path.endsWith("/license/add")) {
                answer = result("error", "license refused");
            } else {
                send(exchange, 404, "{}");
                return;
            }
        } catch (RuntimeException e) {
            answer = result("error", String.valueOf(e.getMessage()));
        }
        send(exchange, 200, answer.toString());
    }

    private JsonObject search(String key, String where) {
        if (key == null || key.isEmpty()) {
            return result("error", "missing key");
        }
        String what = key.toLowerCase(Locale.ROOT);
        JsonArray listings = new JsonArray();
        boolean knownCity = where == null || where.isEmpty();
        for (JsonElement e : businesses) {
            JsonObject b = e.getAsJsonObject();
            boolean inCity = where == null || where.isEmpty() || b.get("city").getAsString().equalsIgnoreCase(where);
            knownCity |= inCity;
            if (!inCity) continue;
            if (!b.get("name").getAsString().toLowerCase(Locale.ROOT).contains(what)
                    && !b.get("category").getAsString().toLowerCase(Locale.ROOT).contains(what)) continue;
            listings.add(listing(b));
        }
        if (!knownCity) {
            return result("error", "unknown location: " + where);
        }
        JsonObject primary = new JsonObject();
        primary.addProperty("total_num_results", listings.size());
        primary.addProperty("search_type", "business");
        primary.add("listings", listings);
        JsonObject response = new JsonObject();
        response.add("primary", primary);
        JsonObject answer = result("success", null);
        answer.addProperty("search_id", Integer.toHexString((what + "|" + where).hashCode()));
        answer.add("response", response);
        return answer;
    }

    private static JsonObject listing(JsonObject b) {
        JsonObject l = new JsonObject();
        l.addProperty("listing_id", b.get("listing_id").getAsString());
        l.addProperty("name", b.get("name").getAsString());
        l.addProperty("city", b.get("city").getAsString());
        JsonObject category = new JsonObject();
        category.addProperty("name", b.get("category").getAsString());
        l.add("category", category);
        JsonObject geo = new JsonObject();
        geo.addProperty("latitude", b.get("latitude").getAsDouble());
        geo.addProperty("longitude", b.get("longitude").getAsDouble());
        l.add("geo_location", geo);
        JsonArray reviews = b.getAsJsonArray("reviews");
        double sum = 0;
        for (JsonElement r : reviews) sum += r.getAsJsonObject().get("rating").getAsInt();
        JsonObject summary = new JsonObject();
        summary.addProperty("review_count", reviews.size());
        summary.addProperty("avg_rating", reviews.size() == 0 ? 0 : sum / reviews.size());
        summary.add("reviews", reviews);
        l.add("review_summary", summary);
        return l;
    }

    private JsonObject checkin(Map<String, String> query) {
        String token = query.get("authentication_token");
        if (token == null || token.isEmpty()) {
            return result("error", "Unauthorized Access");
        }
        for (JsonElement e : businesses) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("listing_id").getAsString().equals(query.get("id"))) {
                JsonObject answer = result("success", null);
                JsonObject user = new JsonObject();
                user.addProperty("name", token);
                answer.add("user", user);
                answer.addProperty("created_at", System.currentTimeMillis() / 1000.0);
                answer.addProperty("name", b.get("name").getAsString());
                return answer;
            }
        }
        return result("error", "unknown location");
    }

    private static JsonObject result(String type, String code) {
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        if (code != null) result.addProperty("code", code);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
