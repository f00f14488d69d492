// Stand-in for the program's own REST servers: one small HTTP server on this machine's loopback.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Serves the endpoints the Retrofit interfaces declare (token grant, caller profile by phone and
 * by event, hashed countries, report categories, phone events, user feedback, directory track
 * events, performance events, spam reports,
 * deny/allow lists, push token, assets, and the call screener's user endpoints). It keeps everything posted to it and answers lookups
 * from that plus directory.json, which ships beside it. Paths carry the API version first
 * ("/v3/profile/phone"), as the base URLs from ApiUrls do.
 */
public final class ApiServer {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{3,15}");
    private static final long PROFILE_MAX_AGE = 24 * 60 * 60;
    private static final String PROFILE_CACHE_ASSET = "profile_cache.tsv";
    private static final String TRANSLATIONS_ASSET = "translations.tsv";
    /** The image a directory entry names under "image": a plain solid square. */
    private static final String BUSINESS_IMAGE_ASSET = "business.png";
    private static final long UNKNOWN_MAX_AGE = 60 * 60;
    private static final long COUNTRIES_MAX_AGE = 7 * 24 * 60 * 60;

    private static ApiServer shared;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, JsonObject> directory = new LinkedHashMap<>();
    private final JsonArray categories;
    private final JsonArray hashedCountries;
    private final int spamReportThreshold;

    private final Set<String> tokens = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final List<JsonObject> phoneEvents = new CopyOnWriteArrayList<>();
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    private final List<JsonObject> trackEvents = new CopyOnWriteArrayList<>();
    private final List<JsonObject> performanceEvents = new CopyOnWriteArrayList<>();
    /** Marks a prefix (begins-with) entry in a deny or allow list. */
    private static final String PREFIX_MARK = "^";
    private final Map<String, Set<String>> denyLists = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> allowLists = new ConcurrentHashMap<>();
    /** When each entry was added, by account and entry. */
    private final Map<String, String> listEntryTimes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> assets = new ConcurrentHashMap<>();
    private volatile String pushToken;
    private final CallScreenerService callScreener = new CallScreenerService(this::url);
    private volatile int failuresToServe;
    private volatile boolean offline;

