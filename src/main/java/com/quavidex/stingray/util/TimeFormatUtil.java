package com.quavidex.stingray.util;

import android.content.res.Resources;
import android.text.format.DateUtils;

/** A call's time for the post-call card. */
public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    /** The time of day; with withDate, a call from another day also gets its short date in front. */
    public static String formatTime(Resources resources, long timestamp, boolean withDate) {
        String time = JsonUtils.formatTime(timestamp);
        return withDate && !DateUtils.isToday(timestamp) ? JsonUtils.formatDate(timestamp, true) + " " + time : time;
    }
}
