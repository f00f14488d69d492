package app.sdkconfig

/**
 * The product details kept in the client info store.
 */
data class ProductInfo(
        val productName: String,
        val productId: String,
        val productVersion: String
)
