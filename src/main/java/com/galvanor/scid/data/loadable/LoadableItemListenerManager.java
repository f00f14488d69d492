package com.galvanor.scid.data.loadable;

import android.os.Handler;
import android.os.Looper;

import com.galvanor.scid.data.listeners.LoadableItemListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the LoadableItemListeners by the simple class name of the items they hear, and hands each
 * load event to those of its item's class, on the main thread.
 */
public final class LoadableItemListenerManager {
    private static final Map<String, List<LoadableItemListener>> listeners = new HashMap<>();
    /** Listeners of every item's events. */
    private static final List<LoadableItemListener> allListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoadableItemListenerManager() {
    }

    public static synchronized void addListener(String key, LoadableItemListener listener) {
        List<LoadableItemListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public static synchronized void removeListener(String key, LoadableItemListener listener) {
        List<LoadableItemListener> list = listeners.get(key);
        if (list != null) list.remove(listener);
    }

    /** Listeners of the user's settings. */
    private static final List<LoadableItemListener> userPrefsListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static List<LoadableItemListener> getUserPrefsListeners() {
        return userPrefsListeners;
    }

    /** Tells the settings' listeners that the settings changed. */
    @SuppressWarnings("unchecked")
    public static void fireUserPrefsChanged(Object prefs) {
        LoadableItemListener.LoadableItemEvent event = new LoadableItemListener.LoadableItemEvent(prefs);
        for (LoadableItemListener l : userPrefsListeners) {
            l.onItemLoaded(event);
            l.onLoadableItemChanged(event);
            l.onLoadableItemEvent(event);
            try {
                l.onItemChanged(event);
            } catch (Exception e) {
                android.util.Log.e("LoadableItems", "listener failed", e);
            }
        }
    }

    public static List<LoadableItemListener> getListeners() {
        return allListeners;
    }

    public static void register(String key, LoadableItemListener listener) {
        addListener(key, listener);
    }

    public static void unregister(String key, LoadableItemListener listener) {
        removeListener(key, listener);
    }

    private static synchronized List<LoadableItemListener> listenersOf(String key) {
        List<LoadableItemListener> list = listeners.get(key);
        return list == null ? new ArrayList<LoadableItemListener>() : new ArrayList<>(list);
    }

    /** Tells the listeners of the event's item class; from a worker thread it goes through the main thread. */
    @SuppressWarnings("unchecked")
    public static void fireEvent(final LoadableItemListener.LoadableItemEvent event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    fireEvent(event);
                }
            });
            return;
        }
        Object item = event.getItem();
        if (item == null) return;
        List<LoadableItemListener> targets = listenersOf(item.getClass().getSimpleName());
        targets.addAll(allListeners);
        for (LoadableItemListener l : targets) {
            l.onItemLoaded(event);
            l.onLoadableItemChanged(event);
            l.onLoadableItemEvent(event);
            if (item instanceof com.galvanor.scid.data.msglog.CallerLogs) l.onCallerLogsLoaded(event);
            try {
                l.onItemChanged(event);
            } catch (Exception e) {
                android.util.Log.e("LoadableItems", "listener failed", e);
            }
        }
    }
}
