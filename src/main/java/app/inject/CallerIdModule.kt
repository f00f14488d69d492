/*
 * Assembles a HiyaCallerId by constructing it empty and assigning every collaborator through its
 * properties before returning it. Some collaborators arrive as javax.inject Provider wrappers. The
 * function never calls get() on them, so their objects are produced only when HiyaCallerId asks.
 * JvmName fixes the JVM name of this internal function to createCallerId, which Kotlin would
 * otherwise mangle for Java callers.
 */
package app.inject

import android.content.Context
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.dao.CallerIdDao
import com.quavidex.client.callerid.dao.HiyaAssetProviderDao
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository
import com.quavidex.client.callerid.dao.ReportCategoriesRepository
import com.quavidex.client.callerid.job.CacheManager
import com.quavidex.client.callerid.prefs.Cache
import debug.DebugPreferences
import scheduling.CleanCacheScheduler
import scheduling.ProfileCacheScheduler
import app.callerid3.BlockNumberOps
import app.callerid3.CallerIdProvider
import app.callerid3.EventReporter
import app.callerid3.FeedbackSubmitter
import app.cache.settings.HashedCountriesStore
import javax.inject.Provider

class CallerIdModule(val context: Context) {

    /**
     * Prefs, DAO, schedulers and cache manager arrive as instances. The remaining dependencies
     * arrive as Provider wrappers and are handed to the setters unchanged.
     */
    @JvmName("createCallerId")
    internal fun createCallerId(prefs: HashedCountriesStore, callerIdDao: CallerIdDao, profileCacheScheduler: ProfileCacheScheduler,
                                cleanCacheScheduler: CleanCacheScheduler, hiyaAssetProviderDao: Provider<HiyaAssetProviderDao>,
                                localOverrideIdDao: Provider<LocalOverrideIdRepository>, cacheManager: CacheManager, reportCategoriesDao: Provider<ReportCategoriesRepository>,
                                cache: Provider<Cache>, callerIdManager: Provider<CallerIdProvider>, userReportManager: Provider<FeedbackSubmitter>,
                                phoneEventManager: Provider<EventReporter>, denyListManager: Provider<BlockNumberOps>, debugSharedPreferences: Provider<DebugPreferences>): HiyaCallerId {
        // The instance lacks its collaborators until the last assignment below runs, so it is
        // handed out only after all fourteen are set.
        val hiyaCallerId = HiyaCallerId()

        hiyaCallerId.prefs = prefs
        hiyaCallerId.callerIdDao = callerIdDao
        hiyaCallerId.profileCacheScheduler = profileCacheScheduler
        hiyaCallerId.cleanCacheScheduler = cleanCacheScheduler
        // Each Provider is stored as the wrapper itself, not as a value obtained from it.
        hiyaCallerId.hiyaAssetProviderDao = hiyaAssetProviderDao
        hiyaCallerId.localOverrideIdDao = localOverrideIdDao
        hiyaCallerId.cacheManager = cacheManager
        hiyaCallerId.reportCategoriesDao = reportCategoriesDao
        hiyaCallerId.cache = cache
        hiyaCallerId.callerIdManager = callerIdManager
        hiyaCallerId.userReportManager = userReportManager
        hiyaCallerId.phoneEventManager = phoneEventManager
        hiyaCallerId.denyListManager = denyListManager
        // The debug preferences provider lands on dataProvider, the only assignment whose
        // parameter and property names differ.
        hiyaCallerId.dataProvider = debugSharedPreferences
        return hiyaCallerId
    }
}
