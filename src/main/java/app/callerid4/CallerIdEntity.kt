/*
 * Holds one caller-identification record as a Realm object so it can be stored. The primary
 * constructor takes every field as a parameter with a blank or zero default. The secondary
 * constructor fills those fields from a CallerId's attribution, display fields and enum names.
 * Each parameter seeds a matching mutable property that Realm persists.
 */
package app.callerid4

import com.quavidex.client.model.CallerId
import io.realm.RealmObject
import java.util.UUID

/**
 * Every parameter has a default, so the class can also be built with no arguments, which Realm
 * needs for its model classes.
 */
open class CallerIdEntity(
    sourceId: Int = 0,
    phone: String = "",
    attributionImage: String = "",
    attributionUrl: String = "",
    attributionName: String = "",
    categoryName: String = "",
    displayCategoryName: String = "",
    displayDetail: String = "",
    displayImageUrl: String = "",
    displayLineType: String = "",
    displayLocation: String = "",
    displayName: String = "",
    displayPhoneNumber: String = "",
    entityType: String = "",
    lineTypeId: String = "",
    profileIconType: String = "",
    profileTag: String = "",
    score: Int = 0,
    reputationLevel: String = "",
    flagged: Boolean = false,
    key: String = UUID.randomUUID().toString()
): RealmObject() {

    // Copies the caller id fields; the key keeps its random default
    constructor(sourceId: Int, phone: String, callerId: CallerId): this(
        sourceId,
        phone,
        callerId.attribution.attributionImageUrl,
        callerId.attribution.attributionUrl,
        callerId.attribution.attributionName,
        callerId.categoryName,
        callerId.displayCategoryName,
        callerId.displayDetail,
        callerId.displayImageUrl,
        callerId.displayLineType,
        callerId.displayLocation,
        callerId.displayName,
        callerId.displayPhoneNumber,
        callerId.entityType.name,
        callerId.lineTypeId,
        callerId.profileIcon.name,
        callerId.profileTag,
        callerId.reputationCategoryId,
        callerId.reputationLevel.name,
        callerId.isFlagged
    )

    var source_id: Int = sourceId

    var phone: String = phone

    var attribution_image: String = attributionImage
    var attribution_url: String = attributionUrl
    var attribution_name: String = attributionName
    var category_name: String = categoryName
    var display_category_name: String = displayCategoryName
    var display_detail: String = displayDetail
    var display_image_url: String = displayImageUrl
    var display_line_type: String = displayLineType
    var display_location: String = displayLocation
    var display_name: String = displayName
    var display_phone_number: String = displayPhoneNumber
    /**
     * Holds the enum constant's name as a plain String rather than the enum itself;
     * profile_icon_type and reputation_level are filled the same way by the secondary constructor.
     */
    var entity_type: String = entityType
    var line_type_id: String = lineTypeId
    var profile_icon_type: String = profileIconType
    var profile_tag: String = profileTag
    var score: Int = score
    var reputation_level: String = reputationLevel
    var flagged: Boolean = flagged

    /**
     * Defaults to a fresh random UUID string for each instance, so two entities built for the same
     * source and phone get different keys unless a key is passed in.
     */
    var lookupKey: String = key

    companion object
}
