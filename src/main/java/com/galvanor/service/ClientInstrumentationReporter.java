package com.galvanor.service;

import android.content.Context;

import com.galvanor.util.WPLog;

/**
 * Client instrumentation (analytics): logs each reported purchase state.
 */
public class ClientInstrumentationReporter {

    private static ClientInstrumentationReporter instance;

    public static synchronized ClientInstrumentationReporter getInstance(Context context) {
        if (instance == null)
            instance = new ClientInstrumentationReporter();
        return instance;
    }

    public void reportPurchaseState(String tag, String message, ClientInstrumentationReporter$InAppPurchaseState state, String detail) {
        WPLog.info("ClientInstrumentation", tag + ": " + message + " [" + state + "] " + (detail != null ? detail : ""));
    }
}
