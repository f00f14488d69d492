/*
 * Builds CallerIdSettingsSectionViewModel for Dagger from five Providers: an Android Context, a
 * CallerIdOverlayManager, a PermissionHelper, a UserSettingsManager and a
 * CallSettingsAnalyticsHelper. The constructor and create only record the Providers, so no
 * dependency is resolved until it is needed. get() reads every Provider at call time and forwards
 * the values to newInstance, which calls the view model's constructor. A PermissionHelper also
 * goes into CallerIdSettingsSectionFragment through its members injector, and the fragment and
 * view model hold the same instance only if that binding is shared.
 */
package com.quavidex.stingray.features.settings;

import android.content.Context;

import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallerIdSettingsSectionViewModelFactory implements Factory<CallerIdSettingsSectionViewModel> {
  private final Provider<Context> context;

  private final Provider<CallerIdOverlayManager> callerIdOverlayManager;

  private final Provider<PermissionHelper> permissionHelper;

  private final Provider<UserSettingsManager> deviceUserInfoManager;

  private final Provider<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper;

  public CallerIdSettingsSectionViewModelFactory(Provider<Context> context,
      Provider<CallerIdOverlayManager> callerIdOverlayManager, Provider<PermissionHelper> permissionHelper,
      Provider<UserSettingsManager> deviceUserInfoManager,
      Provider<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper) {
    this.context = context;
    this.callerIdOverlayManager = callerIdOverlayManager;
    this.permissionHelper = permissionHelper;
    this.deviceUserInfoManager = deviceUserInfoManager;
    this.callSettingsAnalyticsHelper = callSettingsAnalyticsHelper;
  }

  @Override
  public CallerIdSettingsSectionViewModel get() {
    // Each call resolves all five Providers and builds a new view model. The arguments follow the
    // constructor's parameter order and are matched by position.
    return newInstance(context.get(), callerIdOverlayManager.get(), permissionHelper.get(), deviceUserInfoManager.get(), callSettingsAnalyticsHelper.get());
  }

  /**
   * Static counterpart of the constructor, returning a factory that holds the given Providers.
   */
  public static CallerIdSettingsSectionViewModelFactory create(Provider<Context> context,
      Provider<CallerIdOverlayManager> callerIdOverlayManager, Provider<PermissionHelper> permissionHelper,
      Provider<UserSettingsManager> deviceUserInfoManager,
      Provider<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper) {
    return new CallerIdSettingsSectionViewModelFactory(context, callerIdOverlayManager, permissionHelper, deviceUserInfoManager, callSettingsAnalyticsHelper);
  }

  /**
   * Builds the view model directly from resolved dependencies, in the same order the constructor
   * declares them.
   */
  public static CallerIdSettingsSectionViewModel newInstance(Context context,
      CallerIdOverlayManager callerIdOverlayManager, PermissionHelper permissionHelper,
      UserSettingsManager deviceUserInfoManager, CallSettingsAnalyticsHelper callSettingsAnalyticsHelper) {
    return new CallerIdSettingsSectionViewModel(context, callerIdOverlayManager, permissionHelper, deviceUserInfoManager, callSettingsAnalyticsHelper);
  }
}
