/*
 * Persists one HashCountriesDTO as a Gson JSON string under a single SharedPreferences key, and
 * reads it back the same way.
 */
package app.cache.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.quavidex.api.data.dto.v2.HashCountriesDTO
import com.quavidex.client.callerid.prefs.Cache

class HashedCountriesStore(
    private val sharedPref: SharedPreferences,
    private val gson: Gson,
    val cache: Cache,
    val currInitSpec: CachePreferences
) {

    var hashedCountries: HashCountriesDTO?
        get() = gson.fromJson<HashCountriesDTO>(
            sharedPref.getString("hashed_countries", null),
            HashCountriesDTO::class.java
        )
        set(hashCountriesDTO) = sharedPref.edit()
            .putString("hashed_countries", gson.toJson(hashCountriesDTO))
            .apply()

    companion object
}
