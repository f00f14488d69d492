package db

/**
 * A row of local_override_ids: what the user said about a number (name, comment, category).
 */
data class CacheRecord(
    var formattedPhoneNumber: String = "",
    var reportedName: String? = null,
    var userComment: String? = null,
    var categoryName: String? = null,
    var reputationCategoryId: Int? = null,
    var profileTag: String? = null,
    var expiresAt: Long? = null,
    var id: Long = 0
)
