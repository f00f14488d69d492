package com.quavidex.stingray.features.settings;

import android.content.Context;

import com.quavidex.stingray.features.utils.TwilioManager;
import com.quavidex.stingray.manager.AnalyticsManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import vd.b_2;

import vf.a_2;

/**
 * Builds CallScreenerSettingsSectionViewModel from five suppliers. Their types all differ, so a
 * misordered argument fails to compile.
 */
public final class CallScreenerSettingsSectionViewModelFactory implements b_2<CallScreenerSettingsSectionViewModel> {
  private final a_2<Context> context;

  /**
   * deviceUserInfoManager supplies a UserSettingsManager and passes it to the view model parameter
   * of the same name.
   */
  private final a_2<UserSettingsManager> deviceUserInfoManager;

  private final a_2<PremiumManager> premiumManager;

  private final a_2<AnalyticsManager> analyticsManager;

  private final a_2<TwilioManager> twilioManager;

  /**
   * Holds the suppliers only; none is called until get().
   */
  public CallScreenerSettingsSectionViewModelFactory(a_2<Context> context,
      a_2<UserSettingsManager> deviceUserInfoManager, a_2<PremiumManager> premiumManager,
      a_2<AnalyticsManager> analyticsManager, a_2<TwilioManager> twilioManager) {
    this.context = context;
    this.deviceUserInfoManager = deviceUserInfoManager;
    this.premiumManager = premiumManager;
    this.analyticsManager = analyticsManager;
    this.twilioManager = twilioManager;
  }

  @Override
  public CallScreenerSettingsSectionViewModel get() {
    return newInstance(context.get(), deviceUserInfoManager.get(), premiumManager.get(), analyticsManager.get(), twilioManager.get());
  }

  public static CallScreenerSettingsSectionViewModelFactory create(a_2<Context> context,
      a_2<UserSettingsManager> deviceUserInfoManager, a_2<PremiumManager> premiumManager,
      a_2<AnalyticsManager> analyticsManager, a_2<TwilioManager> twilioManager) {
    return new CallScreenerSettingsSectionViewModelFactory(context, deviceUserInfoManager, premiumManager, analyticsManager, twilioManager);
  }

  public static CallScreenerSettingsSectionViewModel newInstance(Context context,
      UserSettingsManager deviceUserInfoManager, PremiumManager premiumManager,
      AnalyticsManager analyticsManager, TwilioManager twilioManager) {
    return new CallScreenerSettingsSectionViewModel(context, deviceUserInfoManager, premiumManager, analyticsManager, twilioManager);
  }
}
