// Stand-in for the comScore analytics SDK: logs what the program reports.
package com.comscore.analytics;

import android.util.Log;

public class comScore {

    public static void onEnterForeground() {
        Log.i("comScore", "enter foreground");
    }

    public static void onExitForeground() {
        Log.i("comScore", "exit foreground");
    }
}
