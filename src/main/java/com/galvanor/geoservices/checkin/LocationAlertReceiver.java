package com.galvanor.geoservices.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvanor.util.WPLog;

/**
 * Broadcast receiver for location alerts. This broadcast receiver starts the checkin service immediately and the
 * checkin service handles all work up until completion.
 */
public class LocationAlertReceiver extends BroadcastReceiver {

    private static Object syncLock = new Object();

    @Override
    /* Start the checkin service right away; the service is started while holding the power lock.  */
    public void onReceive(Context context, Intent intent) {
        // The static lock lets only one alert at a time in this process acquire the wake lock and
        // start the service.
        synchronized (syncLock) {
            WPLog.info("LocationAlertReceiver", "Receiving location alert, starting the checkin service now");
            SystemAlertManager.beginStartingService(context, new Intent(context, DeferredCheckinService.class));        
        }
    }
}