    private ApiServer(int port) throws IOException {
        JsonObject data = readData();
        for (JsonElement e : data.getAsJsonArray("profiles")) {
            JsonObject profile = e.getAsJsonObject();
            directory.put(profile.get("phone").getAsString(), profile);
        }
        categories = data.getAsJsonArray("categories");
        hashedCountries = data.getAsJsonArray("hashedCountries");
        spamReportThreshold = data.get("spamReportThreshold").getAsInt();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        assets.put(BUSINESS_IMAGE_ASSET, solidPng(0x3F51B5));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The server the app's settings point at, started on first use on a free loopback port.
     */
    public static synchronized ApiServer shared() {
        if (shared == null) {
            try {
                shared = new ApiServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the local API server", e);
            }
        }
        return shared;
    }

    /**
     * Scheme, host and port, without a trailing slash: the url of an AuthConfig.
     */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public List<JsonObject> phoneEvents() {
        return new ArrayList<>(phoneEvents);
    }

    public List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public CallScreenerService callScreener() {
        return callScreener;
    }

    public String pushToken() {
        return pushToken;
    }

    /**
     * The next count requests are answered 503, as an overloaded server would.
     */
    public void failNext(int count) {
        failuresToServe = count;
    }

    /**
     * While offline, every connection is closed unanswered, as when the network is down.
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    private static JsonObject readData() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/stubs/server/directory.json");
        if (in == null) {
            throw new IOException("directory.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (offline) {
                return;
            }
            if (failuresToServe > 0) {
                failuresToServe--;
                send(exchange, 503, error("unavailable"), null);
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String path = exchange.getRequestURI().getPath();
            if (auth != null && auth.startsWith("Bearer ") && !path.endsWith("/token")
                    && !tokens.contains(auth.substring(7))) {
                send(exchange, 401, error("unknown token"), null);
                return;
            }
            route(exchange, exchange.getRequestMethod(), path.replaceFirst("^/v[0-9]+", ""));
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())), null);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange ex, String method, String path) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String[] parts = path.split("/");
        if (method.equals("POST") && path.equals("/token")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject body = new JsonObject();
            body.addProperty("accessToken", token);
            body.addProperty("tokenType", "Bearer");
            body.addProperty("expiresIn", 3600);
            send(ex, 200, body, null);
        } else if (method.equals("POST") && (path.equals("/profile/phone") || path.equals("/profile/event"))) {
            lookup(ex, readJson(ex).getAsJsonObject());
        } else if (method.equals("GET") && path.equals("/profile/cache")) {
            send(ex, 200, profileCacheInfo(), "max-age=" + PROFILE_MAX_AGE);
        } else if (method.equals("GET") && path.equals("/countries/hashed")) {
            JsonObject body = new JsonObject();
            body.add("countries", hashedCountries);
            send(ex, 200, body, "max-age=" + COUNTRIES_MAX_AGE);
        } else if (method.equals("GET") && path.equals("/categories")) {
            send(ex, 200, categories(query.get("languageTag")), "max-age=" + COUNTRIES_MAX_AGE);
        } else if (method.equals("POST") && path.equals("/phone_numbers/events")) {
            keep(readJson(ex), phoneEvents);
            send(ex, 202, new JsonObject(), null);
        } else if (method.equals("POST") && path.equals("/track_events")) {
            JsonElement body = readJson(ex);
            keep(body.isJsonObject() && body.getAsJsonObject().has("events") ? body.getAsJsonObject().get("events") : body, trackEvents);
            send(ex, 202, new JsonObject(), null);
        } else if (method.equals("POST") && path.equals("/events")) {
            keep(readJson(ex), performanceEvents);
            send(ex, 202, new JsonObject(), null);
        } else if (method.equals("POST") && path.equals("/phone_numbers/feedback")) {
            JsonObject report = readJson(ex).getAsJsonObject();
            if (report.has("phone") && report.get("phone").isJsonObject()) {
                report.addProperty("phone", string(report.getAsJsonObject("phone"), "phone"));
            }
            if (!PHONE.matcher(string(report, "phone")).matches()) {
                send(ex, 400, error("invalid phone"), null);
                return;
            }
            report.addProperty("timestamp", java.time.Instant.now().toString());
            feedback.add(report);
            send(ex, 202, new JsonObject(), null);
        } else if (method.equals("GET") && path.equals("/reports")) {
            String reportPhone = query.containsKey("phone") ? query.get("phone") : query.get("raw_phone");
            send(ex, 200, reports(reportPhone, "true".equals(query.get("commentsOnly"))), null);
        } else if (parts.length == 4 && parts[1].equals("accounts")
                && (parts[3].equals("denylist") || parts[3].equals("allowlist"))) {
            list(ex, method, (parts[3].equals("denylist") ? denyLists : allowLists), parts[2]);
        } else if (method.equals("PUT") && path.equals("/notifications/token")) {
            pushToken = string(readJson(ex).getAsJsonObject(), "token");
            send(ex, 204, null, null);
        } else if (path.startsWith("/users/")) {
            callScreener.route(ex, method, path);
        } else if (path.startsWith("/assets/")) {
            asset(ex, method, path.substring("/assets/".length()));
        } else {
            send(ex, 404, error("no such endpoint"), null);
        }
    }

    /**
     * 400 for a malformed number; the directory entry, else what users reported, else an empty
     * profile for a number nobody knows (cached for a shorter time).
     */
    private void lookup(HttpExchange ex, JsonObject request) throws IOException {
        String phone = phoneOf(request);
        if (phone == null || !PHONE.matcher(phone).matches()) {
            send(ex, 400, error("invalid phone"), null);
            return;
        }
        JsonObject known = directory.get(phone);
        int spam = 0;
        int fraud = 0;
        int notSpam = 0;
        String reportedName = null;
        int categoryId = 0;
        for (JsonObject report : feedback) {
            if (!phone.equals(string(report, "phone"))) {
                continue;
            }
            String type = spamType(report.has("categoryId") && !report.get("categoryId").isJsonNull()
                    ? report.get("categoryId").getAsInt() : 0);
            if ("spam".equals(type)) {
                spam++;
                categoryId = report.get("categoryId").getAsInt();
            } else if ("fraud".equals(type)) {
                fraud++;
                categoryId = report.get("categoryId").getAsInt();
            } else if ("not_spam".equals(type)) {
                notSpam++;
            }
            if (!string(report, "reportedName").isEmpty()) {
                reportedName = string(report, "reportedName");
            }
        }
        String reputation;
        if (spam + fraud >= spamReportThreshold && spam + fraud > notSpam) {
            reputation = fraud > spam ? "fraud" : "spam";
        } else if (known != null) {
            reputation = string(known, "reputationLevel");
        } else {
            reputation = spam + fraud > 0 ? "uncertain" : "ok";
        }
        if (known == null && reportedName == null && reputation.equals("ok")) {
            send(ex, 200, profile(phone, "", "unknown", reputation, "", "", "unknown", 0, "", ""), "max-age=" + UNKNOWN_MAX_AGE);
            return;
        }
        String name = known != null ? string(known, "displayName") : reportedName != null ? reportedName : "";
        JsonObject body = profile(phone, name,
                known != null ? string(known, "entityType") : reportedName != null ? "person" : "uncategorized",
                reputation,
                known != null ? string(known, "location") : "",
                known != null && known.has("image") ? url() + "/assets/" + string(known, "image") : "",
                known != null ? string(known, "lineTypeId") : "",
                categoryId != 0 ? categoryId : known != null ? known.get("reputationCategoryId").getAsInt() : 0,
                categoryId != 0 ? categoryName(categoryId, "en") : known != null ? string(known, "reputationCategoryName") : "",
                known != null ? string(known, "profileTag") : "reported");
        send(ex, 200, body, "max-age=" + PROFILE_MAX_AGE);
    }

    private JsonObject profile(String phone, String name, String entityType, String reputation, String location,
                               String imageUrl, String lineType, int categoryId, String categoryName, String tag) {
        JsonObject details = new JsonObject();
        // Enum values go out by their constant names, as the profile mapper matches them exactly.
        details.addProperty("entityType", entityType.toUpperCase(java.util.Locale.ROOT));
        details.addProperty("reputationCategoryId", categoryId);
        details.addProperty("reputationCategoryName", categoryName);
        details.addProperty("reputationCategoryReportedName", categoryName);
        details.addProperty("lineTypeId", lineType);
        details.addProperty("lineTypeName", lineType);
        // The app loads profileDetails.location as the caller's image; the place goes in displayDetail.
        details.addProperty("location", imageUrl);
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("verified", false);
        body.addProperty("displayName", name);
        body.addProperty("displayDetail", location);
        body.addProperty("displayDescription", categoryName);
        body.addProperty("reputationLevel", reputation.toUpperCase(java.util.Locale.ROOT));
        body.addProperty("displayImage", "");
        body.add("profileDetails", details);
        body.addProperty("profileIcon", entityType.equals("business") ? "BUSINESS" : "PERSON");
        body.add("attribution", new JsonObject());
        body.addProperty("profileTag", tag);
        body.add("displayBackground", new JsonObject());
        return body;
    }

    /**
     * A 64-pixel PNG of one colour.
     */
    private static byte[] solidPng(int rgb) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The number sits in phoneWithMeta.phone of a phone request and in event.phone.phone of an
     * event request.
     */
    private static String phoneOf(JsonObject request) {
        if (request.has("phoneWithMeta") && request.get("phoneWithMeta").isJsonObject()) {
            return string(request.getAsJsonObject("phoneWithMeta"), "phone");
        }
        if (request.has("event") && request.get("event").isJsonObject()) {
            JsonObject event = request.getAsJsonObject("event");
            if (event.has("phone") && event.get("phone").isJsonObject()) {
                return string(event.getAsJsonObject("phone"), "phone");
            }
        }
        return null;
    }

    private JsonObject categories(String languageTag) {
        String language = languageTag == null ? "en" : languageTag.split("[-_]")[0];
        JsonArray list = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            JsonObject names = c.getAsJsonObject("names");
            String tag = names.has(language) ? language : "en";
            JsonObject nameSection = new JsonObject();
            nameSection.addProperty("languageTag", tag);
            nameSection.addProperty("name", names.get(tag).getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("id", c.get("id").getAsInt());
            out.add("nameSection", nameSection);
            out.addProperty("spamType", string(c, "spamType"));
            list.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("categories", list);
        return body;
    }

    private String spamType(int categoryId) {
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("id").getAsInt() == categoryId) {
                return string(e.getAsJsonObject(), "spamType");
            }
        }
        return "";
    }

