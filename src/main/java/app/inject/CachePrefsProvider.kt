/*
 * Opens the app-private SharedPreferences file named deckard_cache through whichever Context the
 * caller passes.
 */
package app.inject

import android.content.Context
import android.content.SharedPreferences

class CachePrefsProvider {
    fun provideCachePreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("deckard_cache", Context.MODE_PRIVATE)
    }
}
