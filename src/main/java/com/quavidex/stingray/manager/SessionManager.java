package com.quavidex.stingray.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sign-in session's marks kept across launches: whether the login screen was shown.
 */
public class SessionManager {
    static final String PREFS = "session";
    static final String LOGIN_SHOWN = "login_shown";

    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setLoginShown(boolean shown) {
        prefs.edit().putBoolean(LOGIN_SHOWN, shown).apply();
    }
}
