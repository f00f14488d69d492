package com.galvanor.scid.data.loadable;

/** The image caches of the older screens. */
public class LoadableImageLRUCache {

    /** Which disk cache a network's pictures are kept in. */
    public enum DiskCacheType { Default, Facebook, LinkedIn, Twitter, ScidEntity }
}
