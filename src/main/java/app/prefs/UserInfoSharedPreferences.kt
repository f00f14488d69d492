package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The last country code and country hint that were found for the user; empty until one is saved.
 */
class UserInfoSharedPreferences(private val sharedPref: SharedPreferences) {

  var countryCode: String
    get() = sharedPref.getString(COUNTRY_CODE_KEY, "") ?: ""
    set(value) = sharedPref.edit { putString(COUNTRY_CODE_KEY, value) }

  var countryHint: String
    get() = sharedPref.getString(COUNTRY_HINT_KEY, "") ?: ""
    set(value) = sharedPref.edit { putString(COUNTRY_HINT_KEY, value) }

  private companion object {
    const val COUNTRY_CODE_KEY = "country_code"
    const val COUNTRY_HINT_KEY = "country_hint"
  }
}
