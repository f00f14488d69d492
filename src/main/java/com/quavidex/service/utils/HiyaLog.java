/*
 * Forwards messages to android.util.Log, gated by four static per-level flags that start enabled
 * and are replaced together by setLogLevels. The overloads that take an Object use the sender's
 * simple class name as the tag. The formatted variants run String.format only when arguments are
 * supplied. The flags are plain static fields shared by the whole process.
 */
package com.quavidex.service.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Wrapper around Android's logging facility with a switch for each log level.
 */
public class HiyaLog {

    /**
     * Read on every logging call; all four stay true until setLogLevels changes them.
     */
    private static boolean debugEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean warnEnabled = true;
    private static boolean errorEnabled = true;

    /**
     * Reads an integer system setting and returns true only when it equals 1; a missing setting
     * gives false instead of an exception.
     */
    public static boolean isConfigOverrideEnabled(Context context) {
        try {
            int adminBadAuth = Settings.System.getInt(context.getContentResolver(), "galvanor_config_override");
            return (adminBadAuth == 1);

        } catch (Settings.SettingNotFoundException ex) {
            return false;
        }
    }

    /**
     * User configurable/change-able log levels
     *
     * @param debug if true debug logs will be output
     * @param info  if true info logs will be output
     * @param warn  if true warn logs will be output
     * @param error if true error logs will be output
     */
    public static void setLogLevels(boolean debug, boolean info, boolean warn, boolean error) {
        debugEnabled = debug;
        infoEnabled = info;
        warnEnabled = warn;
        errorEnabled = error;
    }

    /**
     * sender must be non-null, since its simple class name becomes the tag.
     */
    public static void logDebug(Object sender, String message){
        debug(sender.getClass().getSimpleName(), message);
    }

    /**
     * With no params the message is logged as is and is not treated as a format pattern. With
     * params it goes through String.format, which throws on a pattern that does not match the
     * arguments.
     */
    public static void logDebugFormatted(Object sender, String message, Object... params){
        String formattedMessage = message;
        if (params != null && params.length > 0){
            formattedMessage = String.format(message, params);
        }

        debug(sender.getClass().getSimpleName(), formattedMessage);
    }

    /**
     * Null messages are dropped here, while the other levels pass the message straight to Log.
     */
    public static void debug(String tag, String message){
        if (debugEnabled && message != null){
            android.util.Log.d(tag, message);
        }
    }

    public static void info(String tag, String message){
        if (infoEnabled) {
            android.util.Log.i(tag, message);
        }
    }

    public static void logInfoFormatted(Object sender, String message, Object... params){
        String formattedMessage = message;
        if (params != null && params.length > 0){
            formattedMessage = String.format(message, params);
        }

       warn(sender.getClass().getSimpleName(), formattedMessage);
    }


    public static void warn(String tag, String message){
        if (warnEnabled) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message){
        if (errorEnabled) {
            Log.e(tag, message);
        }
    }

    public static void logError(String tag, String message, Throwable throwable){
        if (errorEnabled) {
            Log.e(tag, message, throwable);
        }
    }

    /**
     * Delegates to logError, so it obeys the error flag.
     */
    public static void error(String tag, String message, Throwable throwable) {
        logError(tag, message, throwable);
    }

    public static void debug(Object sender, String message) {
        logDebug(sender, message);
    }
}
