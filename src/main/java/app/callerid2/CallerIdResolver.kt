/*
 * Turns a user's local override for a phone number into a CallerId, either by merging it into an
 * existing lookup result or by building one from the override alone. resolve picks the path by
 * whether a lookup result is present. Both paths map the override's category id to a reputation
 * level through reputationFor and to an icon through profileIconFor. Both also set the source tag
 * "localOverride", SourceType.LOCAL_OVERRIDE, Long.MAX_VALUE and the current time. Category id 1
 * counts as OK, and it clears the risk-derived names.
 */
package app.callerid2

import app.translation.LocalOverrideId
import com.quavidex.client.model.Attribution
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ProfileIconType
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType

class CallerIdResolver {
    /**
     * Category ids that reputationFor classes as FRAUD; any other id except 1 falls to SPAM.
     */
    private val fraudCodes = listOf(8, 9, 1000, 1003, 1004, 1005, 1006, 1007)
    private fun createLocalOverrideCallerId(localOverrideId: LocalOverrideId): CallerId {
        val reputationLevel = reputationFor(localOverrideId.reputationCategoryId)
        // A non-empty reported name other than the excluded literal wins. Otherwise id 1 gets an
        // empty name and every other id shows the category name, so an empty reported name with id
        // 9 yields categoryName.
        val displayName = if (localOverrideId.reportedName.isNotEmpty() && localOverrideId.reportedName != "~Disp9") {
            localOverrideId.reportedName
        } else if (localOverrideId.reputationCategoryId == 1) {
            ""
        } else {
            localOverrideId.categoryName
        }
        return CallerId(
            EntityType.UNKNOWN,
            localOverrideId.reputationCategoryId,
            localOverrideId.categoryName,
            "",
            "",
            "",
            "",
            reputationLevel,
            profileIconFor(reputationLevel),
            displayName,
            "",
            "",
            "",
            Attribution("", "", ""),
            "localOverride",
            localOverrideId.formattedPhoneNumber,
            Long.MAX_VALUE,
            SourceType.LOCAL_OVERRIDE,
            System.currentTimeMillis()
        )
    }

    /**
     * Only SPAM and FRAUD get an icon; OK and any other level get NONE.
     */
    private fun profileIconFor(reputationLevel: ReputationLevel): ProfileIconType {
        return when (reputationLevel) {
            ReputationLevel.SPAM -> ProfileIconType.WARN
            ReputationLevel.FRAUD -> ProfileIconType.STOP
            else -> ProfileIconType.NONE
        }
    }

    /**
     * Id 1 is OK and ids in fraudCodes are FRAUD; everything else, including 0 and -1, is SPAM.
     */
    private fun reputationFor(categoryId: Int): ReputationLevel {
        return when {
            categoryId == 1 -> ReputationLevel.OK
            categoryId in fraudCodes -> ReputationLevel.FRAUD
            else -> ReputationLevel.SPAM
        }
    }

    /**
     * Keeps the lookup's entity type, line type, location, attribution and phone number.
     * Reputation, category and display name come from the override.
     */
    private fun mergeLocalOverride(callerId: CallerId, localOverrideId: LocalOverrideId): CallerId {
        val overrideCategoryId = localOverrideId.reputationCategoryId
        var displayCategory = localOverrideId.categoryName
        var baseDisplayName: String
        // An OK override shows no category label.
        if (overrideCategoryId == 1) {
            displayCategory = ""
        }
        // An OK override keeps the looked-up name only when the lookup was neither SPAM nor FRAUD
        // and had a name. Otherwise it reaches the final else branch and gets an empty name.
        if (overrideCategoryId == 1 && !(callerId.reputationLevel).isHighRisk() && callerId.displayName.isNotEmpty()) {
            baseDisplayName = callerId.displayName
        } else {
            if (overrideCategoryId != 1) {
                if (localOverrideId.reportedName.isNotEmpty() && localOverrideId.reportedName != "~Disp9") {
                    baseDisplayName = localOverrideId.reportedName
                } else if (overrideCategoryId == -1 || overrideCategoryId == 1) {
                    baseDisplayName = if (callerId.displayName.isNotEmpty()) {
                        callerId.displayName
                    } else {
                        ""
                    }
                } else {
                    // Any other id shows the override's category name; for example, id 9 with no
                    // reported name shows categoryName.
                    baseDisplayName = displayCategory

                }
            } else {
                baseDisplayName = ""
            }


        }

        val baseCategoryName: String
        val baseCountry: String
        // The lookup's category name and description carry over only when the lookup already has
        // the same category id as the override; otherwise both are cleared.
        if (callerId.reputationCategoryId == overrideCategoryId) {
            baseCategoryName = callerId.categoryName
            baseCountry = callerId.displayDescription
        } else {
            baseCategoryName = ""
            baseCountry = ""
        }

        val baseLabel: String
        // The lookup's image URL survives only for an OK override on a lookup that was not high
        // risk.
        if (overrideCategoryId == 1 && !(callerId.reputationLevel).isHighRisk()) {
            baseLabel = callerId.displayImageUrl
        } else {
            baseLabel = ""
        }

        val finalReputationLevel = reputationFor(overrideCategoryId)
        // The image argument is cleared again when the final level is high risk. Because the final
        // level is OK only for id 1, this repeats the condition checked when baseLabel was chosen.
        return CallerId(
            callerId.entityType,
            overrideCategoryId,
            displayCategory,
            "",
            callerId.lineTypeId,
            callerId.lineTypeName,
            callerId.location,
            finalReputationLevel,
            profileIconFor(finalReputationLevel),
            baseDisplayName,
            baseCategoryName,
            baseCountry,
            if (finalReputationLevel.isHighRisk()) "" else baseLabel,
            callerId.attribution,
            "localOverride",
            callerId.phoneNumber,
            Long.MAX_VALUE,
            SourceType.LOCAL_OVERRIDE,
            System.currentTimeMillis()
        )
    }

    /**
     * A null lookup result means the CallerId is built from the override alone, with
     * EntityType.UNKNOWN and an empty attribution.
     */
    fun resolve(callerId: CallerId?, localOverrideId: LocalOverrideId): CallerId {
        return if (callerId != null) {
            mergeLocalOverride(callerId, localOverrideId)
        } else {
            createLocalOverrideCallerId(localOverrideId)
        }

    }
}
