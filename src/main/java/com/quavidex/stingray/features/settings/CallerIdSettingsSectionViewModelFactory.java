package com.quavidex.stingray.features.settings;

import android.content.Context;

import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import vd.b_2;

import vf.a_2;

/**
 * Builds CallerIdSettingsSectionViewModel from five suppliers. Their types all differ, so a
 * swapped argument across create, the constructor and newInstance is a compile error.
 */
public final class CallerIdSettingsSectionViewModelFactory implements b_2<CallerIdSettingsSectionViewModel> {
  private final a_2<Context> context;

  private final a_2<CallerIdOverlayManager> callerIdOverlayManager;

  private final a_2<PermissionHelper> permissionHelper;

  /**
   * deviceUserInfoManager holds the UserSettingsManager supplier and passes it on under the same
   * name.
   */
  private final a_2<UserSettingsManager> deviceUserInfoManager;

  private final a_2<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper;

  /**
   * Stores the suppliers without calling them.
   */
  public CallerIdSettingsSectionViewModelFactory(a_2<Context> context,
      a_2<CallerIdOverlayManager> callerIdOverlayManager, a_2<PermissionHelper> permissionHelper,
      a_2<UserSettingsManager> deviceUserInfoManager,
      a_2<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper) {
    this.context = context;
    this.callerIdOverlayManager = callerIdOverlayManager;
    this.permissionHelper = permissionHelper;
    this.deviceUserInfoManager = deviceUserInfoManager;
    this.callSettingsAnalyticsHelper = callSettingsAnalyticsHelper;
  }

  @Override
  public CallerIdSettingsSectionViewModel get() {
    return newInstance(context.get(), callerIdOverlayManager.get(), permissionHelper.get(), deviceUserInfoManager.get(), callSettingsAnalyticsHelper.get());
  }

  public static CallerIdSettingsSectionViewModelFactory create(a_2<Context> context,
      a_2<CallerIdOverlayManager> callerIdOverlayManager, a_2<PermissionHelper> permissionHelper,
      a_2<UserSettingsManager> deviceUserInfoManager,
      a_2<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper) {
    return new CallerIdSettingsSectionViewModelFactory(context, callerIdOverlayManager, permissionHelper, deviceUserInfoManager, callSettingsAnalyticsHelper);
  }

  public static CallerIdSettingsSectionViewModel newInstance(Context context,
      CallerIdOverlayManager callerIdOverlayManager, PermissionHelper permissionHelper,
      UserSettingsManager deviceUserInfoManager, CallSettingsAnalyticsHelper callSettingsAnalyticsHelper) {
    return new CallerIdSettingsSectionViewModel(context, callerIdOverlayManager, permissionHelper, deviceUserInfoManager, callSettingsAnalyticsHelper);
  }
}