    private String categoryName(int categoryId, String language) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == categoryId) {
                return c.getAsJsonObject("names").get(language).getAsString();
            }
        }
        return "";
    }

    private JsonObject reports(String phone, boolean commentsOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject report : feedback) {
            if (phone != null && phone.equals(string(report, "phone"))
                    && (!commentsOnly || !string(report, "comment").isEmpty())) {
                JsonObject item = new JsonObject();
                item.addProperty("phone", string(report, "phone"));
                item.add("categoryId", report.get("categoryId"));
                item.addProperty("timestamp", string(report, "timestamp"));
                JsonObject comment = new JsonObject();
                comment.addProperty("comment", string(report, "comment"));
                comment.addProperty("languageTag", string(report, "languageTag"));
                item.add("comment", comment);
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("reports", list);
        return body;
    }

    /**
     * Where the spam-profile cache and its translations are: two tab-separated files, written now
     * from the spam and fraud numbers the server holds and served as assets.
     */
    private JsonObject profileCacheInfo() {
        StringBuilder profiles = new StringBuilder();
        for (JsonObject p : directory.values()) {
            String level = string(p, "reputationLevel").toUpperCase(java.util.Locale.ROOT);
            if (!level.equals("SPAM") && !level.equals("FRAUD")) {
                continue;
            }
            String entity = string(p, "entityType").toUpperCase(java.util.Locale.ROOT);
            if (!entity.equals("PERSON") && !entity.equals("BUSINESS")) {
                entity = "UNKNOWN";
            }
            String[] columns = {
                    string(p, "profileTag"), string(p, "phone"), string(p, "displayName"), string(p, "location"),
                    string(p, "reputationCategoryName"), "", level, level.equals("FRAUD") ? "STOP" : "WARN", entity,
                    "", "", "", string(p, "location"), string(p, "reputationCategoryId"),
                    string(p, "reputationCategoryName"), "", string(p, "lineTypeId"), string(p, "lineTypeId")};
            profiles.append(String.join("\t", columns)).append('\n');
        }
        assets.put(PROFILE_CACHE_ASSET, profiles.toString().getBytes(StandardCharsets.UTF_8));
        assets.put(TRANSLATIONS_ASSET, new byte[0]);
        JsonObject body = new JsonObject();
        body.addProperty("profileCache", url() + "/assets/" + PROFILE_CACHE_ASSET);
        body.addProperty("languageCache", url() + "/assets/" + TRANSLATIONS_ASSET);
        return body;
    }

    /**
     * A deny or allow list of one account. POST adds and DELETE removes the entries of a JSON
     * array of {type, phone | beginsWith}; every call answers the list as such an array, whole
     * numbers as RawPhoneNumberRule and prefixes as BeginsWithPhoneNumberRule.
     */
    private void list(HttpExchange ex, String method, Map<String, Set<String>> lists, String account) throws IOException {
        Set<String> numbers = lists.computeIfAbsent(account, k -> Collections.synchronizedSet(new LinkedHashSet<String>()));
        if (method.equals("POST") || method.equals("DELETE")) {
            for (JsonElement e : readJson(ex).getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                String key = entry.has("phone") && !entry.get("phone").isJsonNull()
                        ? string(entry, "phone") : PREFIX_MARK + string(entry, "beginsWith");
                if (method.equals("POST")) {
                    numbers.add(key);
                    listEntryTimes.putIfAbsent(account + key, java.time.Instant.now().toString());
                } else {
                    numbers.remove(key);
                }
            }
        }
        JsonArray body = new JsonArray();
        synchronized (numbers) {
            for (String key : numbers) {
                JsonObject entry = new JsonObject();
                if (key.startsWith(PREFIX_MARK)) {
                    entry.addProperty("type", "BeginsWithPhoneNumberRule");
                    entry.addProperty("beginsWith", key.substring(PREFIX_MARK.length()));
                } else {
                    entry.addProperty("type", "RawPhoneNumberRule");
                    entry.addProperty("phone", key);
                }
                entry.addProperty("createdAt", listEntryTimes.getOrDefault(account + key, ""));
                body.add(entry);
            }
        }
        send(ex, 200, body, null);
    }

    /**
     * PUT stores an asset; GET serves it with an ETag and answers 304 when the client holds it.
     */
    private void asset(HttpExchange ex, String method, String name) throws IOException {
        if (method.equals("PUT")) {
            assets.put(name, readBytes(ex));
            send(ex, 201, new JsonObject(), null);
            return;
        }
        byte[] bytes = assets.get(name);
        if (bytes == null) {
            send(ex, 404, error("no such asset"), null);
            return;
        }
        String etag = "\"" + sha256(bytes) + "\"";
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("Cache-Control", "max-age=" + PROFILE_MAX_AGE);
        if (name.endsWith(".png")) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            ex.sendResponseHeaders(304, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void keep(JsonElement posted, List<JsonObject> into) {
        for (JsonElement e : posted.isJsonArray() ? posted.getAsJsonArray() : single(posted)) {
            into.add(e.getAsJsonObject());
        }
    }

    private static JsonArray single(JsonElement e) {
        JsonArray array = new JsonArray();
        array.add(e);
        return array;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readBytes(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    private static JsonElement readJson(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(readBytes(ex), StandardCharsets.UTF_8));
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(HttpExchange ex, int code, JsonElement body, String cacheControl) throws IOException {
        if (cacheControl != null) {
            ex.getResponseHeaders().set("Cache-Control", cacheControl);
        }
        if (body == null) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
