package com.quavidex.client.callerid.ui.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavidex.client.callerid.ui.model.PhoneNumber
import java.util.Locale

/**
 * Turns the numbers that come with calls into [PhoneNumber]s and formats them for the screens.
 */
object PhoneNumberFormatter {

    private val util: PhoneNumberUtil get() = PhoneNumberUtil.getInstance()

    /**
     * Reads [rawNumber] for [countryIso], or for [fallbackCountryIso] where the first is blank. A
     * number that does not parse keeps its digits as its E.164 form.
     */
    @JvmStatic
    fun formatPhoneNumberToE164(rawNumber: String, countryIso: String?, fallbackCountryIso: String?): PhoneNumber {
        val iso = (countryIso?.takeIf { it.isNotBlank() } ?: fallbackCountryIso.orEmpty()).uppercase(Locale.ROOT)
        val parsed = try {
            util.parse(rawNumber, iso).takeIf { util.isPossibleNumber(it) }
        } catch (e: NumberParseException) {
            null
        }
        return if (parsed == null) {
            PhoneNumber(rawNumber, rawNumber, iso)
        } else {
            PhoneNumber(
                rawNumber,
                util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164),
                iso,
                parsed.nationalNumber.toString(),
                parsed.countryCode.toShort()
            )
        }
    }

    @JvmStatic
    fun normalize(number: String, countryIso: String?): PhoneNumber = formatPhoneNumberToE164(number, countryIso, null)

    /**
     * The number in the international form readers know ("+1 206-555-0100"); a number that does
     * not parse is returned as it is.
     */
    @JvmStatic
    fun format(number: String?): String {
        if (number.isNullOrEmpty()) return ""
        return try {
            util.format(util.parse(number, Locale.getDefault().country), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: NumberParseException) {
            number
        }
    }
}
