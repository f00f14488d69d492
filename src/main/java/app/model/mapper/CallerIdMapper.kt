package app.model.mapper

import com.quavidex.client.model.CallerId
import db.CallerIdEntity

/**
 * Enum fields are stored by name so toCallerId can match them back. Renaming a constant makes
 * stored rows fall back to defaults.
 */
fun CallerId.toCallerRecord() = CallerIdEntity(
    entityType = entityType.name,
    score = score,
    name = name,
    city = city,
    state = state,
    countryCode = countryCode,
    attributionName = attribution.attributionName,
    attributionUrl = attribution.attributionUrl,
    attributionLabel = attribution.attributionLabel,
    description = description,
    serviceName = serviceName,
    profileUrl = profileUrl,
    profileIconType = profileIconType.name,
    logoUrl = logoUrl,
    firstName = firstName,
    lastName = lastName,
    backgroundType = background.type.name,
    backgroundPath = background.path,
    headerUrl = headerUrl,
    sourceType = sourceType.name,
    sourceName = sourceName,
    updatedAtMillis = updatedAtMillis,
    sourceTimestamp = sourceTimestamp,
    reputationLevel = reputationLevel.name
)
