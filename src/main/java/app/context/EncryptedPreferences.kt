package app.context

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private preferences file for account secrets.
 */
open class EncryptedPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("encrypted_preferences", Context.MODE_PRIVATE)
}
