package com.galvanor.provider;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Limits of the search services' answer cache, by request code (lifetime in seconds, entry
 * count), and the cache keys whose entries were cleared.
 */
public class CacheManager {

    private static CacheManager instance;
    private final Map<Integer, int[]> limits = new HashMap<Integer, int[]>();
    private final Set<String> cleared = new HashSet<String>();

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null)
            instance = new CacheManager();
        return instance;
    }

    public synchronized void setLimits(int requestCode, int seconds, int maxEntries) {
        limits.put(requestCode, new int[] { seconds, maxEntries });
    }

    public synchronized void configure(int requestCode, int seconds, int maxEntries) {
        setLimits(requestCode, seconds, maxEntries);
    }

    public synchronized void clear(String cacheKey) {
        cleared.add(cacheKey);
    }

    /** The lifetime in seconds and the entry count set for the request code, or null. */
    public synchronized int[] getLimits(int requestCode) {
        return limits.get(requestCode);
    }
}
