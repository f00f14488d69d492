package db

/**
 * A row of call_identity: who a logged call was identified as when it happened.
 */
data class CallIdentityEntity(
    val id: Long = 0,
    val phoneNumber: String,
    val date: Long,
    val callLogId: Long? = null,
    val displayName: String? = null,
    val displayDetail: String? = null,
    val displayDescription: String? = null,
    val displayCategoryName: String? = null,
    val displayLocation: String? = null,
    val reputation: String? = null,
    val imageUrl: String? = null,
    val entityType: String? = null,
    val lineType: String? = null,
    val lineTypeId: String? = null,
    val isVerified: Boolean = false
)
