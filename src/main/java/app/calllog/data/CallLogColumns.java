/*
 * Fixed projection of Android call-log columns: id, number, country ISO, type, duration and date.
 */
package app.calllog.data;

import android.provider.CallLog;

public final class CallLogColumns {
    private static final String[] columns = {
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.COUNTRY_ISO,
            CallLog.Calls.TYPE,
            CallLog.Calls.DURATION,
            CallLog.Calls.DATE
    };

    public static String[] getColumns() {
        // Returns the shared array itself, so a change made through it is seen by every later
        // caller.
        return columns;
    }
}
