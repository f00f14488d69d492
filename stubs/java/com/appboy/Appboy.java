// Stand-in for the Appboy (Braze) SDK: one instance per process; the current user's attributes are kept in memory and every call goes to the device log; there is no engagement server.
package com.appboy;

import android.content.Context;
import android.util.Log;

public class Appboy {
    static final String TAG = "Appboy";
    private static Appboy instance;

    private final AppboyUser user = new AppboyUser();

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public AppboyUser getCurrentUser() {
        return user;
    }

    public void changeUser(String userId) {
        user.userId = userId;
        Log.i(TAG, "user " + userId);
    }

    public void logCustomEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }
}
