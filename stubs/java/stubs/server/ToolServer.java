// Stand-in for the older program's tool server (its weather and news calls, which it takes from weather and
// news services, and the user's feedback on social posts): a small Thrift-over-HTTP server on this machine's loopback.
package stubs.server;

import com.galvanor.data.Listing;
import com.galvanor.data.LocationKey;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.DirectoryListingUpdateResponse;
import com.galvanor.mobile.toolserver.GetNewsResponse;
import com.galvanor.mobile.toolserver.GetWeatherResponse;
import com.galvanor.mobile.toolserver.ToolserverService;
import com.galvanor.news.Headline;
import com.galvanor.news.News;
import com.galvanor.weather.DailyWeather;
import com.galvanor.weather.HourlyWeather;
import com.galvanor.weather.Weather;
import com.galvanor.weather.WeatherCondition;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryInputTransport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * Answers get_weather and get_news (one call per POST, binary protocol) for each asked location that
 * tool_server.json knows: a forecast of five days from the place's monthly normals and its run of
 * conditions, starting at the place's own midnight, and the place's headlines dated back from now. A
 * location it does not know gets no entry. It keeps each device's feedback (likes) on social posts that
 * add_social_feedback and delete_social_feedback send.
 */
public final class ToolServer {
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;
    private static ToolServer shared;

    private final HttpServer server;
    private final JsonArray places;
    /** The listings users published (get_listing, update_listing), by id. */
    private final java.util.Map<String, Listing> listings = new java.util.concurrent.ConcurrentHashMap<>();

    private ToolServer() throws IOException {
        try (InputStream in = ToolServer.class.getResourceAsStream("/stubs/server/tool_server.json")) {
            if (in == null) {
                throw new IOException("tool_server.json is not on the class path");
            }
            places = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("places");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tool-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The server the tool-server setting points at by default, started on first use on a free loopback port. */
    public static synchronized ToolServer shared() {
        if (shared == null) {
            try {
                shared = new ToolServer();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the local tool server", e);
            }
        }
        return shared;
    }

    /** Scheme, host and port, without a trailing slash. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            TProtocol in = new TBinaryProtocol(new TMemoryInputTransport(body.readAllBytes()));
            TMessage message = in.readMessageBegin();
            TBase result = call(message.name, in);
            in.readMessageEnd();
            ThriftServer.sendReply(exchange, message, result);
        } catch (TException | RuntimeException e) {
            System.err.println("ToolServer: cannot answer " + exchange.getRequestURI() + ": " + e);
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private TBase call(String method, TProtocol in) throws TException {
        switch (method) {
            case "get_weather": {
                ToolserverService.get_weather_args args = new ToolserverService.get_weather_args();
                args.read(in);
                List<Weather> weather = new ArrayList<>();
                for (LocationKey key : keys(args.locationKeys)) {
                    JsonObject place = place(key);
                    if (place != null) weather.add(weather(key, place));
                }
                ToolserverService.get_weather_result result = new ToolserverService.get_weather_result();
                result.success = new GetWeatherResponse(weather);
                return result;
            }
            case "get_news": {
                ToolserverService.get_news_args args = new ToolserverService.get_news_args();
                args.read(in);
                List<News> news = new ArrayList<>();
                for (LocationKey key : keys(args.locationKeys)) {
                    JsonObject place = place(key);
                    if (place != null) news.add(news(key, place));
                }
                ToolserverService.get_news_result result = new ToolserverService.get_news_result();
                result.success = new GetNewsResponse(news);
                return result;
            }
            case "add_social_feedback": {
                ToolserverService.add_social_feedback_args args = new ToolserverService.add_social_feedback_args();
                args.read(in);
                ToolserverService.add_social_feedback_result result = new ToolserverService.add_social_feedback_result();
                result.e = feedback(args.context, args.provider, args.type, args.options, true);
                return result;
            }
            case "delete_social_feedback": {
                ToolserverService.delete_social_feedback_args args = new ToolserverService.delete_social_feedback_args();
                args.read(in);
                ToolserverService.delete_social_feedback_result result = new ToolserverService.delete_social_feedback_result();
                result.e = feedback(args.context, args.provider, args.type, args.options, false);
                return result;
            }
            case "get_listing": {
                // A published listing by its id; with the no-UGC controls only a directory listing, and none is
                // kept here, so the answer is empty.
                ToolserverService.get_listing_args args = new ToolserverService.get_listing_args();
                args.read(in);
                ToolserverService.get_listing_result result = new ToolserverService.get_listing_result();
                List<Listing> found = new ArrayList<>();
                Listing kept = args.listingId == null ? null : listings.get(args.listingId);
                boolean ugc = args.controls == null || !"false".equals(args.controls.get("ugc"));
                if (kept != null && ugc) found.add(new Listing(kept));
                result.success = new DirectoryListingUpdateResponse(found);
                return result;
            }
            case "update_listing": {
                // Publishes the user's listing: a new one gets its id, one with an id replaces the kept one.
                ToolserverService.update_listing_args args = new ToolserverService.update_listing_args();
                args.read(in);
                ToolserverService.update_listing_result result = new ToolserverService.update_listing_result();
                Listing listing = args.listing;
                if (listing == null) {
                    result.e = new ServerException("InvalidListing", "no listing");
                } else if (listing.listing_id != null && !listings.containsKey(listing.listing_id)) {
                    result.e = new ServerException("NotFound", "no listing " + listing.listing_id);
                } else {
                    if (listing.listing_id == null) listing.listing_id = "ugc-" + (listings.size() + 1);
                    listings.put(listing.listing_id, new Listing(listing));
                    result.success = new DirectoryListingUpdateResponse(java.util.Collections.singletonList(listing));
                }
                return result;
            }
            default:
                return null;
        }
    }

    private static List<LocationKey> keys(List<LocationKey> keys) {
        return keys == null ? new ArrayList<>() : keys;
    }

    /** The known place with the key's city (and state, where the key has one), or null. */
    private JsonObject place(LocationKey key) {
        if (key.city == null) return null;
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("city").getAsString().equalsIgnoreCase(key.city.trim())
                    && (key.state == null || key.state.isEmpty() || p.get("state").getAsString().equalsIgnoreCase(key.state.trim()))) {
                return p;
            }
        }
        return null;
    }

