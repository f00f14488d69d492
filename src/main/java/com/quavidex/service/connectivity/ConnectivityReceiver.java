package com.quavidex.service.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.HiyaLog;

/**
 * Keeps the service's connection status (ApiPreferences) in step with the network, so lookups go
 * to the server when connected and to the spam cache when not.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        HiyaLog.debug("ConnectivityReceiver", "connected: " + connected);
        ApiPreferences.getInstance(context).setConnectionStatus(connected);
    }
}
