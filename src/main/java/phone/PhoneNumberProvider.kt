package phone

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The stored session: the access token and the time (epoch millis) it expires.
 */
open class PhoneNumberProvider(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("auth_session", Context.MODE_PRIVATE)

    var savedToken: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit { putString(KEY_TOKEN, value) }

    var expTTL: Long
        get() = prefs.getLong(KEY_EXPIRY, 0L)
        set(value) = prefs.edit { putLong(KEY_EXPIRY, value) }

    fun clear() {
        prefs.edit { clear() }
    }

    private companion object {
        const val KEY_TOKEN = "access_token"
        const val KEY_EXPIRY = "access_token_expiry"
    }
}