    private static Weather weather(LocationKey key, JsonObject place) {
        TimeZone zone = TimeZone.getTimeZone(place.get("timeZone").getAsString());
        Calendar day = Calendar.getInstance(zone);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonArray conditions = place.getAsJsonArray("conditions");
        List<DailyWeather> daily = new ArrayList<>();
        List<HourlyWeather> hourly = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            int month = day.get(Calendar.MONTH);
            int dayOfYear = day.get(Calendar.DAY_OF_YEAR);
            // A day's swing around the month's normals, the same for a given day of the year.
            int swing = (dayOfYear % 7) - 3;
            WeatherCondition condition = WeatherCondition.valueOf(conditions.get(dayOfYear % conditions.size()).getAsString());
            long start = day.getTimeInMillis();
            daily.add(new DailyWeather(start, place.getAsJsonArray("highs").get(month).getAsInt() + swing,
                    place.getAsJsonArray("lows").get(month).getAsInt() + swing, condition));
            for (int h = 0; h < 24; h++) {
                hourly.add(new HourlyWeather(start + h * HOUR, condition));
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return new Weather(key, zone.getID(), daily, hourly);
    }

    private static News news(LocationKey key, JsonObject place) {
        long now = System.currentTimeMillis();
        List<Headline> headlines = new ArrayList<>();
        for (JsonElement e : place.getAsJsonArray("headlines")) {
            JsonObject h = e.getAsJsonObject();
            headlines.add(new Headline(h.get("title").getAsString(), now - h.get("hoursAgo").getAsLong() * HOUR,
                    h.get("source").getAsString(), h.get("url").getAsString()));
        }
        return new News(key, headlines);
    }

    /** Feedback (likes) by device, per network, type and object. */
    private final java.util.Set<String> feedbacks = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    /** Adds or takes back a device's feedback on an object of a network; an object without an id is refused. */
    private com.galvanor.data.ServerException feedback(com.galvanor.mobile.toolserver.AuthorizationContext context, String provider,
            com.galvanor.contact.graph.SocialPostFeedbackType type, com.galvanor.contact.graph.SocialPostFeedbackOptions options, boolean add) {
        if (options == null || options.id == null || options.id.isEmpty() || provider == null || type == null) {
            com.galvanor.data.ServerException e = new com.galvanor.data.ServerException();
            e.errorType = "InvalidArgument";
            e.message = "no object to give feedback on";
            return e;
        }
        String key = (context == null ? "" : context.deviceId) + "/" + provider + "/" + type + "/" + options.id;
        if (add) feedbacks.add(key);
        else feedbacks.remove(key);
        return null;
    }

    /** Whether a device's feedback of a type is on an object of a network. */
    public boolean hasFeedback(String deviceId, String provider, com.galvanor.contact.graph.SocialPostFeedbackType type, String objectId) {
        return feedbacks.contains(deviceId + "/" + provider + "/" + type + "/" + objectId);
    }
}
