/*
 * Supplies the CallerIdRepository of this package to Dagger through its Factory interface. The
 * constructor stores six providers, and create is a static shortcut for it. get() asks every
 * provider for a value on each call and forwards them in constructor order to newInstance, which
 * calls the repository's constructor. Each get() therefore returns a new repository.
 */
package com.quavidex.stingray.manager;

import com.quavidex.client.callerid.HiyaCallerId;

import com.quavidex.stingray.data.db.ContactDataSource;
import app.calllog.CallerIdMapper;
import app.calllog.DataIngestCoordinator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallerIdRepositoryFactory implements Factory<CallerIdRepository> {
    private final Provider<ContactDataSource> dbProvider;

    private final Provider<DataIngestCoordinator> configProvider;

    private final Provider<CallerIdMapper> clockProvider;

    private final Provider<HiyaCallerId> callerIdProvider;

    private final Provider<CallerIdCache> cacheProvider;

    private final Provider<LocalOverrideManager> sessionProvider;

    public CallerIdRepositoryFactory(Provider<ContactDataSource> dbProvider, Provider<DataIngestCoordinator> configProvider, Provider<CallerIdMapper> clockProvider, Provider<HiyaCallerId> callerIdProvider, Provider<CallerIdCache> cacheProvider, Provider<LocalOverrideManager> sessionProvider) {
        this.dbProvider = dbProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.callerIdProvider = callerIdProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
    }

    public static CallerIdRepositoryFactory create(Provider<ContactDataSource> dbProvider, Provider<DataIngestCoordinator> configProvider, Provider<CallerIdMapper> clockProvider, Provider<HiyaCallerId> callerIdProvider, Provider<CallerIdCache> cacheProvider, Provider<LocalOverrideManager> sessionProvider) {
        return new CallerIdRepositoryFactory(dbProvider, configProvider, clockProvider, callerIdProvider, cacheProvider, sessionProvider);
    }

    /**
     * The six parameter types all differ, so an argument order that does not match the repository
     * constructor fails to compile. A reorder there has to be repeated here, in get(), in the
     * constructor and in create.
     */
    public static CallerIdRepository newInstance(ContactDataSource db, DataIngestCoordinator config, CallerIdMapper clock, HiyaCallerId callerIdApi, CallerIdCache callerIdCache, LocalOverrideManager session) {
        return new CallerIdRepository(db, config, clock, callerIdApi, callerIdCache, session);
    }

    @Override
    public CallerIdRepository get() {
        // All six providers are called on every get(), in the same order as the parameters of
        // newInstance.
        return newInstance(dbProvider.get(), configProvider.get(), clockProvider.get(), callerIdProvider.get(), cacheProvider.get(), sessionProvider.get());
    }
}
