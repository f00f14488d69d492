/*
 * Dagger factory that builds a CompositeBlockManager from six providers. get() asks each provider
 * for a value on every call and passes the values to newInstance, which calls the constructor.
 * create is the static entry for wiring the providers, and newInstance serves callers that already
 * hold the values. Whether two get() calls share collaborators depends only on what the providers
 * return.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

public final class CompositeBlockManagerFactory implements dagger.internal.Factory<CompositeBlockManager> {
    /**
     * Field names do not follow the provided types, so wire them by type. analyticsProvider
     * supplies an AccountManager, callerIdProvider a BlockListManager and dbProvider a
     * ContactSearcher.
     */
    private final javax.inject.Provider<AccountManager> analyticsProvider;
    private final javax.inject.Provider<BlockListManager> callerIdProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ContactSearcher> dbProvider;
    private final javax.inject.Provider<com.quavidex.stingray.ui.onboarding.PermissionHelper> onboardingProvider;
    private final javax.inject.Provider<UserSettingsManager> settingsProvider;

    public CompositeBlockManagerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BlockListManager> callerIdProvider, javax.inject.Provider<ContactSearcher> dbProvider, javax.inject.Provider<AccountManager> analyticsProvider, javax.inject.Provider<UserSettingsManager> settingsProvider, javax.inject.Provider<com.quavidex.stingray.ui.onboarding.PermissionHelper> onboardingProvider) {
        this.contextProvider = contextProvider;
        this.callerIdProvider = callerIdProvider;
        this.dbProvider = dbProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.onboardingProvider = onboardingProvider;
    }

    public static CompositeBlockManagerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BlockListManager> callerIdProvider, javax.inject.Provider<ContactSearcher> dbProvider, javax.inject.Provider<AccountManager> analyticsProvider, javax.inject.Provider<UserSettingsManager> settingsProvider, javax.inject.Provider<com.quavidex.stingray.ui.onboarding.PermissionHelper> onboardingProvider) {
        return new CompositeBlockManagerFactory(contextProvider, callerIdProvider, dbProvider, analyticsProvider, settingsProvider, onboardingProvider);
    }

    public static CompositeBlockManager newInstance(Context context, BlockListManager callerIdManager, ContactSearcher contactsDao, AccountManager analyticsManager, UserSettingsManager settingsManager, com.quavidex.stingray.ui.onboarding.PermissionHelper onBoardingPermissionHelper) {
        return new CompositeBlockManager(context, callerIdManager, contactsDao, analyticsManager, settingsManager, onBoardingPermissionHelper);
    }

    @Override
    public CompositeBlockManager get() {
        // Argument order must match the constructor: context, block list, contact searcher,
        // account, settings, permission helper. This order differs from the field declaration
        // order.
        return newInstance(this.contextProvider.get(), this.callerIdProvider.get(), this.dbProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.onboardingProvider.get());
    }
}
