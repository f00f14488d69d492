package db

/**
 * A row of block_numbers: a number or prefix (isPartial) the user blocks.
 */
class DenyNumberEntity(
    val phoneNumber: String,
    val normalizedNumber: String,
    val createdTimeMillis: Long,
    val isPartial: Boolean,
    val countryCallingCode: Short?
) {
    var id: Int = 0
}
