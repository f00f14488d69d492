/*
 * Loads weather and news for location keys, first from the data manager's news/weather provider
 * cache. Keys still missing are fetched with one batched Thrift call per kind to the tool server,
 * and the server results are written back into the provider. Each kind is gated by its user
 * preference flag; when a kind is disabled, its load method returns an empty map. The
 * fetchUncached methods narrow the keys to those the provider reports as uncached before loading,
 * and formatLocationQuery builds a URL-encoded place string from a key.
 */
package com.galvanor.scid.cmd.pubsub;

import android.text.TextUtils;

import com.galvanor.data.LocationKey;
import com.galvanor.mobile.toolserver.GetNewsResponse;
import com.galvanor.mobile.toolserver.GetWeatherResponse;
import com.galvanor.mobile.toolserver.ToolserverService;
import com.galvanor.news.News;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ThriftUtils;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.NewsInfo;
import com.galvanor.scid.data.WeatherInfo;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.util.WPLog;
import com.galvanor.weather.Weather;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * The ThriftUtils passed in supplies the client for every server call; this class never closes it,
 * so closing it is left to the caller.
 */
public class NewsWeatherHelper {
    private ThriftUtils thriftUtils;

    public NewsWeatherHelper(ThriftUtils thriftUtils) {

        this.thriftUtils = thriftUtils;
    }

    /**
     * Keeps only the keys the provider reports as uncached, then loads them. If the set is empty
     * or every key is cached, loadWeatherInfo gets an empty list, makes no server call and returns
     * an empty map.
     */
    public final Map<LocationKey, WeatherInfo> fetchUncachedWeather(HashSet<LocationKey> entityCacheHandles)
            throws TException {

        ArrayList<LocationKey> uncachedKeys = new ArrayList();
        for (LocationKey key : entityCacheHandles) {
            if (!ScidApp.getInstance().getDataManager().getNewsWeatherProvider().isWeatherCached(key)) {
                uncachedKeys.add(key);
            }
        }
        return loadWeatherInfo(uncachedKeys);
    }

    /**
     * Same as fetchUncachedWeather, but uses the provider's news cache check.
     */
    public final Map<LocationKey, NewsInfo> fetchUncachedNews(HashSet<LocationKey> entityCacheHandles)
            throws TException {

        ArrayList<LocationKey> uncachedKeys = new ArrayList();
        for (LocationKey key : entityCacheHandles) {
            if (!ScidApp.getInstance().getDataManager().getNewsWeatherProvider().isNewsCached(key)) {
                uncachedKeys.add(key);
            }
        }
        return loadNewsInfo(uncachedKeys);

    }

    /**
     * Returns null rather than an empty list when weather is disabled or the response has no
     * entries, so callers must null-check. The QA-only block just logs the requested keys as a
     * comma-joined string.
     */
    private List<Weather> fetchWeatherFromServer(List<LocationKey> locationKeys) throws TException {
        List<Weather> weather = null;
        ScidApp.getInstance().getDataManager().getUserPrefs();
        if (UserPrefs.isWeatherEnabled()) {
            if (ScidApp.getInstance().getDataManager().getEnvironment().equalsIgnoreCase(DataManager.Environment.QA.toString())) {
                StringBuilder sb = new StringBuilder();
                for (LocationKey loc : locationKeys) {
                    sb.append(loc.toString() + ",");
                }
                WPLog.debug("NewsWeatherHelper", "Getting weather for " + sb.toString());
            }

            WPLog.debug("thrift_call", "get_weather called");
            // All requested keys go in a single get_weather call; a TException from the client
            // propagates to the caller.
            ToolserverService.Client client = thriftUtils.getClient();
            GetWeatherResponse getWeatherResponse = client
                    .getWeather(ThriftUtils
                            .createCallInfo("get_weather"),
                                    locationKeys);
            WPLog.debug("NewsWeatherHelper", "GetWeatherResponse: " + getWeatherResponse.toString());

            if (getWeatherResponse != null && getWeatherResponse.weather != null &&
                    getWeatherResponse.weather.size() > 0) {
                weather = getWeatherResponse.weather;
            }
            else {
                WPLog.debug("NewsWeatherHelper", "No weather from wunderground for batched request ");
            }
        }

        return weather;
    }

    /**
     * Mirrors fetchWeatherFromServer for news, returning null when news is disabled or the
     * response holds no items.
     */
    private List<News> fetchNewsFromServer(List<LocationKey> locationKeys) throws TException {
        List<News> news = null;
        ScidApp.getInstance().getDataManager().getUserPrefs();
        if (UserPrefs.isNewsEnabled()) {
            if (ScidApp.getInstance().getDataManager().getEnvironment().equalsIgnoreCase(DataManager.Environment.QA.toString())) {
                StringBuilder sb = new StringBuilder();
                for (LocationKey loc : locationKeys) {
                    sb.append(loc.toString() + ",");
                }
            }
            WPLog.debug("thrift_call", "get_news called");
            ToolserverService.Client client = thriftUtils.getClient();
            GetNewsResponse getNewsResponse = client
                    .getNews(ThriftUtils
                            .createCallInfo("get_news"), locationKeys

                    );
            WPLog.debug("NewsWeatherHelper", "GetNewsResponse: " + getNewsResponse.toString());
            if (getNewsResponse != null && getNewsResponse.news != null &&
                    getNewsResponse.news.size() > 0) {
                news = getNewsResponse.news;
            }
            else {
                WPLog.debug("NewsWeatherHelper", "No news received");
            }
        }

        return news;
    }

