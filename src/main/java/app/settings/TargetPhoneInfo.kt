package app.settings

/**
 * The user's number a screened call was made to, as the screener reports it.
 */
data class TargetPhoneInfo(
    val phoneNumber: String?
)
