package db

/**
 * A row of block_numbers: a number or prefix (isPartial) the user blocks.
 */
class DenyNumberEntity(
    val phoneNumber: String,
    normalized: String,
    val createdTimeMillis: Long,
    isExactNumber: Boolean,
    val countryCallingCode: Short?
) {
    val normalizedNumber: String = normalized
    val isPartial: Boolean = isExactNumber
    var id: Int = 0
}
