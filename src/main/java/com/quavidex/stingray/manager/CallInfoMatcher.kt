/*
 * Decides whether a call matches a filter written as semicolon-separated name=value text, such as
 * "direction=incoming;min_duration=30". parseInfo splits the text into definitions and passes each
 * value to the parser lambda for its name. Each lambda returns a new copy of the immutable
 * ParsedCallInfo with one field set. matches then checks each non-null field against the call's
 * direction, caller id and duration, and rejects the call at the first check that fails. Malformed
 * text throws InvalidParameterException from parsing, and matches does not catch it.
 */
package com.quavidex.stingray.manager

import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.ProfileIconType
import com.quavidex.client.model.ReputationLevel
import java.security.InvalidParameterException

class CallInfoMatcher {
    /**
     * Blank info returns false here, even though parseInfo would turn it into an all-null filter
     * that matches everything. For example, "direction=incoming;min_duration=30" with an incoming
     * 10-second call passes the direction check and then fails at the minimum duration.
     */
    fun matches(info: String, direction: EventDirection, callerIdWithSource: CallerIdWithSource, duration: Int): Boolean {
        if (info.isBlank()) {
            return false
        }

        val parsedInfo = parseInfo(info)

        // A null field means the filter set no rule for it, so that criterion is skipped.
        if (parsedInfo.allowedDirections != null && !parsedInfo.allowedDirections.contains(direction)) {
            return false
        }

        if (parsedInfo.allowedEntities != null && !parsedInfo.allowedEntities.contains(callerIdWithSource.callerId.entityType)) {
            return false
        }

        if (parsedInfo.allowedReputations != null && !parsedInfo.allowedReputations.contains(callerIdWithSource.callerId.reputationLevel)) {
            return false
        }

        // Both duration bounds are inclusive: with min_duration=30, a duration of exactly 30
        // passes.
        if (parsedInfo.minDuration != null && duration < parsedInfo.minDuration) {
            return false
        }

        if (parsedInfo.maxDuration != null && duration > parsedInfo.maxDuration) {
            return false
        }

        if (parsedInfo.contact != null && parsedInfo.contact != callerIdWithSource.isContact) {
            return false
        }

        // This check and the three below compare the flag with whether the text field is
        // non-blank. So has_avatar=no requires a blank image URL, and a URL of only spaces counts
        // as having no avatar.
        if (parsedInfo.avatar != null && parsedInfo.avatar != callerIdWithSource.callerId.displayImageUrl.isNotBlank()) {
            return false
        }

        if (parsedInfo.name != null && parsedInfo.name != callerIdWithSource.callerId.displayName.isNotBlank()) {
            return false
        }

        if (parsedInfo.description != null && parsedInfo.description != callerIdWithSource.callerId.displayDescription.isNotBlank()) {
            return false
        }

        if (parsedInfo.detail != null && parsedInfo.detail != callerIdWithSource.callerId.displayDetail.isNotBlank()) {
            return false
        }

        // The call matches only when its profile icon is one of the listed types.
        if (parsedInfo.allowedIconTypes != null && !parsedInfo.allowedIconTypes.contains(callerIdWithSource.callerId.profileIcon)) {
            return false
        }

        return true
    }

    /**
     * Later definitions of the same variable overwrite earlier ones, because each parser replaces
     * its field in the copy it returns. For example, "direction=incoming;direction=outgoing" ends
     * with only OUTGOING allowed.
     */
    fun parseInfo(info: String): ParsedCallInfo {
        var parsedInfo = ParsedCallInfo()

        if (info.isBlank()) {
            // No variables
            return parsedInfo
        }

        // A trailing or doubled ';' produces blank pieces, and the loop skips those instead of
        // rejecting them.
        val variableDefinitions = info.split(";")
        if (variableDefinitions.isEmpty()) {
            // No variables
            return parsedInfo
        }

        for (variableDefinition in variableDefinitions) {
            if (variableDefinition.isBlank()) {
                // Empty definition
                continue
            }

            if (!variableDefinition.contains("=")) {
                throw InvalidParameterException("Call info definition doesn't contain '='")
            }

            // After the contains check and the size check, split holds exactly a name and a value.
            // "a=b=c" is rejected, and "a=" fails at the blank-value check below.
            val split = variableDefinition.split("=")
            if (split.size > 2) {
                throw InvalidParameterException("Call info definition contain more than one '='")
            }

            // Names are trimmed but matched case-sensitively, so " direction " is accepted and
            // "Direction" throws.
            val variableName = split.first().trim()
            if (!parsers.containsKey(variableName)) {
                throw InvalidParameterException("Call info definition contain invalid variable '$variableName'")
            }

            val variableValue = split.last().trim()
            if (variableValue.isBlank()) {
                throw InvalidParameterException("Call info definition contains blank value for variable '$variableName'")
            }

            // The name was checked against the map above, so the lookup finds a parser; its result
            // replaces the accumulated state.
            parsedInfo = parsers[variableName]!!.invoke(parsedInfo, variableValue)
        }

        return parsedInfo
    }

