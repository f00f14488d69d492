package com.galvanor.scid.data.loadable;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;

import java.util.HashMap;

/**
 * Loadable items by key: an item is made for a new key and loaded by the command the cache
 * creates; one older than the cache's age (seconds, 0 for never) is made and loaded again.
 */
public abstract class LoadableItemCache {
    private final long maxAge;
    private final HashMap<Object, LoadableItem> items = new HashMap<>();

    public LoadableItemCache(long maxAge) {
        this.maxAge = maxAge;
    }

    protected abstract ScidCmd createCommand(LoadableItem item);

    protected abstract LoadableItem itemFromKey(Object key);

    protected static ScidApp getApp() {
        return ScidApp.getInstance();
    }

    public synchronized LoadableItem getOrLoad(Object key) {
        LoadableItem item = items.get(key);
        if (item == null || (maxAge > 0 && item.isOlderThan(maxAge))) {
            item = itemFromKey(key);
            items.put(key, item);
        }
        if (item.needsLoading()) getApp().getCmdManager().execute(createCommand(item));
        return item;
    }

    public synchronized void removeItem(Object key) {
        items.remove(key);
    }

    public synchronized void clearAll() {
        items.clear();
    }
}
