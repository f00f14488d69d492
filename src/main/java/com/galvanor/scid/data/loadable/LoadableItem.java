package com.galvanor.scid.data.loadable;

/**
 * Something the data layer loads in the background: it is loading, loaded or failed, and
 * LoadableItemListenerManager tells the listeners of its class when that changes.
 */
public class LoadableItem {
    private volatile boolean loading;
    private volatile boolean loaded;
    private volatile boolean failed;
    private volatile boolean networkFailure;

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasFailed() {
        return failed;
    }

    public boolean isNetworkFailure() {
        return networkFailure;
    }

    /** Neither loaded nor on its way. */
    public boolean needsLoading() {
        return !loaded && !loading;
    }

    public void markLoading() {
        loading = true;
        failed = false;
    }

    public void markLoaded() {
        loadedUtc = System.currentTimeMillis();
        loading = false;
        loaded = true;
        failed = false;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (loaded) loading = false;
    }

    public void markFailed(boolean network) {
        loadedUtc = System.currentTimeMillis();
        loading = false;
        failed = true;
        networkFailure = network;
    }

    /** When it last finished loading (or failing). */
    private volatile long loadedUtc;

    /** Whether it finished loading more than that many seconds ago. */
    public boolean isOlderThan(long seconds) {
        return loadedUtc > 0 && System.currentTimeMillis() - loadedUtc > seconds * 1000L;
    }

    public boolean hasError() {
        return failed;
    }

    public boolean needsLoad() {
        return needsLoading();
    }

    // the my-caller-ID screens' names

    public boolean isError() {
        return failed;
    }

    public void setError(boolean error) {
        failed = error;
    }

    public void setLoaded() {
        markLoaded();
    }
}
