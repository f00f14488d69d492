package com.quavidex.stingray.util

import android.content.Context
import android.telephony.TelephonyManager
import com.google.common.base.Optional

/**
 * The SIM's carrier name and the phone's radio type, read from the TelephonyManager; absent when
 * the device has no telephony or the value is empty.
 */
object CarrierInfoUtils {

    @JvmStatic
    fun getCarrierName(context: Context): Optional<String> {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val name = telephony?.networkOperatorName
        return if (name.isNullOrEmpty()) Optional.absent() else Optional.of(name)
    }

    @JvmStatic
    fun getRadioType(context: Context): Optional<String> {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return Optional.absent()
        return when (telephony.phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> Optional.of("GSM")
            TelephonyManager.PHONE_TYPE_CDMA -> Optional.of("CDMA")
            TelephonyManager.PHONE_TYPE_SIP -> Optional.of("SIP")
            else -> Optional.absent()
        }
    }
}
