// Stand-in for the AppsFlyer SDK: keeps its id in the app's preferences and writes events to the device log; there is no attribution server.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void start(Application application) {
        Log.i(TAG, "started for " + customerUserId + " with key " + (devKey == null ? "none" : "set"));
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.i(TAG, eventName + " " + values);
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
