package com.quavidex.stingray.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale

/**
 * Formats and normalises phone numbers with libphonenumber. A number is read in the country given
 * (an ISO code such as "US"), or in the device's country when none is given; numbers starting
 * with + are read in their own country.
 */
object PhoneNumberFormatter2 {

    /** E.164 allows at most 15 digits; the shortest numbers in use have 7 digits. */
    private const val MIN_DIGITS = 7
    private const val MAX_DIGITS = 15

    private val util: PhoneNumberUtil
        get() = PhoneNumberUtil.getInstance()

    private fun defaultRegion(): String = Locale.getDefault().country.uppercase(Locale.ROOT)

    private fun parse(number: String?, countryIso: String?): Phonenumber.PhoneNumber? {
        if (number.isNullOrBlank()) return null
        val region = if (countryIso.isNullOrBlank()) defaultRegion() else countryIso.uppercase(Locale.ROOT)
        return try {
            util.parse(number, region)
        } catch (e: NumberParseException) {
            null
        }
    }

    /**
     * The number as people of its country write it: national format for a number of the device's
     * country, international format for others. A number that cannot be read comes back as given.
     */
    @JvmStatic
    fun format(number: String?): String {
        val parsed = parse(number, null) ?: return number.orEmpty()
        if (!util.isPossibleNumber(parsed)) return number.orEmpty()
        val sameCountry = util.getRegionCodeForNumber(parsed) == defaultRegion()
        return util.format(parsed, if (sameCountry) PhoneNumberUtil.PhoneNumberFormat.NATIONAL else PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }

    @JvmStatic
    fun formatPhoneNumberForUI(number: String?): String = format(number)

    /** The number in E.164 form (+14155550123), or "" when it cannot be read as a phone number. */
    @JvmStatic
    fun formatPhoneNumberToE164(number: String?, countryIso: String?): String {
        val parsed = parse(number, countryIso) ?: return ""
        return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    @JvmStatic
    fun formatPhoneNumbersToE164(numbers: Collection<String>, countryIso: String?): List<String> =
        numbers.map { formatPhoneNumberToE164(it, countryIso) }.filter { it.isNotEmpty() }

    /** The number in E.164 form, or as given when it cannot be read (e.g. a short code). */
    @JvmStatic
    fun formatNumber(number: String?, countryIso: String?): String =
        formatPhoneNumberToE164(number, countryIso).ifEmpty { number.orEmpty() }

    @JvmStatic
    fun formatNumbers(numbers: Collection<String>, countryIso: String?): Set<String> =
        numbers.mapTo(LinkedHashSet()) { formatNumber(it, countryIso) }

    @JvmStatic
    fun normalize(number: String?, countryIso: String?): String = formatNumber(number, countryIso)

    /** The sender address of a message as a number; addresses that are no number stay as given. */
    @JvmStatic
    fun formatAddress(address: String?, countryIso: String?): String = formatNumber(address, countryIso)

    @JvmStatic
    fun isValidNumber(number: String?, countryIso: String?): Boolean =
        parse(number, countryIso)?.let { util.isValidNumber(it) } ?: false

    /** A number the block dialog stores (its calling code and the typed number): it must be a valid number. */
    @JvmStatic
    fun isValidEntry(number: String?, countryIso: String?): Boolean = isValidNumber(number, countryIso)

    /** True when an E.164 number has as many digits as a real phone number can have. */
    @JvmStatic
    fun hasValidLength(number: String?): Boolean = number.orEmpty().count { it.isDigit() } in MIN_DIGITS..MAX_DIGITS

    @JvmStatic
    fun isValidLength(number: String?): Boolean = hasValidLength(number)

    @JvmStatic
    fun isLengthValid(number: String?): Boolean = hasValidLength(number)

    /**
     * The number read in the country as the phone services take it: its E.164 parts and what
     * libphonenumber knows of it (region, validity). Null when it cannot be read. The hashing
     * countries decide only how it is sent, not what is read here.
     */
    @JvmStatic
    fun toPhoneWithMeta(
        number: String?,
        countryIso: String?,
        hashingCountries: com.quavidex.stingray.data.db.HashingCountriesNormalizer
    ): com.quavidex.common.phone.v1_2.java.PhoneWithMeta? {
        val parsed = parse(number, countryIso) ?: return null
        val region = util.getRegionCodeForNumber(parsed).orEmpty()
        return com.quavidex.common.phone.v1_2.java.PhoneWithMeta(
            com.quavidex.common.phone.v1.java.NormalizedPhone(
                com.quavidex.common.phone.v1.java.ParsedPhoneNumber(parsed.countryCode.toShort(), parsed.nationalNumber.toString())
            ),
            com.quavidex.common.phone.v1.java.PhoneMetadata(
                region,
                util.isValidNumber(parsed),
                util.isPossibleNumber(parsed),
                com.google.common.base.Optional.of(com.quavidex.common.phone.v1.java.Data.CountryCode(region)),
                com.google.common.base.Optional.absent()
            )
        )
    }

    /** A parsed phone as the event APIs take it: its E.164 number with its region as the hint. */
    @JvmStatic
    fun toPhoneString(phoneWithMeta: com.quavidex.common.phone.v1_2.java.PhoneWithMeta): com.quavidex.api.data.dto.PhoneWithMetaDTO =
        com.quavidex.api.data.dto.PhoneWithMetaDTO(phoneWithMeta.phone.phone.toE164(), phoneWithMeta.meta?.region)

    @JvmStatic
    fun formatPhone(phoneWithMeta: com.quavidex.common.phone.v1_2.java.PhoneWithMeta): com.quavidex.api.data.dto.PhoneWithMetaDTO =
        toPhoneString(phoneWithMeta)
}
