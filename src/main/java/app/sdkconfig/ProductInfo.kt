package app.sdkconfig

/**
 * Saved as JSON by ClientInfoStore, so renaming fields breaks stored values.
 */
data class ProductInfo(
        val productInfoName: String,
        val sdkVersion: String,
        val productId: String
) {
    val productName: String get() = productInfoName

    val productVersion: String get() = sdkVersion
}
