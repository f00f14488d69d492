/*
 * Records one looked-up number with its name, entity type and reputation.
 */
package com.quavidex.stingray.model

import androidx.annotation.Keep

@Keep
data class LookupHistoryEntry(
        val phoneNumber: String,
        val name: String,
        val entityType: EntityType,
        val reputationType: ReputationType
) {
    /**
     * Set at construction outside the primary constructor, so equals, hashCode, toString and copy
     * ignore it, and a copy gets a fresh time.
     */
    val searched = System.currentTimeMillis()


    constructor(callLogItem: CallLogItem) : this(
            phoneNumber = callLogItem.phone,
            name = callLogItem.identityData.name,
            entityType = callLogItem.identityData.kind,
            reputationType = callLogItem.reputationDataItem.reputationType
    )
}
