/*
 * Builds CallScreenerSettingsSectionViewModel for Dagger from five Providers: an Android Context,
 * a UserSettingsManager, a PremiumManager, an AnalyticsTracker and a TwilioManager. Construction
 * and create only store the Providers. get() resolves each one when called and passes the values
 * to newInstance, which invokes the view model's constructor. Each get() therefore produces a new
 * view model, and whether its dependencies are shared depends on each Provider's binding.
 */
package com.quavidex.stingray.features.settings;

import android.content.Context;

import com.quavidex.stingray.features.utils.TwilioManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallScreenerSettingsSectionViewModelFactory implements Factory<CallScreenerSettingsSectionViewModel> {
  private final Provider<Context> context;

  private final Provider<UserSettingsManager> deviceUserInfoManager;

  private final Provider<PremiumManager> premiumManager;

  private final Provider<AnalyticsTracker> analyticsManager;

  private final Provider<TwilioManager> twilioManager;

  public CallScreenerSettingsSectionViewModelFactory(Provider<Context> context,
      Provider<UserSettingsManager> deviceUserInfoManager, Provider<PremiumManager> premiumManager,
      Provider<AnalyticsTracker> analyticsManager, Provider<TwilioManager> twilioManager) {
    this.context = context;
    this.deviceUserInfoManager = deviceUserInfoManager;
    this.premiumManager = premiumManager;
    this.analyticsManager = analyticsManager;
    this.twilioManager = twilioManager;
  }

  @Override
  public CallScreenerSettingsSectionViewModel get() {
    // Values are resolved in the constructor's parameter order and passed positionally, so a
    // change to that constructor's parameter order must be mirrored here and in newInstance.
    return newInstance(context.get(), deviceUserInfoManager.get(), premiumManager.get(), analyticsManager.get(), twilioManager.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static CallScreenerSettingsSectionViewModelFactory create(Provider<Context> context,
      Provider<UserSettingsManager> deviceUserInfoManager, Provider<PremiumManager> premiumManager,
      Provider<AnalyticsTracker> analyticsManager, Provider<TwilioManager> twilioManager) {
    return new CallScreenerSettingsSectionViewModelFactory(context, deviceUserInfoManager, premiumManager, analyticsManager, twilioManager);
  }

  /**
   * Creates the view model from dependencies the caller already holds, with no Provider lookup.
   */
  public static CallScreenerSettingsSectionViewModel newInstance(Context context,
      UserSettingsManager deviceUserInfoManager, PremiumManager premiumManager,
      AnalyticsTracker analyticsManager, TwilioManager twilioManager) {
    return new CallScreenerSettingsSectionViewModel(context, deviceUserInfoManager, premiumManager, analyticsManager, twilioManager);
  }
}
