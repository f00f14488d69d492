package com.quavidex.stingray.manager;

import android.content.Context;

/**
 * Builds a new CompositeBlockManager on every get call; nothing is cached here, so each call reads
 * all six providers again.
 */
public final class CompositeBlockManagerFactory implements vd.b_2<CompositeBlockManager> {
    private final vf.a_2<AccountManager> analyticsProvider;
    private final vf.a_2<BlockListManager> callerIdProvider;
    private final vf.a_2<Context> contextProvider;
    private final vf.a_2<ContactSearcher> dbProvider;
    private final vf.a_2<com.quavidex.stingray.ui.onboarding.PermissionHelper> onboardingProvider;
    private final vf.a_2<UserSettingsManager> settingsProvider;

    public CompositeBlockManagerFactory(vf.a_2<Context> contextProvider, vf.a_2<BlockListManager> callerIdProvider, vf.a_2<ContactSearcher> dbProvider, vf.a_2<AccountManager> analyticsProvider, vf.a_2<UserSettingsManager> settingsProvider, vf.a_2<com.quavidex.stingray.ui.onboarding.PermissionHelper> onboardingProvider) {
        this.contextProvider = contextProvider;
        this.callerIdProvider = callerIdProvider;
        this.dbProvider = dbProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.onboardingProvider = onboardingProvider;
    }

    public static CompositeBlockManagerFactory create(vf.a_2<Context> contextProvider, vf.a_2<BlockListManager> callerIdProvider, vf.a_2<ContactSearcher> dbProvider, vf.a_2<AccountManager> analyticsProvider, vf.a_2<UserSettingsManager> settingsProvider, vf.a_2<com.quavidex.stingray.ui.onboarding.PermissionHelper> onboardingProvider) {
        return new CompositeBlockManagerFactory(contextProvider, callerIdProvider, dbProvider, analyticsProvider, settingsProvider, onboardingProvider);
    }

    /**
     * Arguments are forwarded by position, so this order has to follow the CompositeBlockManager
     * constructor.
     */
    public static CompositeBlockManager newInstance(Context context, BlockListManager callerIdManager, ContactSearcher contactsDao, AccountManager analyticsManager, UserSettingsManager settingsManager, com.quavidex.stingray.ui.onboarding.PermissionHelper onBoardingPermissionHelper) {
        return new CompositeBlockManager(context, callerIdManager, contactsDao, analyticsManager, settingsManager, onBoardingPermissionHelper);
    }

    @Override
    public CompositeBlockManager get() {
        // Providers are read in constructor order. The field names differ from the types they
        // supply, so match them by type when editing.
        return newInstance(this.contextProvider.get(), this.callerIdProvider.get(), this.dbProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.onboardingProvider.get());
    }
}
