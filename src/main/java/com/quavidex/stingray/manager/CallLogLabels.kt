/*
 * Turns call-log entries, lookup-history entries and reputation values into short fixed label
 * strings, keeping no state. getCallLogLabel walks an ordered chain of checks over block status,
 * identity source, private number, spam or fraud reputation, entity type, name and name
 * visibility, and the first check that matches decides the label. getLookupLabel does the same for
 * lookup history with fewer cases, and the two reputation methods map one enum value each.
 */
package com.quavidex.stingray.manager

import com.google.common.base.Strings
import com.quavidex.client.model.ReputationLevel
import com.quavidex.stingray.model.BlockStatus
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.LookupHistoryEntry
import com.quavidex.stingray.model.ReputationDataItem
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.util.JsonUtils
import app.identity.isFraud
import app.identity.isSpam

open class CallLogLabels {
    companion object {
        fun getCallLogLabel(item: CallLogItem, nameVisible: Boolean? = null): String {
            return when {
                // Any block status other than these two wins outright, so a blocked saved contact
                // still gets "blocked".
                item.blockStatus == BlockStatus.NOT_BLOCKED || item.blockStatus == BlockStatus.WHITE_LISTED -> {
                    when {
                        item.identityData.identitySource == IdentitySource.CONTACT -> "saved_contact"
                        JsonUtils.isPrivateNumber(item.phone) -> "private"
                        // A null nameVisible counts as visible here and gives "flagged"; only an
                        // explicit false gives "flagged_upsell".
                        item.reputationDataItem.isSpam() || item.reputationDataItem
                            .isFraud() -> if (nameVisible != false) "flagged" else "flagged_upsell"
                        else -> {
                            when {
                                // A hidden person name reports "name_available" even when the name
                                // field is empty, because this case is checked before the name.
                                item.identityData.entityType == EntityType.PERSON && nameVisible == false -> "name_available"
                                // A screener-sourced entry skips this branch even when it has a
                                // name, so it falls through to "screened".
                                !Strings.isNullOrEmpty(item.identityData.name) && item.identityData.identitySource != IdentitySource.SCREENER -> {
                                    when {
                                        item.identityData.entityType == EntityType.PERSON -> "identified_person"
                                        item.identityData.entityType == EntityType.BUSINESS -> "identified_business"
                                        else -> "identified"
                                    }
                                }
                                item.identityData.identitySource == IdentitySource.SCREENER -> "screened"
                                else -> "unidentified"
                            }
                        }
                    }
                }
                else -> "blocked"
            }
        }

        fun getLookupLabel(item: LookupHistoryEntry, nameVisible: Boolean?): String {
            return when {
                // As in getCallLogLabel, a null nameVisible counts as visible; a business gets
                // "business" whatever nameVisible is.
                item.entityType == EntityType.PERSON && (nameVisible == true || nameVisible == null) -> "identified"
                item.entityType == EntityType.PERSON && nameVisible == false -> "name_available"
                item.entityType == EntityType.BUSINESS -> "business"
                else -> "unidentified"
            }
        }

        fun getReputationTypeLabel(item: ReputationDataItem): String {
            // The when has no else and covers every constant, so a new ReputationType constant
            // will not compile until it gets a label here.
            return when (item.reputationType) {
                ReputationType.OK -> "ok"
                ReputationType.UNCERTAIN -> "uncertain"
                ReputationType.SPAM -> "spam"
                ReputationType.FRAUD -> "fraud"
            }
        }

        fun getReputationLevelLabel(item: ReputationLevel): String {
            // Same exhaustive mapping, applied to the client's ReputationLevel enum.
            return when (item) {
                ReputationLevel.OK -> "ok"
                ReputationLevel.UNCERTAIN -> "uncertain"
                ReputationLevel.SPAM -> "spam"
                ReputationLevel.FRAUD -> "fraud"
            }
        }
    }
}
