/*
 * Returns Android's milliseconds since boot, including time spent in deep sleep, through an
 * instance method.
 */
package app.util;

import android.os.SystemClock;

public final class Clock {

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
