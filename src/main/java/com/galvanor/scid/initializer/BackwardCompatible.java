package com.galvanor.scid.initializer;

/**
 * Applies a backward compatible transformation to an object.
 */
public interface BackwardCompatible<T> {

    /**
     * @param tObj to modify
     * @return modified tObj
     */
    public T initialize(T tObj);
}
