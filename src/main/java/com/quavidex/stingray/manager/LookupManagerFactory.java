/*
 * Supplies LookupManager to Dagger through its Factory interface. The constructor stores ten
 * providers, and create is a static shortcut for it. get() resolves every provider on each call
 * and passes the values to newInstance, the single place that calls LookupManager's constructor.
 * Each get() therefore builds a new LookupManager, together with whatever BlockListManager and
 * CallerIdRepository instances their providers return.
 */
package com.quavidex.stingray.manager;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.RxEventBus;

import app.calllog.CallLogBuilder;
import app.calllog.CallerIdMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LookupManagerFactory implements Factory<LookupManager> {
    private final Provider<AppPreferences> preferences;

    private final Provider<CallerIdRepository> callerIdRepository;

    private final Provider<CallLogBuilder> lookupApi;

    private final Provider<RxEventBus> schedulers;

    private final Provider<BlockListManager> blockListManager;

    private final Provider<AccountManager> settings;

    /**
     * A plain String binding; its value is passed as the seventh constructor argument.
     */
    private final Provider<String> apiKey;

    private final Provider<HiyaCallerId> callerIdClient;

    private final Provider<CallerIdMapper> clock;

    private final Provider<BlockListDao> lookupDatabase;

    public LookupManagerFactory(Provider<AppPreferences> preferences,
            Provider<CallerIdRepository> callerIdRepository,
            Provider<CallLogBuilder> lookupApi, Provider<RxEventBus> schedulers,
            Provider<BlockListManager> blockListManager, Provider<AccountManager> settings,
            Provider<String> apiKey, Provider<HiyaCallerId> callerIdClient,
            Provider<CallerIdMapper> clock, Provider<BlockListDao> lookupDatabase) {
        this.preferences = preferences;
        this.callerIdRepository = callerIdRepository;
        this.lookupApi = lookupApi;
        this.schedulers = schedulers;
        this.blockListManager = blockListManager;
        this.settings = settings;
        this.apiKey = apiKey;
        this.callerIdClient = callerIdClient;
        this.clock = clock;
        this.lookupDatabase = lookupDatabase;
    }

    public static LookupManagerFactory create(Provider<AppPreferences> preferences,
            Provider<CallerIdRepository> callerIdRepository,
            Provider<CallLogBuilder> lookupApi, Provider<RxEventBus> schedulers,
            Provider<BlockListManager> blockListManager, Provider<AccountManager> settings,
            Provider<String> apiKey, Provider<HiyaCallerId> callerIdClient,
            Provider<CallerIdMapper> clock, Provider<BlockListDao> lookupDatabase) {
        return new LookupManagerFactory(preferences, callerIdRepository, lookupApi, schedulers, blockListManager, settings, apiKey, callerIdClient, clock, lookupDatabase);
    }

    /**
     * The ten parameter types differ, including the single String, so a wrong argument order fails
     * to compile. A reorder of LookupManager's constructor must be mirrored here, in get(), in the
     * constructor and in create.
     */
    public static LookupManager newInstance(AppPreferences preferences,
            CallerIdRepository callerIdRepository,
            CallLogBuilder lookupApi, RxEventBus schedulers, BlockListManager blockListManager,
            AccountManager settings, String apiKey, HiyaCallerId callerIdClient,
            CallerIdMapper clock, BlockListDao lookupDatabase) {
        return new LookupManager(preferences, callerIdRepository, lookupApi, schedulers, blockListManager, settings, apiKey, callerIdClient, clock, lookupDatabase);
    }

    @Override
    public LookupManager get() {
        // The fields lack a Provider suffix but are all providers; each is called once per get(),
        // in the constructor's order.
        return newInstance(preferences.get(), callerIdRepository.get(), lookupApi.get(), schedulers.get(), blockListManager.get(), settings.get(), apiKey.get(), callerIdClient.get(), clock.get(), lookupDatabase.get());
    }
}
