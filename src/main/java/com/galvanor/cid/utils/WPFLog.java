package com.galvanor.cid.utils;

import android.util.Log;

/** Debug log of the cid classes, tagged with the logging object's class; a message with arguments is formatted. */
public final class WPFLog {
    private WPFLog() {
    }

    public static void d(Object owner, String msg, Object... args) {
        String tag = owner == null ? "WPFLog" : owner.getClass().getSimpleName();
        Log.d(tag, args.length == 0 ? msg : String.format(msg, args));
    }
}
