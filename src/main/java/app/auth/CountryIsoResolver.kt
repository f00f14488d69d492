/*
 * Resolves a country ISO code by taking the first non-empty value from the SIM, the network, then
 * the stored preference. A value found this way is saved back to preferences. When all three are
 * empty it falls back to the system locale's country in upper case, which is not stored.
 * resolveHint keeps a non-empty hint and otherwise uses countryCode.
 */
package app.auth

import app.prefs.UserInfoSharedPreferences
import com.quavidex.api.data.dao.IsoType
import device.LocaleUtil
import java.util.Locale

open class CountryIsoResolver(
    private val countryIsoDao: CountryIsoDao,
    private val userInfoSharedPreferences: UserInfoSharedPreferences
) {
  open val countryCode: String
    get() = resolveIso(IsoType.COUNTRY_CODE)

  open fun resolveHint(originalHint: String): String {
    return if (originalHint.isEmpty()) countryCode else originalHint
  }

  private fun resolveIso(isoType: IsoType): String {
    val countryCode = lookupIso(isoType)
    // For example, SIM "" and network "DE" give "DE", which is saved as countryCode. The locale
    // fallback returns early without saving.
    if (countryCode.isNotEmpty()) saveIso(isoType, countryCode)
    else return LocaleUtil.systemLocale.country.uppercase(Locale.ENGLISH)

    return countryCode
  }

  private fun lookupIso(isoType: IsoType): String {
    return when (isoType) {
      IsoType.COUNTRY_CODE ->
          listOf(
                  countryIsoDao.simCountryIso,
                  countryIsoDao.networkCountryIso,
                  userInfoSharedPreferences.countryCode)
              .firstOrEmpty()
      // The hint lookup skips the SIM and uses the stored hint as its last source.
      IsoType.COUNTRY_HINT ->
          listOf(countryIsoDao.networkCountryIso, userInfoSharedPreferences.countryHint).firstOrEmpty()
    }
  }

  private fun List<String>.firstOrEmpty(): String = this.firstOrNull { it.isNotEmpty() } ?: ""

  private fun saveIso(isoType: IsoType, countryCode: String) {
    if (isoType == IsoType.COUNTRY_CODE) {
      userInfoSharedPreferences.countryCode = countryCode
    } else {
      userInfoSharedPreferences.countryHint = countryCode
    }
  }
}
