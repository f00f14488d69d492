package com.galvanor.scid.data.loadable;

/**
 * How an image is to be loaded: the disk cache it is kept in, the picture shown until (or instead
 * of) it, and whether the caller waits for the load (the widget draws off the main screen and
 * cannot wait for a listener).
 */
public class ImageData {
    public final LoadableImageLRUCache.DiskCacheType diskCacheType;
    /** The callers pass false. */
    public final boolean thumbnail;
    /** The drawable shown while there is no image; 0 for none. */
    public final int defaultResId;
    public boolean loadSynchronously;

    public ImageData(LoadableImageLRUCache.DiskCacheType diskCacheType, boolean thumbnail, int defaultResId) {
        this.diskCacheType = diskCacheType;
        this.thumbnail = thumbnail;
        this.defaultResId = defaultResId;
    }
}
