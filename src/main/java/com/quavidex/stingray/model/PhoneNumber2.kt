/*
 * An immutable phone number value that compares by content, so equal numbers match in sets and as
 * map keys.
 */
package com.quavidex.stingray.model

class PhoneNumber2(
    private val formatted: String,
    private val countryIso: String,
    private val nationalNumber: String?,
    private val parsed: Boolean) {

    fun getFormatted(): String {
        return this.formatted
    }

    fun getCountryIso(): String {
        return this.countryIso
    }

    /**
     * Two instances are equal only when all four fields match, including the nullable national
     * number and the parsed flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumber2) return false

        if (formatted != other.formatted) return false
        if (countryIso != other.countryIso) return false
        if (nationalNumber != other.nationalNumber) return false
        if (parsed != other.parsed) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same four fields as equals. A null national
     * number adds 0, and parsed adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = formatted.hashCode()
        result = 31 * result + countryIso.hashCode()
        result = 31 * result + (nationalNumber?.hashCode() ?: 0)
        result = 31 * result + (if (parsed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PhoneNumber(formatted=$formatted, countryIso=$countryIso, national=$nationalNumber, parsed=$parsed)"
    }
}
