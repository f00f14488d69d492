package com.quavidex.stingray.util

/**
 * Null-safe checks on texts and collections.
 */
object TextUtils2 {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True when the text holds something other than white space. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun hasValue(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun hasItems(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    @JvmStatic
    fun isCollectionNotEmpty(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    /** True when a JSON object or array text has at least one entry ("{}" and "[]" have none). */
    @JvmStatic
    fun hasEntries(json: String?): Boolean {
        val trimmed = json?.trim().orEmpty()
        return trimmed.isNotEmpty() && trimmed != "{}" && trimmed != "[]" && trimmed != "null"
    }

    /** A dialable number: an optional leading +, then at least three digits and nothing else. */
    @JvmStatic
    fun isValidPhoneNumber(number: String?): Boolean =
        number != null && Regex("\\+?[0-9]{3,}").matches(number.filterNot { it == ' ' || it == '-' || it == '(' || it == ')' })

    /**
     * A deny-list entry that is the start of numbers rather than a whole number: "+1800" is a
     * prefix, "+18005551234" is not (libphonenumber finds it a possible number).
     */
    @JvmStatic
    fun isPrefix(entry: String?): Boolean {
        if (entry.isNullOrEmpty()) return false
        val util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
        return try {
            !util.isPossibleNumber(util.parse(entry, "ZZ"))
        } catch (e: com.google.i18n.phonenumbers.NumberParseException) {
            true
        }
    }
}
