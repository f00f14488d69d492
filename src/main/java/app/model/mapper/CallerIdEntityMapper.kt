/*
 * Rebuilds the client CallerId from the stored entity, whose columns may be null. Text columns
 * fall back to empty strings, the two time columns to 0, the category id to -1, and each enum
 * column is matched by name with a fixed default when missing or unmatched. The three attribution
 * columns are regrouped into one Attribution object, and the background is rebuilt from its url
 * and type columns.
 */
package app.model.mapper

import com.quavidex.client.model.AssetType
import com.quavidex.client.model.Attribution
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.DisplayBackground
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ProfileIconType
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType
import db.CallerIdEntity

/**
 * Enum matching uses ?.equals, so a null column yields false for every constant and lands on the
 * default; for example a null reputationLevel gives UNCERTAIN and a null sourceType gives
 * EVENT_PROFILE.
 */
fun CallerIdEntity.toCallerId() = CallerId(
    entityType = EntityType.values().firstOrNull { this.entityType?.equals(it.name) ?: false }
            ?: EntityType.UNKNOWN,
    reputationCategoryId = reputationCategoryId ?: -1,
    categoryName = categoryName ?: "",
    lineTypeId = lineTypeId ?: "",
    reputationLevel = ReputationLevel.values().firstOrNull { reputationLevel?.equals(it.name) ?: false }
            ?: ReputationLevel.UNCERTAIN,
    profileIcon = ProfileIconType.values().firstOrNull { profileIconType?.equals(it.name) ?: false }
            ?: ProfileIconType.NONE,
    displayName = displayName ?: "",
    displayDetail = displayDetail ?: "",
    displayDescription = displayDescription ?: "",
    displayImageUrl = displayImageUrl ?: "",
    attribution = Attribution(
        attributionImageUrl = attributionImage ?: "",
        attributionUrl = attributionUrl ?: "",
        attributionName = attributionName ?: ""
    ),
    profileTag = profileTag ?: "",
    phoneNumber = phoneNumber,
    expires = entityExpiredTimeMillis ?: 0L,
    sourceType = SourceType.values().firstOrNull { sourceType?.equals(it.name) ?: false }
            ?: SourceType.EVENT_PROFILE,
    timestamp = lastAccessTimeMillis ?: 0L,
    languageTag = languageTag ?: "",
    // A background exists only when a url is stored; an unmatched type then defaults to BG_FILE.
    background = displayBackgroundUrl?.let {
        DisplayBackground(
            type = AssetType.values().firstOrNull { displayBackgroundAssetType?.equals(it.name) ?: false }
                    ?: AssetType.BG_FILE,
            url = it)
    },
    displayCategoryName = displayCategoryName ?: "",
    displayLocation = displayLocation ?: "",
    displayLineType = displayLineType ?: ""
)
