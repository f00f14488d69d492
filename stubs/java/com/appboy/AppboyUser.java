// Stand-in for the Appboy (Braze) SDK's current user: keeps the attributes set on it and logs each one.
package com.appboy;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {
    String userId;
    private final Map<String, Object> attributes = new HashMap<>();

    private boolean set(String key, Object value) {
        attributes.put(key, value);
        Log.i(Appboy.TAG, "attribute " + key + "=" + value);
        return true;
    }

    public String getUserId() {
        return userId;
    }

    public boolean setEmail(String email) {
        return set("email", email);
    }

    public boolean setFirstName(String firstName) {
        return set("first_name", firstName);
    }

    public boolean setPhoneNumber(String phoneNumber) {
        return set("phone", phoneNumber);
    }

    public boolean setCustomUserAttribute(String key, String value) {
        return set(key, value);
    }

    public boolean setCustomUserAttribute(String key, boolean value) {
        return set(key, value);
    }
}
