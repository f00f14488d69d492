package com.quavidex.client.callerid.utils

import com.google.common.hash.Hashing
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.common.phone.java.PhoneNormalizer
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Numbers as the services take them: E.164, read in the country hint's region (or the user's
 * country when there is no hint). A number of a country the hashing input names is sent as the
 * SHA-256 of its E.164 form, marked hashed.
 */
private fun parseToE164(phone: String, countryHint: String?, userCountryCode: String?): Pair<String, String>? {
    val region = (countryHint?.takeIf { it.isNotEmpty() } ?: userCountryCode.orEmpty()).uppercase(Locale.ROOT)
    val util = PhoneNumberUtil.getInstance()
    return try {
        val parsed = util.parse(phone, region)
        if (!util.isPossibleNumber(parsed)) null
        else util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164) to util.getRegionCodeForNumber(parsed).orEmpty()
    } catch (e: NumberParseException) {
        null
    }
}

/** The number in E.164, never hashed; null when it cannot be read as a phone number. */
fun String.formatPhoneNumberWithoutHashing(countryHint: String?, countryCode: String?): PhoneWithMetaDTO? =
    parseToE164(this, countryHint, countryCode)?.let { (e164, _) -> PhoneWithMetaDTO(e164, countryHint) }

/** The number as sent: hashed when its country is one the input names; null when unreadable. */
fun buildPhoneWithMeta(
    phoneNumber: String,
    countryHint: String?,
    hashingDecisionInput: PhoneNormalizer.HashingDecisionInput,
    countryCode: String?
): PhoneWithMetaDTO? = parseToE164(phoneNumber, countryHint, countryCode)?.let { (e164, region) ->
    val hashed = hashingDecisionInput.getHashingCountries().any { it.regionCode.equals(region, ignoreCase = true) }
    if (hashed) {
        PhoneWithMetaDTO(Hashing.sha256().hashString(e164, StandardCharsets.UTF_8).toString(), countryHint, true)
    } else {
        PhoneWithMetaDTO(e164, countryHint)
    }
}

fun createHashedPhoneWithMeta(
    phoneNumber: String,
    countryHint: String?,
    hashingDecisionInput: PhoneNormalizer.HashingDecisionInput,
    countryCode: String?
): PhoneWithMetaDTO? = buildPhoneWithMeta(phoneNumber, countryHint, hashingDecisionInput, countryCode)

/** As buildPhoneWithMeta, but an unreadable number is sent as given. */
fun createPhoneWithMeta(
    phoneNumber: String,
    countryHint: String?,
    hashingDecisionInput: PhoneNormalizer.HashingDecisionInput,
    countryCode: String?
): PhoneWithMetaDTO = buildPhoneWithMeta(phoneNumber, countryHint, hashingDecisionInput, countryCode)
    ?: PhoneWithMetaDTO(phoneNumber, countryHint)

/** The number in E.164, never hashed; null when it cannot be read. */
fun createPhoneWithMeta(phoneNumber: String, countryHint: String?, countryCode: String?): PhoneWithMetaDTO? =
    phoneNumber.formatPhoneNumberWithoutHashing(countryHint, countryCode)

/** The key a number is cached under: its E.164 form (hashed as sent), or "" when unreadable. */
fun formatPhoneNumberWithHashing(
    phoneNumber: String,
    countryHint: String?,
    emptyHashingInputCallback: PhoneNormalizer.HashingDecisionInput,
    userCountryCode: String?
): String = buildPhoneWithMeta(phoneNumber, countryHint, emptyHashingInputCallback, userCountryCode)?.phone.orEmpty()

/** The number of a request in E.164 (as it was sent). */
fun PhoneWithMetaDTO.toE164(): String = phone
