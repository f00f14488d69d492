/*
 * Flattens a CallerId into the stored entity, writing each enum as its name and splitting
 * attribution and background into separate columns, the reverse of toCallerId.
 */
package app.model.mapper

import com.quavidex.client.model.CallerId
import db.CallerIdEntity

/**
 * A null background stores null in both background columns, which toCallerId reads back as no
 * background; a present one keeps its type name so the round trip restores it.
 */
fun CallerId.toCallerIdEntity() = CallerIdEntity(
    phoneNumber = phoneNumber,
    entityType = entityType.name,
    reputationLevel = reputationLevel.name,
    displayName = displayName,
    displayLocation = displayLocation,
    displayImageUrl = displayImageUrl,
    attributionImage = attribution.attributionImageUrl,
    attributionUrl = attribution.attributionUrl,
    attributionName = attribution.attributionName,
    profileTag = profileTag,
    displayLineType = displayLineType,
    entityExpiredTimeMillis = expires,
    sourceType = sourceType.name,
    lastAccessTimeMillis = timestamp,
    profileIconType = profileIcon.name,
    reputationCategoryId = reputationCategoryId,
    categoryName = categoryName,
    displayCategoryName = displayCategoryName,
    lineTypeId = lineTypeId,
    displayDetail = displayDetail,
    displayDescription = displayDescription,
    languageTag = languageTag,
    displayBackgroundUrl = background?.url,
    displayBackgroundAssetType = background?.type?.name
)
