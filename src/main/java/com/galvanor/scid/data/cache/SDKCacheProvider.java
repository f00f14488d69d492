package com.galvanor.scid.data.cache;

import com.galvanor.provider.CacheManager;
import com.galvanor.scid.ScidApp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of the servers' answers by cache type and key, kept in memory: each type keeps an entry for the
 * lifetime (seconds) and up to the count that CacheManager holds for that type, the oldest going first.
 */
public abstract class SDKCacheProvider {
    private static final Map<Integer, LinkedHashMap<String, Object[]>> caches = new HashMap<Integer, LinkedHashMap<String, Object[]>>();

    /** Sets the types' limits from the preferences. */
    protected abstract void applyCacheSettings();

    public final void loadSettings() {
        applyCacheSettings();
    }

    private static int[] limits(int cacheType) {
        return CacheManager.getInstance(ScidApp.instance()).getLimits(cacheType);
    }

    private static synchronized LinkedHashMap<String, Object[]> cache(int cacheType) {
        LinkedHashMap<String, Object[]> cache = caches.get(cacheType);
        if (cache == null) {
            cache = new LinkedHashMap<String, Object[]>();
            caches.put(cacheType, cache);
        }
        return cache;
    }

    protected static synchronized String get(int cacheType, String key) {
        Object[] entry = cache(cacheType).get(key);
        int[] limits = limits(cacheType);
        if (entry == null) {
            return null;
        }
        if (limits != null && System.currentTimeMillis() - (Long) entry[0] > limits[0] * 1000L) {
            cache(cacheType).remove(key);
            return null;
        }
        return (String) entry[1];
    }

    protected static synchronized boolean contains(int cacheType, String key) {
        return get(cacheType, key) != null;
    }

    protected static synchronized void put(int cacheType, String key, String value) {
        LinkedHashMap<String, Object[]> cache = cache(cacheType);
        cache.remove(key);
        cache.put(key, new Object[] { System.currentTimeMillis(), value });
        int[] limits = limits(cacheType);
        Iterator<String> oldest = cache.keySet().iterator();
        while (limits != null && cache.size() > limits[1] && oldest.hasNext()) {
            oldest.next();
            oldest.remove();
        }
    }
}
