package com.quavidex.stingray;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.BlockListManager;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.LocalOverrideManager;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.PhoneEventManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.PromoPremiumScheduler;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds AppDependencies from seventeen providers. Each provider is bound to its constructor slot
 * by position, not by name. For instance, networkUtilsProvider supplies a StickyEventBus,
 * blockListManagerProvider a PrefSettings, and dateUtilsProvider an RxEventBus, so go by the
 * declared type. The constructor, create, get and newInstance all list the seventeen in the same
 * order. A change to one list must be made in all four and in the AppDependencies constructor.
 */
public final class AppDependenciesFactory implements Factory<AppDependencies> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences2> preferenceHelperProvider;

  private final Provider<AppPreferences> preferenceCacheProvider;

  private final Provider<PaywallManager> paywallManagerProvider;

  private final Provider<UserSettingsManager> contactManagerProvider;

  private final Provider<PromoPremiumScheduler> spamManagerProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  private final Provider<StickyEventBus> networkUtilsProvider;

  private final Provider<PrefSettings> blockListManagerProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<PhoneEventManager> callerIdManagerProvider;

  private final Provider<BlockListManager> notificationManagerProvider;

  private final Provider<AccountManager> analyticsManagerProvider;

  private final Provider<LocalOverrideManager> searchManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<CallerIdOverlayManager> settingsManagerProvider;

  private final Provider<RxEventBus> dateUtilsProvider;

  /**
   * Only stores the providers and calls none of them. Constructing this factory therefore builds
   * nothing, and any failure in a dependency shows up later at get().
   */
  public AppDependenciesFactory(Provider<Context> contextProvider,
      Provider<AppPreferences2> preferenceHelperProvider,
      Provider<AppPreferences> preferenceCacheProvider,
      Provider<PaywallManager> paywallManagerProvider,
      Provider<UserSettingsManager> contactManagerProvider,
      Provider<PromoPremiumScheduler> spamManagerProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<StickyEventBus> networkUtilsProvider,
      Provider<PrefSettings> blockListManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<PhoneEventManager> callerIdManagerProvider,
      Provider<BlockListManager> notificationManagerProvider,
      Provider<AccountManager> analyticsManagerProvider,
      Provider<LocalOverrideManager> searchManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CallerIdOverlayManager> settingsManagerProvider,
      Provider<RxEventBus> dateUtilsProvider) {
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.preferenceCacheProvider = preferenceCacheProvider;
    this.paywallManagerProvider = paywallManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.spamManagerProvider = spamManagerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.blockListManagerProvider = blockListManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.callerIdManagerProvider = callerIdManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override
  public AppDependencies get() {
    return newInstance(contextProvider.get(), preferenceHelperProvider.get(), preferenceCacheProvider.get(), paywallManagerProvider.get(), contactManagerProvider.get(), spamManagerProvider.get(), premiumManagerProvider.get(), networkUtilsProvider.get(), blockListManagerProvider.get(), experimentManagerProvider.get(), callerIdManagerProvider.get(), notificationManagerProvider.get(), analyticsManagerProvider.get(), searchManagerProvider.get(), remoteConfigManagerProvider.get(), settingsManagerProvider.get(), dateUtilsProvider.get());
  }

  /**
   * Static form of the constructor, taking the same seventeen providers in the same order.
   */
  public static AppDependenciesFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences2> preferenceHelperProvider,
      Provider<AppPreferences> preferenceCacheProvider,
      Provider<PaywallManager> paywallManagerProvider,
      Provider<UserSettingsManager> contactManagerProvider,
      Provider<PromoPremiumScheduler> spamManagerProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<StickyEventBus> networkUtilsProvider,
      Provider<PrefSettings> blockListManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<PhoneEventManager> callerIdManagerProvider,
      Provider<BlockListManager> notificationManagerProvider,
      Provider<AccountManager> analyticsManagerProvider,
      Provider<LocalOverrideManager> searchManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CallerIdOverlayManager> settingsManagerProvider,
      Provider<RxEventBus> dateUtilsProvider) {
    return new AppDependenciesFactory(contextProvider, preferenceHelperProvider, preferenceCacheProvider, paywallManagerProvider, contactManagerProvider, spamManagerProvider, premiumManagerProvider, networkUtilsProvider, blockListManagerProvider, experimentManagerProvider, callerIdManagerProvider, notificationManagerProvider, analyticsManagerProvider, searchManagerProvider, remoteConfigManagerProvider, settingsManagerProvider, dateUtilsProvider);
  }

  /**
   * Builds directly from ready values without going through providers. No argument is checked
   * here; each is passed unchanged, in the same order, to a new AppDependencies on every call.
   */
  public static AppDependencies newInstance(Context context, AppPreferences2 preferenceHelper,
      AppPreferences preferenceCache, PaywallManager paywallManager,
      UserSettingsManager contactManager, PromoPremiumScheduler spamManager,
      PremiumManager premiumManager, StickyEventBus networkUtils, PrefSettings blockListManager,
      ExperimentManager experimentManager, PhoneEventManager callerIdManager,
      BlockListManager notificationManager, AccountManager analyticsManager,
      LocalOverrideManager searchManager, RemoteConfigManager remoteConfigManager,
      CallerIdOverlayManager settingsManager, RxEventBus dateUtils) {
    return new AppDependencies(context, preferenceHelper, preferenceCache, paywallManager, contactManager, spamManager, premiumManager, networkUtils, blockListManager, experimentManager, callerIdManager, notificationManager, analyticsManager, searchManager, remoteConfigManager, settingsManager, dateUtils);
  }
}
