/*
 * Value type pairing an asset location with its type and subtype.
 */
package app.translation

data class Asset(
    val uri: String,
    val type: String,
    val subtype: String,
)
