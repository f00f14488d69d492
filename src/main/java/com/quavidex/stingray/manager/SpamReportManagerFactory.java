/*
 * Supplies SpamReportManager to Dagger through its Factory interface. The constructor stores five
 * providers, and create is a static shortcut for it. get() resolves each on every call and passes
 * them to newInstance, which calls SpamReportManager's constructor. Each call returns a new
 * manager.
 */
package com.quavidex.stingray.manager;

import com.quavidex.client.callerid.HiyaCallerId;

import app.calllog.SpamReportMapper;
import app.account.data.SpamReportApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpamReportManagerFactory implements Factory<SpamReportManager> {
    private final Provider<HiyaCallerId> callerIdProvider;

    /**
     * A plain String binding that newInstance passes as the phoneNumber argument.
     */
    private final Provider<String> numberProvider;

    private final Provider<SpamReportApi> reputationProvider;

    private final Provider<SpamReportMapper> userProvider;

    private final Provider<LocalOverrideManager> sessionProvider;

    public SpamReportManagerFactory(Provider<HiyaCallerId> callerIdProvider,
            Provider<String> numberProvider,
            Provider<SpamReportApi> reputationProvider,
            Provider<SpamReportMapper> userProvider,
            Provider<LocalOverrideManager> sessionProvider) {
        this.callerIdProvider = callerIdProvider;
        this.numberProvider = numberProvider;
        this.reputationProvider = reputationProvider;
        this.userProvider = userProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SpamReportManagerFactory create(Provider<HiyaCallerId> callerIdProvider,
            Provider<String> numberProvider,
            Provider<SpamReportApi> reputationProvider,
            Provider<SpamReportMapper> userProvider,
            Provider<LocalOverrideManager> sessionProvider) {
        return new SpamReportManagerFactory(callerIdProvider, numberProvider, reputationProvider, userProvider, sessionProvider);
    }

    /**
     * The five parameter types differ, so the compiler catches a wrong argument order. Constructor
     * changes must be mirrored here and in get().
     */
    public static SpamReportManager newInstance(HiyaCallerId callerIdApi,
            String phoneNumber,
            SpamReportApi reputationApi,
            SpamReportMapper user,
            LocalOverrideManager session) {
        return new SpamReportManager(callerIdApi, phoneNumber, reputationApi, user, session);
    }

    @Override
    public SpamReportManager get() {
        // The String value is read from its provider on each call, so every new manager gets
        // whatever that provider currently returns.
        return newInstance(callerIdProvider.get(), numberProvider.get(), reputationProvider.get(), userProvider.get(), sessionProvider.get());
    }
}
