/*
 * Copies the signed-in user's profile from ScidApp's user preferences into the Appboy SDK's
 * current user. updateUser reads email, name and phone number into static fields and then calls
 * the setters. setUserEmail, setUserPhoneNumber and setUserId take no arguments and send whatever
 * updateUser last stored, which is null before the first call. Every SDK call sits in its own
 * try/catch, so a failure is logged and swallowed and the other updates still run.
 */
package com.galvanor.cid.instrumentation;

import android.text.TextUtils;

import com.appboy.Appboy;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.scid.ScidApp;
import com.galvanor.util.GalvanorUtil;

public class AppboyDelegate {

    /**
     * Shared state written only by updateUser and read by the no-argument setters below.
     */
    private static String userEmail;
    private static String userName;
    private static String userPhoneNumber;

    private static ScidApp getScidApp() {
        return ScidApp.getInstance();
    }

    public static void updateUser() {
        userEmail = getScidApp().getUserPrefs().getUserEmail();
        userName = getScidApp().getUserPrefs().getUserName();
        userPhoneNumber = getScidApp().getUserPrefs().getUserPhoneNumber();
        // A stored phone number is required for the user switch, the phone number and the
        // area-code attribute. setUserId runs first so that the setters that follow, which go
        // through getCurrentUser, act on the user keyed by that number.
        if (!TextUtils.isEmpty(userPhoneNumber)) {
            setUserId();
            setUserPhoneNumber();
            setCustomAttribute("ab_droid_user_area_code", GalvanorUtil.getAreaCode(userPhoneNumber));
        }

        // Email and name are sent only when non-empty, so an empty stored value never overwrites
        // what the SDK already holds.
        if (!TextUtils.isEmpty(userEmail)) setUserEmail();
        if (!TextUtils.isEmpty(userName)) setUserName(userName);
        // Runs even when no phone, email or name is stored, so the Facebook registration flag is
        // sent on every updateUser call.
        setFacebookRegistration();
    }

    public static void setUserEmail() {
        try {
            Appboy.getInstance(getScidApp().getApplicationContext()).getCurrentUser().setEmail(userEmail);
        } catch (Exception e) {
            HiyaLog.error("AppboyDelegate", "Error setting user email", e);
        }
    }

    public static void setUserName(String name) {
        try {
            Appboy.getInstance(getScidApp().getApplicationContext()).getCurrentUser().setFirstName(name);
        } catch (Exception e) {
            HiyaLog.error("AppboyDelegate", "Error setting user name", e);
        }
    }

    public static void setUserPhoneNumber() {
        try {
            Appboy.getInstance(getScidApp().getApplicationContext()).getCurrentUser().setPhoneNumber(userPhoneNumber);
        } catch (Exception e) {
            HiyaLog.error("AppboyDelegate", "Error setting user phone number", e);
        }
    }

    public static void setCustomAttribute(String key, String value) {
        try {
            Appboy.getInstance(getScidApp().getApplicationContext()).getCurrentUser().setCustomUserAttribute(key, value);
        } catch (Exception e) {
            HiyaLog.error("AppboyDelegate", "Error setting custom attribute: key= " + key + ", value= "
                + value, e);
        }
    }

    public static void setCustomBooleanAttribute(String key, Boolean value) {
        try {
            // A null value throws while unboxing, and that exception is caught and logged below
            // like an SDK failure.
            Appboy.getInstance(getScidApp().getApplicationContext()).getCurrentUser().setCustomUserAttribute(key, value.booleanValue());
        } catch (Exception e) {
            HiyaLog.error("AppboyDelegate", "Error setting custom attribute: key= " + key + ", value= "
                + value, e);
        }
    }

    public static void setUserId() {
        try {
            Appboy.getInstance(getScidApp().getApplicationContext()).changeUser(userPhoneNumber);
        } catch (Exception e) {
            HiyaLog.error("AppboyDelegate", "Error setting user id", e);
        }
    }

    public static void addTag(String tag) {
        try {
            // Null or empty tags are skipped without logging; a non-empty tag is recorded as a
            // custom event named after the tag.
            if (!TextUtils.isEmpty(tag)) Appboy.getInstance(getScidApp().getApplicationContext()).logCustomEvent(tag);
        } catch (Exception e) {
            HiyaLog.error("AppboyDelegate", "Error setting tag", e);
        }
    }

    public static void setFacebookRegistration() {
        if (getScidApp().getUserPrefs().isRegisteredWithFacebook()) {
            setCustomBooleanAttribute("ab_droid_registered_with_facebook", true);
        } else {
            setCustomBooleanAttribute("ab_droid_registered_with_facebook", false);
        }
    }
}
