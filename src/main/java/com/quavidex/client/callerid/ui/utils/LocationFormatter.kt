package com.quavidex.client.callerid.ui.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import com.quavidex.client.callerid.ui.model.PhoneNumber
import java.util.Locale

/**
 * Country and place of phone numbers and of the device, and which numbers are private.
 */
object LocationFormatter {

    private val util: PhoneNumberUtil get() = PhoneNumberUtil.getInstance()

    /** Numbers the network sends for a withheld caller ID. */
    private val PRIVATE_NUMBERS = setOf("", "-1", "-2", "-3", "private", "unknown", "anonymous", "restricted")

    @JvmStatic
    fun getDeviceSimIso(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.simCountryIso?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT)
            ?: Locale.getDefault().country
    }

    @JvmStatic
    fun getNetworkCountryIso(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.networkCountryIso?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT)
            ?: getDeviceSimIso(context)
    }

    @JvmStatic
    fun isPrivate(number: String?): Boolean = number == null || number.trim().lowercase(Locale.ROOT) in PRIVATE_NUMBERS

    @JvmStatic
    fun isValid(number: String?): Boolean = parse(number, Locale.getDefault().country)?.let { util.isValidNumber(it) } ?: false

    /**
     * Whether the number belongs to the country the phone is set to.
     */
    @JvmStatic
    fun isLocalNumber(number: String?): Boolean =
        parse(number, Locale.getDefault().country)?.let { util.getRegionCodeForNumber(it) == Locale.getDefault().country } ?: false

    /**
     * Place of an E.164 number ("Seattle, WA"), or null where none is known.
     */
    @JvmStatic
    fun getLocation(e164: String?): String? =
        parse(e164, Locale.getDefault().country)
            ?.let { PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(it, Locale.getDefault()) }
            ?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun format(phoneNumber: PhoneNumber): String = getLocation(phoneNumber.e164).orEmpty()

    @JvmStatic
    fun getFormattedCityState(city: String?, state: String?): String =
        listOf(city, state).filterNot { it.isNullOrBlank() }.joinToString(", ")

    @JvmStatic
    fun getFormattedCityStateZip(city: String?, state: String?, zip: String?): String =
        listOf(getFormattedCityState(city, state), zip.orEmpty()).filter { it.isNotBlank() }.joinToString(" ")

    private fun parse(number: String?, iso: String) = try {
        if (number.isNullOrBlank()) null else util.parse(number, iso)
    } catch (e: NumberParseException) {
        null
    }
}

fun String?.isPrivateNumber(): Boolean = LocationFormatter.isPrivate(this)

fun formatPhoneNumber(number: String, countryIso: String): String =
    PhoneNumberFormatter.formatPhoneNumberToE164(number, countryIso, null).e164

fun getCountryIso(context: Context): String = LocationFormatter.getDeviceSimIso(context)

/**
 * Emergency numbers get no caller-ID overlay.
 */
fun isOverlayExcluded(context: Context, number: String): Boolean {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && telephony != null) {
        telephony.isEmergencyNumber(number)
    } else {
        android.telephony.PhoneNumberUtils.isEmergencyNumber(number)
    }
}
