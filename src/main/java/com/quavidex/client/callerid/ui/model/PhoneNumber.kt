package com.quavidex.client.callerid.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A phone number as the call handling sees it: [value] is the number as it came with the call,
 * [e164] its E.164 form when it parses for [countryIso] (else the number as received), and
 * [national] (else empty) and [countryCallingCode] are set only when it parsed.
 */
@Parcelize
data class PhoneNumber(
    val value: String,
    val e164: String,
    val countryIso: String,
    val national: String = "",
    val countryCallingCode: Short? = null
) : Parcelable {

    val formatted: String get() = e164

    val formattedNumber: String get() = e164

    val number: String get() = e164

    val rawNumber: String get() = e164

    fun isValid(): Boolean = national.isNotEmpty()
}
