/*
 * Maps a cache record to the override object, turning null text fields into empty strings and a
 * null category id into 0.
 */
package app.model.mapper

import app.translation.LocalOverrideId
import db.CacheRecord

fun CacheRecord.toDtoCacheEntry() =
    LocalOverrideId(
        formattedPhoneNumber = formattedPhoneNumber,
        reportedName = reportedName ?: "",
        userComment = userComment ?: "",
        categoryName = categoryName ?: "",
        reputationCategoryId = reputationCategoryId ?: 0,
        profileTag = profileTag ?: ""
    )
