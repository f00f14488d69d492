/*
 * Translates client-model enums into their stingray counterparts; each when has no else branch, so
 * a constant added to a source enum stops compilation until it is mapped here.
 */
package app.calllog

import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.util.CallerIdUtil

fun com.quavidex.client.model.EntityType.toStingrayEntityType() =
    when (this) {
        com.quavidex.client.model.EntityType.BUSINESS -> EntityType.BUSINESS
        com.quavidex.client.model.EntityType.PERSON -> EntityType.PERSON
        // Unknown entities become uncategorized rather than failing.
        com.quavidex.client.model.EntityType.UNKNOWN -> EntityType.UNCATEGORIZED
    }

fun SourceType.toIdentitySource() =
    when (this) {
        // All three profile sources count as API data, while cache and local override map to
        // DB_API.
        SourceType.BUSINESS_PROFILE -> IdentitySource.API
        SourceType.EVENT_PROFILE -> IdentitySource.API
        SourceType.PHONE_LOOKUP_PROFILE -> IdentitySource.API
        SourceType.PROFILE_CACHE -> IdentitySource.DB_API
        SourceType.LOCAL_OVERRIDE -> IdentitySource.DB_API
    }

/**
 * Only two directions exist, each mapped to its same-named CallerIdUtil value.
 */
fun EventDirection.toCallDirection() =
    when (this) {
        EventDirection.INCOMING -> CallerIdUtil.CallDirection.INCOMING
        EventDirection.OUTGOING -> CallerIdUtil.CallDirection.OUTGOING
    }

fun ReputationLevel.toReputationType() =
    when (this) {
        ReputationLevel.OK -> ReputationType.OK
        ReputationLevel.SPAM -> ReputationType.SPAM
        ReputationLevel.UNCERTAIN -> ReputationType.UNCERTAIN
        ReputationLevel.FRAUD -> ReputationType.FRAUD
    }
