/*
 * Creates CallScreenerDisableViewModel instances from six dependencies: a Context, a
 * TwilioManager, and the premium, analytics, user-settings and caller-ID overlay managers. The
 * providers are held until get is called. get resolves all six and forwards them by position,
 * through createCallScreenerDisableViewModel, to the constructor. Building the factory itself
 * resolves nothing.
 */
package com.quavidex.stingray.features.callScreener.disable;

import android.content.Context;

import com.quavidex.stingray.features.utils.TwilioManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallScreenerDisableViewModelFactory implements Factory<CallScreenerDisableViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  /**
   * Despite its settings name, this provider supplies the AnalyticsTracker, the third constructor
   * argument.
   */
  private final Provider<AnalyticsTracker> settingsManagerProvider;

  private final Provider<UserSettingsManager> screenerManagerProvider;

  /**
   * Supplies the CallerIdOverlayManager, the fifth constructor argument.
   */
  private final Provider<CallerIdOverlayManager> callScreenerSettingsProvider;

  private final Provider<TwilioManager> twilioManagerProvider;

  public CallScreenerDisableViewModelFactory(Provider<Context> contextProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<AnalyticsTracker> settingsManagerProvider,
      Provider<UserSettingsManager> screenerManagerProvider,
      Provider<CallerIdOverlayManager> callScreenerSettingsProvider,
      Provider<TwilioManager> twilioManagerProvider) {
    this.contextProvider = contextProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.screenerManagerProvider = screenerManagerProvider;
    this.callScreenerSettingsProvider = callScreenerSettingsProvider;
    this.twilioManagerProvider = twilioManagerProvider;
  }

  public static CallScreenerDisableViewModelFactory create(Provider<Context> contextProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<AnalyticsTracker> settingsManagerProvider,
      Provider<UserSettingsManager> screenerManagerProvider,
      Provider<CallerIdOverlayManager> callScreenerSettingsProvider,
      Provider<TwilioManager> twilioManagerProvider) {
    return new CallScreenerDisableViewModelFactory(contextProvider, premiumManagerProvider, settingsManagerProvider, screenerManagerProvider, callScreenerSettingsProvider, twilioManagerProvider);
  }

  /**
   * Order must match the view model constructor. All six parameter types differ, so a misordering
   * does not compile.
   */
  public static CallScreenerDisableViewModel createCallScreenerDisableViewModel(Context context,
      PremiumManager premiumManager, AnalyticsTracker settingsManager,
      UserSettingsManager screenerManager, CallerIdOverlayManager callScreenerSettings,
      TwilioManager twilioManager) {
    return new CallScreenerDisableViewModel(context, premiumManager, settingsManager, screenerManager, callScreenerSettings, twilioManager);
  }

  /**
   * Returns a new view model on each call. Keeping one instance across calls is left to whatever
   * calls get.
   */
  @Override
  public CallScreenerDisableViewModel get() {
    return createCallScreenerDisableViewModel(contextProvider.get(), premiumManagerProvider.get(), settingsManagerProvider.get(), screenerManagerProvider.get(), callScreenerSettingsProvider.get(), twilioManagerProvider.get());
  }
}
