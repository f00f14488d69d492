package com.galvanor.scid.data.listeners;

public interface ErrorListener {
    void onError(DataEvent evt);
}
