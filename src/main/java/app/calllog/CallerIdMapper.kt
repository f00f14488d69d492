/*
 * Converts a client-side CallerId into the stingray CallerIdItem model. It first builds the nested
 * IdentityData, then wraps it with the phone, profile tag, verification status and reputation
 * data. A screener-supplied name takes over several fields that would otherwise come from the
 * CallerId.
 */
package app.calllog

import com.google.common.collect.ImmutableSet
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.VerificationStatus
import com.quavidex.stingray.model.AddressComponent
import com.quavidex.stingray.model.CallerIdItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.LineType
import com.quavidex.stingray.model.LineTypeItem
import com.quavidex.stingray.model.ReputationDataItem
import com.quavidex.stingray.model.ReputationType
import javax.inject.Inject

open class CallerIdMapper @Inject constructor() {

    /**
     * The identity source is chosen in this order: contact, then screener, then the CallerId's own
     * source type. A non-null screenerName also replaces the display name, forces the kind to
     * UNCATEGORIZED, blanks the reputation number and sets the reputation to UNCERTAIN. For
     * example, a screener name with isContact true gives source CONTACT but reputation UNCERTAIN.
     */
    fun mapFromCallerId(callerId: CallerId, isContact: Boolean = false, screenerName: String? = null): CallerIdItem {
        // The location text becomes the formatted street of a single address component. The
        // line-type tooltip is always empty, and the phone type map and shared identities are left
        // empty.
        val identityData = IdentityData.builder()
                .setName(screenerName ?: callerId.displayName)
                .setPhotoUri(callerId.displayImageUrl)
                .setIdentitySource(if (isContact) IdentitySource.CONTACT else if (screenerName != null) IdentitySource.SCREENER else callerId.sourceType.toIdentitySource())
                .setKind(if (screenerName != null) EntityType.UNCATEGORIZED else callerId.entityType.toStingrayEntityType())
                .setLineTypeItem(LineTypeItem.builder().setLineType(LineType.parse(callerId.lineTypeId)).setLineTypeDisplayName(callerId.displayLineType).setTooltip("").build())
                .setDisplayMessage(callerId.displayDescription)
                .setAddressComponents(listOf(AddressComponent.builder().setFormattedStreet(callerId.displayLocation).build()))
                .setPhoneTypeMap(emptyMap())
                .setSharedIdentities(ImmutableSet.of())
                .build()

        // Only verifiedBrand gives PASSED; every other case is NOT_VERIFIED.
        return CallerIdItem.builder()
                .setPhone(callerId.phoneNumber)
                .setProfileTag(callerId.profileTag)
                .setVerificationStatus(if (callerId.verifiedBrand) VerificationStatus.PASSED else VerificationStatus.NOT_VERIFIED)
                .setIdentityData(identityData)
                .setReputationDataItem(ReputationDataItem.newBuilder()
                        .setNumber(if (screenerName == null) callerId.displayCategoryName else "")
                        .setReputationType(if (screenerName != null) ReputationType.UNCERTAIN else callerId.reputationLevel.toReputationType())
                        .build())
                .build()
    }
}
