package com.quavidex.stingray.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Checks on what a screen is about to show: whether a photo url can be loaded, and what kind of
 * line (mobile, fixed, ...) a number is.
 */
object PhotoUris {

    /** A content, file, http(s) or resource url; anything else is not loaded. */
    @JvmStatic
    fun isValid(photoUrl: String?): Boolean = !photoUrl.isNullOrBlank() && photoUrl.isLoadableUri()

    /**
     * The ordinal of libphonenumber's PhoneNumberType for the number read in the region (1 is
     * MOBILE); null when the number cannot be read.
     */
    @JvmStatic
    fun getPhoneNumberType(regionCode: String?, number: String?): Int? {
        if (number.isNullOrEmpty()) return null
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.getNumberType(util.parse(number, regionCode.orEmpty().uppercase(Locale.ROOT))).ordinal
        } catch (e: NumberParseException) {
            null
        }
    }
}
