package com.galvanor.util;

import android.util.Log;

/**
 * The older versions' log: each level goes to android.util.Log under the caller's tag.
 */
public final class WPLog {
    private WPLog() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void debug(Object owner, String msg) {
        Log.d(owner.getClass().getSimpleName(), msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logFor(Object owner, String msg) {
        Log.d(owner.getClass().getSimpleName(), msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
