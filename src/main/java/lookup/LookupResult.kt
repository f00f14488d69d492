/*
 * Holds a lookup's display text, with optional left and right icon values.
 */
package lookup

data class LookupResult(
    val text: String,
    val leftIcon: Int? = null,
    val rightIcon: Int? = null,
)
