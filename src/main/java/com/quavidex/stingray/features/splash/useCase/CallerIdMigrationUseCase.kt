/*
 * Copies caller-id records from the local repository into the caller-id UI library, then asks the
 * call log to refresh fully once every record has been acknowledged. launchMigration reads records
 * for the stored lastSyncedCallLogId and maps them by source_id. It then collects the flow of
 * acknowledged source ids and writes each one back into that preference, so the preference records
 * how far the migration has gone.
 */
package com.quavidex.stingray.features.splash.useCase

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ReputationLevel
import com.quavidex.stingray.data.db.CallerIdRepository
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger

class CallerIdMigrationUseCase(
    private val userSharedPreferences: ClientPreferences,
    private val callerIdProvider: CallerIdRepository,
    private val rxEventBus: RxEventBus
) {
    /**
     * The work runs in GlobalScope on the main dispatcher, so it outlives the caller; the returned
     * Job is the only handle for cancelling it.
     */
    fun launchMigration() = GlobalScope.launch(Dispatchers.Main) {
        Logger.tag("GalreNixLog").log("Migration started")
        // Keyed by source_id, so a duplicate source_id keeps the later record and the map can be
        // smaller than the result list.
        val realmCallerIds = mutableMapOf<Int, CallerId>()
        val result = callerIdProvider.getCallerIds(userSharedPreferences.lastSyncedCallLogId)
        if (!result.isNullOrEmpty()) {
            result.forEach {
                // Null text fields become empty strings, while the phone number and the flagged
                // value pass through unchanged.
                realmCallerIds[it.source_id] = CallerId(
                    EntityType.from(it.entity_type),
                    displayName = it.display_name ?: "",
                    displayCategoryName = it.display_category_name ?: "",
                    displayDetail = it.display_detail ?: "",
                    displayImageUrl = it.display_image_url ?: "",
                    displayLocation = it.display_location ?: "",
                    lineTypeId = it.line_type_id ?: "",
                    displayLineType = it.display_line_type ?: "",
                    reputationLevel = ReputationLevel.from(it.reputation_level),
                    displayPhoneNumber = it.display_phone_number,
                    isFlagged = it.flagged
                )
            }
        }
        Logger.tag("GalreNixLog").log("Caller Id fetched from Realm DB - ${realmCallerIds.size}")

        // With nothing to migrate, the library is not called and no refresh event is posted.
        if (realmCallerIds.isNotEmpty()) {
            var migratedSize = 0
            // When the call returns null, collect is skipped. Because collect suspends, "Migration
            // finished" is logged only after the flow completes.
            HiyaCallerIdUi.observeCallLogCallerIds(realmCallerIds)?.collect { sourceId ->
                migratedSize++
                userSharedPreferences.lastSyncedCallLogId = sourceId
                Logger.tag("GalreNixLog").log("Migration successful: $sourceId")
                // This counts emissions, not distinct ids. With 3 records the refresh fires on the
                // third emission, and if fewer ids arrive no refresh is posted.
                if (migratedSize == realmCallerIds.size) {
                    rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
                }
            }
        }
        Logger.tag("GalreNixLog").log("Migration finished")
    }
}
