/*
 * Builds CallerId values from three sources: a server event-profile response, a caller ID line
 * already split into columns, or just a phone number when nothing is known. Each builder sets the
 * record's timestamp to the current time and sets an expiry. copyWithOverrides then replaces
 * chosen text fields of a built record and keeps the rest. toTextMessageEvent goes the other way,
 * turning a CallerId's timestamp into an outgoing text message event. No state is kept between
 * calls, so the methods can be called in any order.
 */
package callerid.mapping

import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.ingestion.EventProfileEventDTO
import com.quavidex.api.data.dto.places.AttributionDTO
import com.quavidex.api.data.dto.v3.DisplayBackgroundDTO
import com.quavidex.api.data.dto.v3.EventProfileResponseDTO
import com.quavidex.client.model.AssetType
import com.quavidex.client.model.Attribution
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.DisplayBackground
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.EventType
import com.quavidex.client.model.ProfileIconType
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType
import device.TimestampConverter
import java.security.InvalidParameterException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * CallerIdMapper
 *
 * Maps API responses and caller ID lines into CallerId.
 */
class CallerIdMapper {

    internal companion object

    /**
     * Known type strings map to their asset types, and any other string, including one in a
     * different letter case, falls back to BG_FILE. The url wins when it is not empty: for type
     * "video" with url "" and file "a.mp4" the result is BG_VIDEO with "a.mp4".
     */
    private fun toDisplayBackground(backgroundDTO: DisplayBackgroundDTO): DisplayBackground {
        return DisplayBackground(
            when (backgroundDTO.type) {
                "preloaded" -> AssetType.BG_PRELOADED
                "image" -> AssetType.BG_IMAGE
                "logo" -> AssetType.BG_LOGO
                "video" -> AssetType.BG_VIDEO
                "gif" -> AssetType.BG_GIF
                else -> AssetType.BG_FILE
            },
            if (backgroundDTO.url.isEmpty()) backgroundDTO.file else backgroundDTO.url
        )
    }

    /**
     * A null DTO and each null field become an empty string, so the Attribution never holds null.
     * The argument order is image, url, name, the same order parseCallerIdLine uses for columns 9
     * to 11.
     */
    fun toAttribution(attributionDTO: AttributionDTO?): Attribution {
        return if (attributionDTO == null) {
            Attribution("", "", "")
        } else {
            Attribution(
                attributionDTO.attributionImage ?: "",
                attributionDTO.attributionUrl ?: "",
                attributionDTO.attributionName ?: ""
            )
        }
    }

    fun getCallerName(callerId: CallerId?): String? {
        return callerId?.callerName
    }

    /**
     * Parse a split caller ID line.
     */
    fun parseCallerIdLine(
        line: Array<String>,
        expires: Long,
        sourceType: SourceType,
        languageTag: String
    ): CallerId {

        // Column 17 is the highest index read, so 18 columns is the minimum and any extra columns
        // are ignored. Other bad input still throws: the valueOf calls need the exact enum name,
        // case included, and a non-numeric category ID raises NumberFormatException.
        if (line.size < 18) throw InvalidParameterException("Input line invalid.")

        // A blank category ID is read as -1.
        val categoryIdPart = if (line[13].isEmpty()) "-1" else line[13]

        // Columns are not in constructor order. Matched against the argument order in toCallerId,
        // columns 13 to 17 fill the category and line-type fields, 12 the location, 2 to 5 the
        // display texts and image, and 0 and 1 the profile tag and phone number.
        return CallerId(
            EntityType.valueOf(line[8]),
            Integer.valueOf(categoryIdPart),
            line[14],
            line[15],
            line[16],
            line[17],
            line[12],
            ReputationLevel.valueOf(line[6]),
            ProfileIconType.valueOf(line[7]),
            line[2],
            line[3],
            line[4],
            line[5],
            Attribution(line[9], line[10], line[11]),
            line[0],
            line[1],
            expires,
            sourceType,
            System.currentTimeMillis(),
            languageTag,
        )
    }

    /**
     * Get unknown caller ID.
     */
    fun unknownCallerId(phoneNumber: String): CallerId {

        // An expiry of 0 is already in the past compared with the current timestamp set here. The
        // final constructor parameter is left out, so its default applies.
        return CallerId(
            EntityType.UNKNOWN,
            -1,
            "",
            "",
            "",
            "",
            "",
            ReputationLevel.UNCERTAIN,
            ProfileIconType.NONE,
            "",
            "",
            "",
            "",
            Attribution("", "", ""),
            "",
            phoneNumber,
            0L,
            SourceType.EVENT_PROFILE,
            System.currentTimeMillis(),
        )
    }

