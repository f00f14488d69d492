/*
 * Pairs a phone number string with a country hint string.
 */
package callerid.cache

internal data class RawPhone(val number: String, val countryHint: String)
