package com.galvanor.util;

import android.util.Log;

/**
 * The library's log: every level goes to android.util.Log under the caller's tag.
 */
public class WPLog {

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void a(String tag, String message) {
        log(tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
