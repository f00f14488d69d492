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
 * Every nullable column gets a non-null default: strings become "", numbers 0. Enum names that are
 * null or unknown fall back to a fixed constant.
 */
fun CallerIdEntity.toCallerId() = CallerId(
    entityType = EntityType.values().firstOrNull { this.entityType?.equals(it.name) ?: false }
            ?: EntityType.UNKNOWN,
    score = score ?: 0,
    name = name ?: "",
    city = city ?: "",
    state = state ?: "",
    countryCode = countryCode ?: "",
    attribution = Attribution(
        attributionName = attributionName ?: "",
        attributionUrl = attributionUrl ?: "",
        attributionLabel = attributionLabel ?: ""
    ),
    description = description ?: "",
    serviceName = serviceName ?: "",
    profileUrl = profileUrl ?: "",
    profileIconType = ProfileIconType.values().firstOrNull { profileIconType?.equals(it.name) ?: false }
            ?: ProfileIconType.NONE,
    logoUrl = logoUrl ?: "",
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    background = backgroundPath?.let {
        // A background exists only when a path is stored. An unmatched type then defaults to
        // BG_FILE, and no path gives DisplayBackground().
        DisplayBackground(
            type = AssetType.values().firstOrNull { backgroundType?.equals(it.name) ?: false }
                    ?: AssetType.BG_FILE,
            path = it)
    } ?: DisplayBackground(),
    headerUrl = headerUrl ?: "",
    sourceType = SourceType.values().firstOrNull { sourceType?.equals(it.name) ?: false }
            ?: SourceType.EVENT_PROFILE,
    sourceName = sourceName ?: "",
    updatedAtMillis = updatedAtMillis ?: 0L,
    sourceTimestamp = sourceTimestamp ?: 0L,
    reputationLevel = ReputationLevel.values().firstOrNull { reputationLevel?.equals(it.name) ?: false }
            ?: ReputationLevel.UNCERTAIN
)
