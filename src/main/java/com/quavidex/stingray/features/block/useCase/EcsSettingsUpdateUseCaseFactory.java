/*
 * Dagger factory for EcsSettingsUpdateUseCase, which needs a context, the user settings manager,
 * the block list DAO, the saved contacts provider and client preferences. The five providers stay
 * unresolved until get(). get() pulls one value from each and passes them through newInstance to
 * the use case constructor in that fixed order.
 */
package com.quavidex.stingray.features.block.useCase;

import android.content.Context;

import com.quavidex.stingray.data.db.BlockListDao;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EcsSettingsUpdateUseCaseFactory implements Factory<EcsSettingsUpdateUseCase> {
  private final Provider<Context> context;

  private final Provider<UserSettingsManager> featureManager;

  private final Provider<BlockListDao> dataBaseHelper;

  private final Provider<SavedContactsProvider> savedContactsProvider;

  private final Provider<ClientPreferences> preferencesStore;

  /**
   * Only stores the providers; no dependency is created until get() runs.
   */
  public EcsSettingsUpdateUseCaseFactory(Provider<Context> context,
      Provider<UserSettingsManager> featureManager, Provider<BlockListDao> dataBaseHelper,
      Provider<SavedContactsProvider> savedContactsProvider,
      Provider<ClientPreferences> preferencesStore) {
    this.context = context;
    this.featureManager = featureManager;
    this.dataBaseHelper = dataBaseHelper;
    this.savedContactsProvider = savedContactsProvider;
    this.preferencesStore = preferencesStore;
  }

  @Override
  public EcsSettingsUpdateUseCase get() {
    // Each call resolves the providers again and builds a new use case, so calling get() twice
    // gives two separate use case objects.
    return newInstance(context.get(), featureManager.get(), dataBaseHelper.get(), savedContactsProvider.get(), preferencesStore.get());
  }

  public static EcsSettingsUpdateUseCaseFactory create(Provider<Context> context,
      Provider<UserSettingsManager> featureManager, Provider<BlockListDao> dataBaseHelper,
      Provider<SavedContactsProvider> savedContactsProvider,
      Provider<ClientPreferences> preferencesStore) {
    return new EcsSettingsUpdateUseCaseFactory(context, featureManager, dataBaseHelper, savedContactsProvider, preferencesStore);
  }

  /**
   * Calls the constructor directly with no checks, so it also works with dependencies built by
   * hand.
   */
  public static EcsSettingsUpdateUseCase newInstance(Context context,
      UserSettingsManager featureManager, BlockListDao dataBaseHelper,
      SavedContactsProvider savedContactsProvider, ClientPreferences preferencesStore) {
    return new EcsSettingsUpdateUseCase(context, featureManager, dataBaseHelper, savedContactsProvider, preferencesStore);
  }
}