    /**
     * Override names in already parsed CallerId.
     */
    fun copyWithOverrides(
        callerId: CallerId,
        displayNameOverride: String?,
        displayDescriptionOverride: String?,
        displayDetailOverride: String?,
        locationOverride: String?,
        categoryNameOverride: String?,
        reportedNameOverride: String?,
        lineTypeNameOverride: String?,
    ): CallerId {
        // Each override applies only when it is neither null nor empty, so passing "" for the
        // display name keeps callerId.displayName. copy keeps every other field, including the
        // original timestamp and expiry.
        val displayName =
            if (displayNameOverride.isNullOrEmpty()) callerId.displayName else displayNameOverride

        val displayDetail =
            if (displayDetailOverride.isNullOrEmpty()) callerId.displayDetail else displayDetailOverride

        val displayDescription =
            if (displayDescriptionOverride.isNullOrEmpty()) callerId.displayDescription else displayDescriptionOverride

        val location =
            if (locationOverride.isNullOrEmpty()) callerId.location else locationOverride

        val reportedName = if (reportedNameOverride.isNullOrEmpty()) {
            callerId.reportedName
        } else {
            reportedNameOverride
        }

        val lineTypeName = if (lineTypeNameOverride.isNullOrEmpty()) {
            callerId.lineTypeName
        } else {
            lineTypeNameOverride
        }

        val categoryName = if (categoryNameOverride.isNullOrEmpty()) {
            callerId.categoryName
        } else {
            categoryNameOverride
        }

        return callerId.copy(
            displayName = displayName,
            displayDetail = displayDetail,
            displayDescription = displayDescription,
            location = location,
            reportedName = reportedName,
            categoryName = categoryName,
            lineTypeName = lineTypeName
        )
    }

    /**
     * Convert an API response to a CallerId.
     */
    fun toCallerId(
        dto: EventProfileResponseDTO,
        validTime: Long,
        sourceType: SourceType,
        phoneNumber: String,
        languageTag: String
    ): CallerId {

        // Any validTime of 0 or more is an offset from now, so 0 expires at once. A negative value
        // picks a default from the DTO's reputationLevel: one day (86,400,000 ms) for FRAUD or
        // SPAM, otherwise seven days (604,800,000 ms). The reputation stored in the CallerId comes
        // from reputationLevelName instead, so the two can disagree.
        val expiryTime =
            if (validTime > -1) {
                System.currentTimeMillis() + validTime
            } else if (dto.reputationLevel == com.quavidex.api.data.dto.v3.ReputationLevel.FRAUD ||
                dto.reputationLevel == com.quavidex.api.data.dto.v3.ReputationLevel.SPAM
            ) {
                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
            } else {
                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)
            }

        // The server sends the names in lower case ("spam", "business"), so they match the enum
        // names ignoring case. An unknown name falls back to UNKNOWN, and the same holds for
        // reputation (UNCERTAIN) and icon (NONE) below.
        val entityTypeFromServer =
            EntityType.values().firstOrNull { it.name.equals(dto.profileDetails.entityTypeName, ignoreCase = true) }
                ?: EntityType.UNKNOWN


        // The clock is read again here, so the timestamp can be a few milliseconds later than the
        // base used for the expiry. Background and verifiedBrand are passed by name after the
        // positional arguments.
        return CallerId(
            entityTypeFromServer,
            dto.profileDetails.reputationCategoryId,
            dto.profileDetails.reputationCategoryName,
            dto.profileDetails.reputationCategoryReportedName,
            dto.profileDetails.lineTypeId,
            dto.profileDetails.lineTypeName,
            dto.profileDetails.location,
            ReputationLevel.values().firstOrNull { it.name.equals(dto.reputationLevelName, ignoreCase = true) }
                ?: ReputationLevel.UNCERTAIN,
            ProfileIconType.values().firstOrNull { it.name.equals(dto.profileIconName, ignoreCase = true) }
                ?: ProfileIconType.NONE,
            dto.displayName,
            dto.displayDetail,
            dto.displayDescription,
            dto.displayImageUrl,
            toAttribution(dto.attributionDTO),
            dto.profileTag,
            phoneNumber,
            expiryTime,
            sourceType,
            System.currentTimeMillis(),
            languageTag,
            background = toDisplayBackground(dto.displayBackgroundDTO),
            verifiedBrand = dto.verified
        )
    }

    /**
     * Create an outgoing text message EventProfileEventDTO for the given phone.
     */
    fun toTextMessageEvent(
        phoneWithMetaDTO: PhoneWithMetaDTO,
        data: CallerId
    ): EventProfileEventDTO {

        // Only data.timestamp is taken from the CallerId. Direction and type are fixed to outgoing
        // text message, the phone is passed through as given, and the token list is always empty.
        val builder = EventProfileEventDTO.Builder()
            .setDirection(EventDirection.OUTGOING.value)
            .setPhone(phoneWithMetaDTO)
            .setTimestamp(TimestampConverter.toIngestionTimestamp(data.timestamp))
            .setType(EventType.TEXT_MESSAGE.value)
            .setTokensDTOList(ArrayList())
        return builder.build()
    }
}
