/*
 * Bundles an Asset with name-derived URL, eTag and optional expiry.
 */
package app.translation

data class AssetDetail(
    val asset: Asset,
    val sanitizedUrl: String,
    val eTag: String,
    val expInMillis: Long?
)
