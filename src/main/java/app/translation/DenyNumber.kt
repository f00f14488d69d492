/*
 * Phone number entry with creation time, partial flag and calling code.
 */
package app.translation

data class DenyNumber(
    val phoneNumber: String,
    val createdTimeMillis: Long,
    val isPartial: Boolean,
    val countryCallingCode: Short?,
    val id: Int = 0,
)
