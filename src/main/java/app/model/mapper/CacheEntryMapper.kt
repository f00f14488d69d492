/*
 * Builds a cache record from the override object, copying its fields unchanged and setting
 * expiresAt to the current time in milliseconds.
 */
package app.model.mapper

import app.translation.LocalOverrideId
import db.CacheRecord

fun LocalOverrideId.toCacheRecord() =
    CacheRecord(
        formattedPhoneNumber = formattedPhoneNumber,
        reportedName = reportedName,
        userComment = userComment,
        categoryName = categoryName,
        reputationCategoryId = reputationCategoryId,
        profileTag = profileTag,
        expiresAt = System.currentTimeMillis()
    )
