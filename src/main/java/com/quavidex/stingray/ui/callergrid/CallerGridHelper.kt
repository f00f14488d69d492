package com.quavidex.stingray.ui.callergrid

import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.manager.CallerGridManager.CallerGridItem
import io.reactivex.rxjava3.core.Single

/**
 * The caller grid's ranking for CallerGridRankingService: loadCallers ranks the recent call log
 * into the grid and reads it back, saveCallers stores a ranked list as the whole grid.
 */
class CallerGridHelper(private val callerGridManager: CallerGridManager) {

    fun loadCallers(): Single<List<CallerGridItem>> =
        callerGridManager.refreshFromCallLog().andThen(Single.fromCallable { callerGridManager.getCallerGridItems() })

    fun saveCallers(callers: List<*>): Boolean = try {
        callerGridManager.clearCallerGrid()
            .andThen(callerGridManager.saveGridItems(callers.filterIsInstance<CallerGridItem>()))
            .blockingAwait()
        true
    } catch (e: RuntimeException) {
        timber.log.Timber.e(e, "Failed to save the caller grid")
        false
    }
}
