/*
 * Builds BlockingRepository objects for Dagger from ten providers. The constructor and create only
 * store the providers, and nothing is resolved until get(). get() calls each provider's get() in
 * field order and hands the ten results to newInstance, which passes them unchanged to the
 * BlockingRepository constructor. newInstance can also be called on its own when the dependencies
 * are already at hand.
 */
package com.quavidex.stingray.features.block.repository;

import android.content.Context;

import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.features.callLogs.utils.CallLogUtils;
import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider;
import com.quavidex.stingray.manager.ReputationReporter;
import com.quavidex.stingray.manager.UserSettingsManager;

import app.calllog.BlockListMapper;
import app.calllog.PhoneTypeContactBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockingRepositoryFactory implements Factory<BlockingRepository> {
    private final Provider<Context> context;

    private final Provider<BlockListDao> dataBaseHelper;

    private final Provider<SavedContactsProvider> savedContactsProvider;

    private final Provider<CallerIdRepository> blockDao;

    private final Provider<PhoneTypeContactBuilder> preferencesCache;

    private final Provider<BlockListMapper> contactsRepository;

    private final Provider<ReputationReporter> blockListProvider;

    private final Provider<CallLogUtils> callLogUtils;

    /**
     * A plain String provider whose value is set by the binding that supplies it, not by this
     * factory; the repository receives that value as it is.
     */
    private final Provider<String> applicationId;

    private final Provider<UserSettingsManager> featureManager;

    /**
     * Only stores the providers and calls none of them, so building the factory creates no
     * dependency; the parameter order matches create and newInstance.
     */
    public BlockingRepositoryFactory(Provider<Context> context, Provider<BlockListDao> dataBaseHelper,
            Provider<SavedContactsProvider> savedContactsProvider, Provider<CallerIdRepository> blockDao,
            Provider<PhoneTypeContactBuilder> preferencesCache, Provider<BlockListMapper> contactsRepository,
            Provider<ReputationReporter> blockListProvider, Provider<CallLogUtils> callLogUtils,
            Provider<String> applicationId, Provider<UserSettingsManager> featureManager) {
        this.context = context;
        this.dataBaseHelper = dataBaseHelper;
        this.savedContactsProvider = savedContactsProvider;
        this.blockDao = blockDao;
        this.preferencesCache = preferencesCache;
        this.contactsRepository = contactsRepository;
        this.blockListProvider = blockListProvider;
        this.callLogUtils = callLogUtils;
        this.applicationId = applicationId;
        this.featureManager = featureManager;
    }

    @Override
    public BlockingRepository get() {
        // Resolves all ten providers on every call and builds a new repository; whether the
        // dependencies themselves are shared depends on the providers passed in. Arguments travel
        // by position, so blockDao carries the CallerIdRepository, preferencesCache the
        // PhoneTypeContactBuilder, contactsRepository the BlockListMapper and blockListProvider
        // the ReputationReporter.
        return newInstance(context.get(), dataBaseHelper.get(), savedContactsProvider.get(), blockDao.get(), preferencesCache.get(), contactsRepository.get(), blockListProvider.get(), callLogUtils.get(), applicationId.get(), featureManager.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static BlockingRepositoryFactory create(Provider<Context> context,
            Provider<BlockListDao> dataBaseHelper, Provider<SavedContactsProvider> savedContactsProvider,
            Provider<CallerIdRepository> blockDao, Provider<PhoneTypeContactBuilder> preferencesCache,
            Provider<BlockListMapper> contactsRepository, Provider<ReputationReporter> blockListProvider,
            Provider<CallLogUtils> callLogUtils, Provider<String> applicationId,
            Provider<UserSettingsManager> featureManager) {
        return new BlockingRepositoryFactory(context, dataBaseHelper, savedContactsProvider, blockDao, preferencesCache, contactsRepository, blockListProvider, callLogUtils, applicationId, featureManager);
    }

    public static BlockingRepository newInstance(Context context, BlockListDao dataBaseHelper,
            SavedContactsProvider savedContactsProvider, CallerIdRepository blockDao,
            PhoneTypeContactBuilder preferencesCache, BlockListMapper contactsRepository,
            ReputationReporter blockListProvider, CallLogUtils callLogUtils, String applicationId,
            UserSettingsManager featureManager) {
        // Calls the BlockingRepository constructor directly with the arguments unchanged and in
        // the same order; no null checks are made here.
        return new BlockingRepository(context, dataBaseHelper, savedContactsProvider, blockDao, preferencesCache, contactsRepository, blockListProvider, callLogUtils, applicationId, featureManager);
    }
}
