package app.prefs

import android.content.SharedPreferences

/**
 * The stored access token and the time (epoch millis) it expires.
 */
class TokenPreferences(private val sharedPref: SharedPreferences) {

    var savedToken: String?
        get() = sharedPref.getString(TOKEN_KEY, null)
        set(value) = sharedPref.edit().putString(TOKEN_KEY, value).apply()

    var expTTL: Long
        get() = sharedPref.getLong(EXP_TTL_KEY, 0L)
        set(value) = sharedPref.edit().putLong(EXP_TTL_KEY, value).apply()

    /** The saved token, under the name the auth interceptor reads it by. */
    val authenticationToken: String? get() = savedToken

    fun clear() = sharedPref.edit().remove(TOKEN_KEY).remove(EXP_TTL_KEY).apply()

    companion object {
        const val TOKEN_KEY = "access_token"
        const val EXP_TTL_KEY = "access_token_exp"
    }
}