    /**
     * The keys of this map are the only variable names the filter accepts. Each lambda receives
     * the current state and the trimmed value, and it throws on any value it does not recognise.
     */
    private val parsers = mapOf<String, (ParsedCallInfo, String) -> ParsedCallInfo>(
        "direction" to { parsedInfo, value ->
            val directions = mutableListOf<EventDirection>()
            // Items are split on ',' and trimmed before lookup. An empty item, as in "incoming,",
            // matches no case and throws.
            for (item in value.split(",")) {
                val direction = when (item.trim()) {
                    "outgoing" -> EventDirection.OUTGOING
                    "incoming" -> EventDirection.INCOMING
                    else -> throw InvalidParameterException("Call info 'direction' value is invalid")
                }
                directions.add(direction)
            }

            if (directions.isEmpty()) {
                throw InvalidParameterException("Call info 'direction' value is invalid")
            }

            // Repeated items such as "incoming,incoming" are kept as they are; they only duplicate
            // list entries and do not change which calls match.
            parsedInfo.copy(allowedDirections = directions)
        },
        "entity" to { parsedInfo, value ->
            val entities = mutableListOf<EntityType>()
            for (item in value.split(",")) {
                val entity = when (item.trim()) {
                    "unknown" -> EntityType.UNKNOWN
                    "person" -> EntityType.PERSON
                    "business" -> EntityType.BUSINESS
                    else -> throw InvalidParameterException("Call info 'entity' value is invalid")
                }
                entities.add(entity)
            }

            if (entities.isEmpty()) {
                throw InvalidParameterException("Call info 'entity' value is invalid")
            }

            parsedInfo.copy(allowedEntities = entities)
        },
        "reputation" to { parsedInfo, value ->
            val reputations = mutableListOf<ReputationLevel>()
            for (item in value.split(",")) {
                val reputation = when (item.trim()) {
                    "uncertain" -> ReputationLevel.UNCERTAIN
                    "spam" -> ReputationLevel.SPAM
                    "ok" -> ReputationLevel.OK
                    "fraud" -> ReputationLevel.FRAUD
                    else -> throw InvalidParameterException("Call info 'reputation' value is invalid")
                }
                reputations.add(reputation)
            }

            if (reputations.isEmpty()) {
                throw InvalidParameterException("Call info 'reputation' value is invalid")
            }

            parsedInfo.copy(allowedReputations = reputations)
        },
        "min_duration" to { parsedInfo, value ->
            val duration = value.toIntOrNull()
            // toIntOrNull accepts an optional sign and digits only. "30s", "1.5" and numbers
            // outside the Int range all throw here.
            if (duration == null) {
                throw InvalidParameterException("Call info 'min_duration' value is invalid")
            }

            parsedInfo.copy(minDuration = duration)
        },
        "max_duration" to { parsedInfo, value ->
            val duration = value.toIntOrNull()
            if (duration == null) {
                throw InvalidParameterException("Call info 'max_duration' value is invalid")
            }

            // Negative values are accepted as given.
            parsedInfo.copy(maxDuration = duration)
        },
        "contact" to { parsedInfo, value ->
            val contact = when (value) {
                "yes" -> true
                "no" -> false
                else -> throw InvalidParameterException("Call info 'contact' value is invalid")
            }

            // The yes/no value must be lowercase and exact, so "Yes" or "true" throws.
            parsedInfo.copy(contact = contact)
        },
        "has_avatar" to { parsedInfo, value ->
            val hasAvatar = when (value) {
                "yes" -> true
                "no" -> false
                else -> throw InvalidParameterException("Call info 'has_avatar' value is invalid")
            }

            // The variable has_avatar sets the avatar field, which matches compares against a
            // non-blank displayImageUrl.
            parsedInfo.copy(avatar = hasAvatar)
        },
        "has_name" to { parsedInfo, value ->
            val hasName = when (value) {
                "yes" -> true
                "no" -> false
                else -> throw InvalidParameterException("Call info 'has_name' value is invalid")
            }

            // has_name sets name, which is compared with a non-blank displayName.
            parsedInfo.copy(name = hasName)
        },
        "has_description" to { parsedInfo, value ->
            val hasDescription = when (value) {
                "yes" -> true
                "no" -> false
                else -> throw InvalidParameterException("Call info 'has_description' value is invalid")
            }

            // has_description sets description, which is compared with a non-blank
            // displayDescription.
            parsedInfo.copy(description = hasDescription)
        },
        "has_detail" to { parsedInfo, value ->
            val hasDetail = when (value) {
                "yes" -> true
                "no" -> false
                else -> throw InvalidParameterException("Call info 'has_detail' value is invalid")
            }

            // has_detail sets detail, which is compared with a non-blank displayDetail.
            parsedInfo.copy(detail = hasDetail)
        },
        "icon_type" to { parsedInfo, value ->
            val iconType = mutableListOf<ProfileIconType>()
            // Accepts the six icon names below, in any order and in any combination, separated by
            // commas.
            for (item in value.split(",")) {
                val type = when (item.trim()) {
                    "business" -> ProfileIconType.BUSINESS
                    "person" -> ProfileIconType.PERSON
                    "premium" -> ProfileIconType.PREMIUM
                    "none" -> ProfileIconType.NONE
                    "stop" -> ProfileIconType.STOP
                    "warn" -> ProfileIconType.WARN
                    else -> throw InvalidParameterException("Call info 'icon_type' value is invalid")
                }
                iconType.add(type)
            }

            if (iconType.isEmpty()) {
                throw InvalidParameterException("Call info 'icon_type' value is invalid")
            }

            parsedInfo.copy(allowedIconTypes = iconType)
        }
    )

    /**
     * Holds the parsed filter. Every field defaults to null, and a null field means no constraint,
     * so the default instance matches any call passed to matches. Instances are never changed;
     * parsers build new ones with copy.
     */
    data class ParsedCallInfo(
        val allowedDirections: List<EventDirection>? = null,
        val allowedEntities: List<EntityType>? = null,
        val allowedReputations: List<ReputationLevel>? = null,
        val minDuration: Int? = null,
        val maxDuration: Int? = null,
        val contact: Boolean? = null,
        val avatar: Boolean? = null,
        val name: Boolean? = null,
        val description: Boolean? = null,
        val detail: Boolean? = null,
        val allowedIconTypes: List<ProfileIconType>? = null
    )
}
