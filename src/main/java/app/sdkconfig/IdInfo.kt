package app.sdkconfig

/**
 * Saved as JSON by ClientInfoStore, so renaming fields breaks stored values.
 */
data class IdInfo(
        val deviceUserId: String,
        val advertisementId: String,
        val firebaseAccountId: String,
        val installationId: String
)
