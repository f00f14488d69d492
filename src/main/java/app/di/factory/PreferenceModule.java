/*
 * Wraps whatever SharedPreferences it is given in a new AppPreferences on every call, holding no
 * state itself.
 */
package app.di.factory;

import android.content.SharedPreferences;

import com.quavidex.stingray.data.pref.AppPreferences;

public class PreferenceModule {

    AppPreferences createPreferenceHelper(SharedPreferences preferences) {
        return new AppPreferences(preferences);
    }
}