    /**
     * Returns an empty map, never null, when weather is disabled. Otherwise each key is first
     * looked up in the provider. Only the misses are sent in one server request, and each returned
     * weather is stored back in the provider and added to the map. Example: for keys A, B and C
     * with only B cached, B is added at once and [A, C] is requested; if the server returns
     * weather only for A, the map holds A and B.
     */
    public final Map<LocationKey, WeatherInfo> loadWeatherInfo(List<LocationKey> locationKeys) throws TException {
        Map<LocationKey, WeatherInfo> weatherInfos = new HashMap<LocationKey, WeatherInfo>();
        List<LocationKey> keysToRequest = new ArrayList<LocationKey>();

        ScidApp.getInstance().getDataManager().getUserPrefs();
        if (UserPrefs.isWeatherEnabled()) {

            for (LocationKey loc : locationKeys) {
                WPLog.debug("NewsWeatherHelper", "Getting weather for " + loc);

                DataManager dm = ScidApp.getInstance().getDataManager();
                Weather weather = dm.getNewsWeatherProvider().getWeather(loc);
                //if weather is null, add to list of keys to request
                if (weather == null) {
                    keysToRequest.add(loc);
                }
                else {
                    weatherInfos.put(loc, new WeatherInfo(loc, weather));
                }

            }

            List<Weather> weatherList = null;

            // Skipping the call when every key was found avoids a server round trip with an empty
            // key list.
            if (keysToRequest.size() > 0) {
                weatherList = fetchWeatherFromServer(keysToRequest);
            }

            if (weatherList != null && !weatherList.isEmpty()) {
                for (Weather w : weatherList) {
                    if (w != null) {
                        DataManager dm = ScidApp.getInstance().getDataManager();
                        dm.getNewsWeatherProvider().putWeather(w.locationKey, w);
                        // Server results are keyed by the locationKey carried in each returned
                        // Weather, not by the key that was requested.
                        weatherInfos.put(w.locationKey, new WeatherInfo(w.locationKey, w));
                    }
                }
            }

        }

        return weatherInfos;
    }

    /**
     * Uses the city alone when the state is empty, the state alone when the city is empty (so when
     * both are empty, the city branch is taken), and otherwise "city, state". It then URL-encodes
     * the text with the default charset and turns each '+' into '%20'. Example: city Palo Alto and
     * state CA give Palo%20Alto%2C%20CA. If encoding throws, the unencoded text is returned.
     */
    public static String formatLocationQuery(LocationKey lk) {
        String ret = "";
        if (TextUtils.isEmpty(lk.state)) {
            ret = lk.city;
        }
        else if (TextUtils.isEmpty(lk.city)) {
            ret = lk.state;
        }
        else {
            ret = String.format("%s, %s", lk.city, lk.state);
        }

        try {
            ret = URLEncoder.encode(ret, Charset.defaultCharset().name()).replace("+", "%20");
        } catch (UnsupportedEncodingException ex) {
            WPLog.warn("NewsWeatherHelper", "Encoding failed for " + ret);
        }
        return ret;
    }

    /**
     * Same flow as loadWeatherInfo but for news. Cached news comes first and the rest comes from
     * one server request, with results written back to the provider and keyed by each item's own
     * locationKey. Returns an empty map when news is disabled.
     */
    public final Map<LocationKey, NewsInfo> loadNewsInfo(List<LocationKey> locationKeys) throws TException {
        Map<LocationKey, NewsInfo> newsInfos = new HashMap<LocationKey, NewsInfo>();
        List<LocationKey> keysToRequest = new ArrayList<LocationKey>();

        ScidApp.getInstance().getDataManager().getUserPrefs();
        if (UserPrefs.isNewsEnabled()) {
            for (LocationKey loc : locationKeys) {
                WPLog.debug("NewsWeatherHelper", "Getting news for " + loc);

                DataManager dm = ScidApp.getInstance().getDataManager();
                News news = dm.getNewsWeatherProvider().getNews(loc);
                //if news is null, add to list of keys to request
                if (news == null) {
                    keysToRequest.add(loc);
                }
                else {
                    newsInfos.put(loc, new NewsInfo(loc, news));
                }
            }

            List<News> newsList = null;

            if (keysToRequest.size() > 0) {
                newsList = fetchNewsFromServer(keysToRequest);
            }

            if (newsList != null && !newsList.isEmpty()) {
                for (News n : newsList) {
                    if (n != null) {
                        DataManager dm = ScidApp.getInstance().getDataManager();
                        dm.getNewsWeatherProvider().putNews(n.locationKey, n);
                        newsInfos.put(n.locationKey, new NewsInfo(n.locationKey, n));
                    }
                }
            }
        }

        return newsInfos;
    }
}
