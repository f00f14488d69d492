package com.quavidex.stingray.features.settings;

import android.content.Context;

import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AnalyticsManager;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;

import vd.b_2;

import vf.a_2;

/**
 * Builds SettingsFragmentV2ViewModel from eight suppliers. All eight parameter types differ, so a
 * swapped argument in create, the constructor or newInstance fails to compile and cannot be
 * miswired.
 */
public final class SettingsFragmentV2ViewModelFactory implements b_2<SettingsFragmentV2ViewModel> {
  private final a_2<FlagState> flagState;

  private final a_2<Context> context;

  private final a_2<AnalyticsManager> analyticsManager;

  private final a_2<UserSettingsManager> userSettingsManager;

  private final a_2<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper;

  /**
   * permissionHandler supplies an RxEventBus. permissionHelper below supplies the
   * PermissionHelper; they are separate dependencies.
   */
  private final a_2<RxEventBus> permissionHandler;

  private final a_2<CallerIdOverlayManager> callerIdOverlayManager;

  private final a_2<PermissionHelper> permissionHelper;

  /**
   * Only keeps the suppliers; resolving waits until get().
   */
  public SettingsFragmentV2ViewModelFactory(a_2<FlagState> flagState,
      a_2<Context> context, a_2<AnalyticsManager> analyticsManager,
      a_2<UserSettingsManager> userSettingsManager,
      a_2<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper,
      a_2<RxEventBus> permissionHandler,
      a_2<CallerIdOverlayManager> callerIdOverlayManager,
      a_2<PermissionHelper> permissionHelper) {
    this.flagState = flagState;
    this.context = context;
    this.analyticsManager = analyticsManager;
    this.userSettingsManager = userSettingsManager;
    this.callSettingsAnalyticsHelper = callSettingsAnalyticsHelper;
    this.permissionHandler = permissionHandler;
    this.callerIdOverlayManager = callerIdOverlayManager;
    this.permissionHelper = permissionHelper;
  }

  @Override
  public SettingsFragmentV2ViewModel get() {
    return newInstance(flagState.get(), context.get(), analyticsManager.get(), userSettingsManager.get(), callSettingsAnalyticsHelper.get(), permissionHandler.get(), callerIdOverlayManager.get(), permissionHelper.get());
  }

  public static SettingsFragmentV2ViewModelFactory create(a_2<FlagState> flagState,
      a_2<Context> context, a_2<AnalyticsManager> analyticsManager,
      a_2<UserSettingsManager> userSettingsManager,
      a_2<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper,
      a_2<RxEventBus> permissionHandler,
      a_2<CallerIdOverlayManager> callerIdOverlayManager,
      a_2<PermissionHelper> permissionHelper) {
    return new SettingsFragmentV2ViewModelFactory(flagState, context, analyticsManager, userSettingsManager, callSettingsAnalyticsHelper, permissionHandler, callerIdOverlayManager, permissionHelper);
  }

  /**
   * Direct construction for callers that already hold all eight dependencies.
   */
  public static SettingsFragmentV2ViewModel newInstance(FlagState flagState, Context context,
      AnalyticsManager analyticsManager, UserSettingsManager userSettingsManager,
      CallSettingsAnalyticsHelper callSettingsAnalyticsHelper, RxEventBus permissionHandler,
      CallerIdOverlayManager callerIdOverlayManager, PermissionHelper permissionHelper) {
    return new SettingsFragmentV2ViewModel(flagState, context, analyticsManager, userSettingsManager, callSettingsAnalyticsHelper, permissionHandler, callerIdOverlayManager, permissionHelper);
  }
}
