package com.quavidex.stingray.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object RegionUtil {
    /** The network's country, else the SIM's, else the device locale's, upper case. */
    @JvmStatic
    fun getRegionCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return listOf(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrBlank() }.orEmpty().uppercase(Locale.ROOT)
    }
}
