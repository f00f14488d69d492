/*
 * Reads the "hashed_countries" remote config string and splits it on exactly ", " into a new
 * mutable list. A missing or empty value gives an empty list.
 */
package app.account.data

import com.google.common.base.Splitter
import com.google.common.base.Strings
import com.google.common.collect.Lists
import com.quavidex.stingray.manager.RemoteConfigManager

class HashedCountriesProvider(private val remoteConfigManager: RemoteConfigManager) : StringListProvider {
  override fun getItems(): List<String> {
    val hashedCountriesString: String =
      remoteConfigManager.getString("hashed_countries")
    return if (Strings.isNullOrEmpty(hashedCountriesString)) Lists.newArrayList()
    else Lists.newArrayList(Splitter.on(", ").splitToList(hashedCountriesString))
  }
}
