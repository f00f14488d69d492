/*
 * Builds a HiyaCallerId through CallerIdModule.createCallerId from fourteen dependencies. In get,
 * four of them (hashed countries store, caller-ID DAO, caller-ID store and loader) are resolved
 * with get. The cache manager is a fixed instance captured by the constructor, and the remaining
 * nine are passed as DoubleCheck.a of their providers. The static provideHiyaCallerId takes
 * already resolved values and Lazy wrappers in the same slots and order. Both paths pass the
 * module's result through Preconditions.e.
 */
package app.inject;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.dao.CallerIdDao;
import com.quavidex.client.callerid.dao.HiyaAssetProviderDao;
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository;
import com.quavidex.client.callerid.dao.ReportCategoriesDao;
import com.quavidex.client.callerid.job.CacheManager;
import com.quavidex.client.callerid.prefs.Cache;

import clientinfo.ClientInfoStore;

import core.BlockNumberOperations;
import core.CallerIdService;
import app.callerid3.EventReporter;
import app.callerid3.FeedbackSubmitter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jobs.CallerIdLoader;
import jobs.CallerIdStore;

import app.cache.settings.HashedCountriesStore;

public final class HiyaCallerIdProvider implements Factory<HiyaCallerId> {
    @Override
    public HiyaCallerId get() {
        // Arguments follow createCallerId's parameter order. The four eager values are fetched
        // from their providers on every get, so each HiyaCallerId receives whatever those
        // providers return at that moment.
        return Preconditions.e(callerIdModule.createCallerId(hashedCountriesStore.get(),callerIdDao.get(),callerIdStore.get(),callerIdLoader.get(),DoubleCheck.a(assetProvider),DoubleCheck.a(localOverrideIdRepo),cacheManager,DoubleCheck.a(reportCategoriesDao),DoubleCheck.a(cache),DoubleCheck.a(callerIdProvider),DoubleCheck.a(feedbackSubmitter),DoubleCheck.a(eventReporter),DoubleCheck.a(blockNumberOps),DoubleCheck.a(clientInfoProvider)));
    }
    private final CallerIdModule callerIdModule;
    private final Provider<HiyaAssetProviderDao> assetProvider;
    private final Provider<LocalOverrideIdRepository> localOverrideIdRepo;
    /**
     * Held directly rather than as a Provider, so every HiyaCallerId built through get receives
     * this same CacheManager reference.
     */
    private final CacheManager cacheManager;
    private final Provider<ReportCategoriesDao> reportCategoriesDao;
    private final Provider<Cache> cache;
    private final Provider<CallerIdService> callerIdProvider;
    private final Provider<FeedbackSubmitter> feedbackSubmitter;
    private final Provider<EventReporter> eventReporter;
    private final Provider<BlockNumberOperations> blockNumberOps;
    private final Provider<ClientInfoStore> clientInfoProvider;
    private final Provider<HashedCountriesStore> hashedCountriesStore;
    private final Provider<CallerIdDao> callerIdDao;
    private final Provider<CallerIdStore> callerIdStore;
    private final Provider<CallerIdLoader> callerIdLoader;

    /**
     * Only stores its arguments. No provider is called until get runs.
     */
    public HiyaCallerIdProvider(
            CallerIdModule callerIdModule,
            Provider<HashedCountriesStore> hashedCountriesStore,
            Provider<CallerIdDao> callerIdDao,
            Provider<CallerIdStore> callerIdStore,
            Provider<CallerIdLoader> callerIdLoader,
            Provider<HiyaAssetProviderDao> assetProvider,
            Provider<LocalOverrideIdRepository> localOverrideIdRepo,
            CacheManager cacheManager,
            Provider<ReportCategoriesDao> reportCategoriesDao,
            Provider<Cache> cache,
            Provider<CallerIdService> callerIdProvider,
            Provider<FeedbackSubmitter> feedbackSubmitter,
            Provider<EventReporter> eventReporter,
            Provider<BlockNumberOperations> blockNumberOps,
            Provider<ClientInfoStore> clientInfoProvider) {
        this.callerIdModule = callerIdModule;
        this.hashedCountriesStore = hashedCountriesStore;
        this.callerIdDao = callerIdDao;
        this.callerIdStore = callerIdStore;
        this.callerIdLoader = callerIdLoader;
        this.assetProvider = assetProvider;
        this.localOverrideIdRepo = localOverrideIdRepo;
        this.cacheManager=cacheManager;
        this.reportCategoriesDao = reportCategoriesDao;
        this.cache = cache;
        this.callerIdProvider = callerIdProvider;
        this.feedbackSubmitter = feedbackSubmitter;
        this.eventReporter = eventReporter;
        this.blockNumberOps = blockNumberOps;
        this.clientInfoProvider = clientInfoProvider;
    }

    /**
     * For callers that already hold the resolved objects. The nine deferred dependencies arrive as
     * Lazy, and the cache manager is again a plain instance.
     */
    public static HiyaCallerId provideHiyaCallerId(
            CallerIdModule callerIdModule,
            HashedCountriesStore hashedCountriesStore,
            CallerIdDao callerIdDao,
            CallerIdStore callerIdStore,
            CallerIdLoader callerIdLoader,
            Lazy<HiyaAssetProviderDao> assetProvider,
            Lazy<LocalOverrideIdRepository> localOverrideIdRepo,
            CacheManager cacheManager,
            Lazy<ReportCategoriesDao> reportCategoriesDao,
            Lazy<Cache> cache,
            Lazy<CallerIdService> callerIdProvider,
            Lazy<FeedbackSubmitter> feedbackSubmitter,
            Lazy<EventReporter> eventReporter,
            Lazy<BlockNumberOperations> blockNumberOps,
            Lazy<ClientInfoStore> clientInfoProvider) {
        return Preconditions.e(
                callerIdModule.createCallerId(
                        hashedCountriesStore,
                        callerIdDao,
                        callerIdStore,
                        callerIdLoader,
                        assetProvider,
                        localOverrideIdRepo,
                        cacheManager,
                        reportCategoriesDao,
                        cache,
                        callerIdProvider,
                        feedbackSubmitter,
                        eventReporter,
                        blockNumberOps,
                        clientInfoProvider));
    }

}
