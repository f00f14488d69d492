package app.settings

/**
 * Access token that signs the user in to the VoIP service.
 */
data class VoipAccessToken(
    val token: String?
)
