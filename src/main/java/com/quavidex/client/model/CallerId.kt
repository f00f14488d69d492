package com.quavidex.client.model

/**
 * What is known about a caller: the profile the service returned (or a cache, override or contact
 * standing in for it), where it came from and until when it holds. CallerId() is the empty caller.
 */
data class CallerId(
    val entityType: EntityType = EntityType.UNKNOWN,
    val reputationCategoryId: Int = -1,
    val categoryName: String = "",
    val reportedName: String = "",
    val lineTypeId: String = "",
    val lineTypeName: String = "",
    val location: String = "",
    val reputationLevel: ReputationLevel = ReputationLevel.UNCERTAIN,
    val profileIcon: ProfileIconType = ProfileIconType.NONE,
    val displayName: String = "",
    val displayDetail: String = "",
    val displayDescription: String = "",
    val displayImageUrl: String = "",
    val attribution: Attribution = Attribution("", "", ""),
    val profileTag: String = "",
    val phoneNumber: String = "",
    val expires: Long = 0L,
    val sourceType: SourceType = SourceType.EVENT_PROFILE,
    val timestamp: Long = 0L,
    val languageTag: String = "",
    val background: DisplayBackground? = null,
    val verifiedBrand: Boolean = false,
    val displayCategoryName: String = "",
    val displayLocation: String = "",
    val displayLineType: String = "",
    val displayPhoneNumber: String = "",
    val isFlagged: Boolean = false
) {
    /** The name to show for the caller; empty when the profile has none. */
    val callerName: String
        get() = displayName
}
