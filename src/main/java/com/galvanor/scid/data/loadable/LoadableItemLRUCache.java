/*
 * Memory cache of LoadableItems keyed by URL string, with a size cap scaled from the device memory
 * class. getOrLoad searches a list of candidate URIs, and drops a hit that has expired or that
 * failed and can be retried. It then builds a fresh item through the subclass's createItem if
 * needed and queues the subclass's load command.
 */
package com.galvanor.scid.data.loadable;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import androidx.collection.LruCache;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.util.WPLog;

import java.util.ArrayList;

/**
 * Memory cache of loadable items, stored by key (usually the url). Once the size limit is
 * reached, the least recently used entries are evicted.
 */
public abstract class LoadableItemLRUCache {
    /**
     * The constructor sets this to 1000. Any positive value makes getOrLoad pass it to isOlderThan
     * for every cache hit.
     */
    private long expiryMillis = 0;
    /**
     * Items in an error state are retried once isOlderThan reports them older than this, and only
     * while the network is available.
     */
    private long idleMillis = 10;
    LruCache memoryCache;

    public LoadableItemLRUCache() {
        ActivityManager activityManager = (ActivityManager) ScidApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = activityManager.getMemoryClass();

        // A memory class of 64 gives 524,288 and 256 gives 2,097,152, in units of sizeOf. With the
        // default itemSize of 0, each entry counts as 1.
        final int cacheSize = 1024 * 1024 * memClass / 128;
        expiryMillis = 1000;

        memoryCache = new LruCache(cacheSize) {

            @Override
            protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
                LoadableItem oldItem = (LoadableItem) oldValue;
                LoadableItem newItem = (LoadableItem) newValue;
                WPLog.debug("Cache", "Current size" + memoryCache.maxSize());
                super.entryRemoved(evicted, key, oldItem, newItem);
                WPLog.debug("Cache", "Removed key" + key);
            }



            @Override
            /**
             * Return the size of each entry
             */
            protected int sizeOf(Object keyObj, Object valueObj) {
                LoadableItem item = (LoadableItem) valueObj;
                int itemSize = itemSize(item);
                // A non-positive subclass size falls back to LruCache's default, which counts the
                // entry as 1.
                if (itemSize <= 0) {
                    itemSize = super.sizeOf(keyObj, item);
                }

                return itemSize;
            }
        };
    }

    /**
     * Subclasses override this to weight entries; the default 0 triggers the per-entry fallback in
     * sizeOf.
     */
    public int itemSize(LoadableItem item) {
        return 0;
    }

    public final LoadableItem getItem(Object keyObj) {
        LoadableItem res = (LoadableItem) memoryCache.get(keyObj);
        return res;
    }

    public final void putItem(Object keyObj, LoadableItem item) {

        memoryCache.put(keyObj, item);
    }

    protected abstract ScidCmd createCommand(LoadableItem item);

    public void clearAll() {
        WPLog.debug("LoadableItemCache", "Remove all called");
        this.memoryCache.evictAll();
    }

    /**
     * Trim to the minimum size to survive
     */

    public void trimMemory() {
        WPLog.debug("LoadableItemCache", "lowmem called");
        // Evicts everything, the same as clearAll; entryRemoved fires for each entry.
        this.memoryCache.evictAll();
    }

    /**
     * Keys must be Uri objects, and they are checked in order; the first cached match wins.
     */
    public final LoadableItem getOrLoad(ArrayList keys, ImageData defaultImageRes) {
        LoadableItem existingItem = null;
        int keyFound = -1;
        // See if any cached images match.
        for (Object k : keys) {
            existingItem = getItem(((Uri)k).toString());
            if (existingItem != null) {
                keyFound = keys.indexOf(k);
                break;
            }
        }
        // && binds tighter than ||, so a hit is reloaded if it is older than expiryMillis. It is
        // also reloaded if it has an error, is older than idleMillis and the network is up.
        boolean needNetworkLoad = (existingItem != null &&
                (expiryMillis > 0 && existingItem.isOlderThan(expiryMillis)||
                (existingItem.hasError() && existingItem.isOlderThan(idleMillis) && ScidApp.getInstance().getSettings().isNetworkAvailable())));

        if (needNetworkLoad) {
            // Removes only the matched key; createItem then builds a new item from the whole key
            // list.
            memoryCache.remove(((Uri)keys.get(keyFound)).toString());
            existingItem = null;
        }

        if (existingItem == null) {
            existingItem = createItem(keys, defaultImageRes);
        }

        // A hit that needs no loading queues nothing and is returned as it is.
        if (existingItem.needsLoading()) {
            ScidCmd cmd = createCommand(existingItem);
            ScidApp.getInstance().getCmdManager().execute(cmd);
        }
        return existingItem;
    }
    protected abstract LoadableItem createItem(ArrayList keys, ImageData defaultImageRes);
}
