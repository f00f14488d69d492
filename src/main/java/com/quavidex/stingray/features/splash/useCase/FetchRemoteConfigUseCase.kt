/*
 * Fetches remote configuration inside a performance trace, with at most two attempts of three
 * seconds each. Nothing runs, and no trace starts, when the setting is off or a fetch has already
 * succeeded once.
 */
package com.quavidex.stingray.features.splash.useCase

import com.quavidex.stingray.manager.PerformanceManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.RemoteConfigManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import app.logging.Logger2 as Logger

class FetchRemoteConfigUseCase(
    private var remoteConfigManager: RemoteConfigManager,
    private var appSettingsManager: PrefSettings,
    private var performanceManager: PerformanceManager,
) {

    suspend fun fetchConfigWithRetry() {
        // Skips fetching when the setting is off or remoteConfigManager.wasFetchedOnce() is already
        // true.
        if (!appSettingsManager.isEnabled || remoteConfigManager.wasFetchedOnce()) {
            return
        }

        performanceManager.startTrace()
        // Acts as a flag rather than a counter. It is set to 0 after a successful fetch, so the
        // second pass exits early.
        var retry = 2
        repeat(2) {
            // A successful fetch clears the retry count, so no further attempt is made
            if (retry == 0) return@repeat
            try {
                withTimeout(TimeUnit.SECONDS.toMillis(3)) {
                    remoteConfigManager.fetch()
                    retry = 0
                }
            } catch (e: Exception) {
                // Ordinary cancellation is rethrown so that cancelling the caller stops the fetch.
                // Timeouts and other errors are logged, and the next attempt still runs.
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                Logger.error(e)
            }
        }

        // Reached even when both attempts fail, because every non-cancellation error is caught
        // above.
        performanceManager.stopTrace()
    }
}
