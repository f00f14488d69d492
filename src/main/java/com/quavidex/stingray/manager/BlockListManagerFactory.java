/*
 * Supplies BlockListManager to Dagger through its Factory interface. The constructor stores nine
 * providers without calling them, and create is a static shortcut for it. get() resolves all nine
 * on each call and passes them to newInstance, the one place that calls the manager's constructor.
 * Every get() thus returns a new BlockListManager.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.db.ContactDataSource;

import app.calllog.BlockListMapper;
import app.calllog.PhoneTypeContactBuilder;
import app.account.data.DenyAllowListApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BlockListManagerFactory implements Factory<BlockListManager> {
    private final Provider<Context> contextProvider;

    /**
     * Named apiProvider here though the manager stores its value as blockApi.
     */
    private final Provider<DenyAllowListApi> apiProvider;

    private final Provider<PhoneTypeContactBuilder> contactInfoBuilderProvider;

    private final Provider<BlockListMapper> dtoMapperProvider;

    private final Provider<ContactDataSource> blockDatabaseProvider;

    private final Provider<CallerIdRepository> phoneBookDaoProvider;

    private final Provider<AccountManager> featureFlagsProvider;

    private final Provider<ReputationReporter> blacklistHelperProvider;

    private final Provider<UserSettingsManager> spamPolicyProvider;

    public BlockListManagerFactory(Provider<Context> contextProvider,
            Provider<DenyAllowListApi> apiProvider,
            Provider<PhoneTypeContactBuilder> contactInfoBuilderProvider,
            Provider<BlockListMapper> dtoMapperProvider,
            Provider<ContactDataSource> blockDatabaseProvider,
            Provider<CallerIdRepository> phoneBookDaoProvider,
            Provider<AccountManager> featureFlagsProvider,
            Provider<ReputationReporter> blacklistHelperProvider,
            Provider<UserSettingsManager> spamPolicyProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.contactInfoBuilderProvider = contactInfoBuilderProvider;
        this.dtoMapperProvider = dtoMapperProvider;
        this.blockDatabaseProvider = blockDatabaseProvider;
        this.phoneBookDaoProvider = phoneBookDaoProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.blacklistHelperProvider = blacklistHelperProvider;
        this.spamPolicyProvider = spamPolicyProvider;
    }

    public static BlockListManagerFactory create(Provider<Context> contextProvider,
            Provider<DenyAllowListApi> apiProvider,
            Provider<PhoneTypeContactBuilder> contactInfoBuilderProvider,
            Provider<BlockListMapper> dtoMapperProvider,
            Provider<ContactDataSource> blockDatabaseProvider,
            Provider<CallerIdRepository> phoneBookDaoProvider,
            Provider<AccountManager> featureFlagsProvider,
            Provider<ReputationReporter> blacklistHelperProvider,
            Provider<UserSettingsManager> spamPolicyProvider) {
        return new BlockListManagerFactory(contextProvider, apiProvider, contactInfoBuilderProvider, dtoMapperProvider, blockDatabaseProvider, phoneBookDaoProvider, featureFlagsProvider, blacklistHelperProvider, spamPolicyProvider);
    }

    /**
     * All nine parameter types differ, so passing them out of order fails to compile rather than
     * swapping values. A change to the manager's constructor must be mirrored here, in get(), in
     * the constructor and in create.
     */
    public static BlockListManager newInstance(Context context, DenyAllowListApi api,
            PhoneTypeContactBuilder contactInfoBuilder, BlockListMapper dtoMapper,
            ContactDataSource blockDatabase, CallerIdRepository phoneBookDao,
            AccountManager featureFlags, ReputationReporter blacklistHelper,
            UserSettingsManager spamPolicy) {
        return new BlockListManager(context, api, contactInfoBuilder, dtoMapper, blockDatabase, phoneBookDao, featureFlags, blacklistHelper, spamPolicy);
    }

    @Override
    public BlockListManager get() {
        // Each call queries every provider once, so whether dependencies are shared depends on the
        // providers, not on this factory.
        return newInstance(contextProvider.get(), apiProvider.get(), contactInfoBuilderProvider.get(), dtoMapperProvider.get(), blockDatabaseProvider.get(), phoneBookDaoProvider.get(), featureFlagsProvider.get(), blacklistHelperProvider.get(), spamPolicyProvider.get());
    }
}
