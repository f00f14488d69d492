/*
 * Reads network and SIM country codes from TelephonyManager and upper-cases them with the English
 * locale. A missing service or a null value gives "".
 */
package app.auth

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class TelephonyCountryIsoDao(private val context: Context) : CountryIsoDao {
  private var telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

  override val networkCountryIso: String
    get() = telephonyManager?.networkCountryIso?.uppercase(Locale.ENGLISH) ?: ""

  override val simCountryIso: String
    get() = telephonyManager?.simCountryIso?.uppercase(Locale.ENGLISH) ?: ""
}
