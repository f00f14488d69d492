package app.sdkconfig

/**
 * Saved as JSON by ClientInfoStore, so renaming fields breaks stored values.
 */
data class ProductInfo(
        val productName: String,
        val productVersion: String,
        val productId: String
)
