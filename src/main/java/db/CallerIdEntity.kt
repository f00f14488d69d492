package db

/**
 * A row of caller_ids: one cached caller profile, keyed by number and source type.
 */
data class CallerIdEntity(
    var phoneNumber: String = "",
    var entityType: String? = null,
    var reputationLevel: String? = null,
    var displayName: String? = null,
    var displayLocation: String? = null,
    var displayImageUrl: String? = null,
    var attributionImage: String? = null,
    var attributionUrl: String? = null,
    var attributionName: String? = null,
    var profileTag: String? = null,
    var displayLineType: String? = null,
    var entityExpiredTimeMillis: Long? = null,
    var sourceType: String? = null,
    var lastAccessTimeMillis: Long? = null,
    var profileIconType: String? = null,
    var reputationCategoryId: Int? = null,
    var categoryName: String? = null,
    var displayCategoryName: String? = null,
    var lineTypeId: String? = null,
    var displayDetail: String? = null,
    var displayDescription: String? = null,
    var languageTag: String? = null,
    var displayBackgroundUrl: String? = null,
    var displayBackgroundAssetType: String? = null,
    var id: Long = 0
)
