/*
 * Stores News and Weather objects per location in a shared cache as serialized strings, news under
 * cache type 10001 and weather under 10002. Each location key becomes a string through the same
 * toKey call for reads and writes, so a put and a later get for one location meet. The constructor
 * applies default settings, and applyCacheSettings later replaces them with values from app
 * preferences.
 */
package com.galvanor.scid.data.cache;

import com.galvanor.data.LocationKey;
import com.galvanor.news.News;
import com.galvanor.provider.CacheManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.ScidModelHelper;
import com.galvanor.scid.data.settings.AppPrefs;
import com.galvanor.weather.Weather;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;

public class NewsWeatherProvider extends SDKCacheProvider {
    public NewsWeatherProvider() {
        // Both types start with the same defaults, 43200 as ttl and 1000 as size, matching the
        // argument order of the later configure calls.
        CacheManager.getInstance(ScidApp.instance()).configure(10001, 43200, 1000);
        CacheManager.getInstance(ScidApp.instance()).configure(10002, 43200, 1000);
    }

    public static boolean isNewsCached(LocationKey key) {
        return contains(10001, ContactHelper.LocationKeyWrapper.toKey(key));
    }

    public static boolean isWeatherCached(LocationKey key) {
        return contains(10002, ContactHelper.LocationKeyWrapper.toKey(key));
    }

    private static void putCached(int cacheType, String key, TBase value) throws TException {
        put(cacheType, key, ScidModelHelper.serialize(value));
    }

    /**
     * Fills the caller-supplied target in place and returns false on a miss, leaving it untouched;
     * errors from deserialize propagate as TException.
     */
    private static boolean getCached(int cacheType, String key, TBase target) throws TException {
        String cached;
        if((cached = get(cacheType, key)) == null) {
            return false;
        } else {
            ScidModelHelper.deserialize(target, cached);
            return true;
        }
    }

    public static Weather getWeather(LocationKey key) throws TException {
        Weather weather = new Weather();
        // A miss gives null rather than an empty Weather.
        return !getCached(10002, ContactHelper.LocationKeyWrapper.toKey(key), weather) ? null : weather;
    }

    public static News getNews(LocationKey key) throws TException {
        News news = new News();
        return !getCached(10001, ContactHelper.LocationKeyWrapper.toKey(key), news) ? null : news;
    }

    public static void putWeather(LocationKey key, Weather weather) throws TException {
        putCached(10002, ContactHelper.LocationKeyWrapper.toKey(key), weather);
    }

    public static void putNews(LocationKey key, News news) throws TException {
        putCached(10001, ContactHelper.LocationKeyWrapper.toKey(key), news);
    }

    @Override
    protected final void applyCacheSettings() {
        CacheManager manager = CacheManager.getInstance(ScidApp.instance());
        ScidApp.instance().dataManager().appPrefs();
        // 43200 is the fallback ttl when no preference is set for scid_news; scid_weather below
        // uses the same fallback.
        int ttl = AppPrefs.getCacheTtl("scid_news", 43200);
        ScidApp.instance().dataManager().appPrefs();
        manager.configure(10001, ttl, AppPrefs.getCacheSize("scid_news"));
        manager = CacheManager.getInstance(ScidApp.instance());
        ScidApp.instance().dataManager().appPrefs();
        ttl = AppPrefs.getCacheTtl("scid_weather", 43200);
        ScidApp.instance().dataManager().appPrefs();
        manager.configure(10002, ttl, AppPrefs.getCacheSize("scid_weather"));
    }
}
