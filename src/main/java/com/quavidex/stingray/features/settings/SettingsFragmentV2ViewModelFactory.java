package com.quavidex.stingray.features.settings;

import android.content.Context;

import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SettingsFragmentV2ViewModel for Dagger from eight Providers: FlagState, an Android
 * Context, an AnalyticsTracker, a UserSettingsManager, a CallSettingsAnalyticsHelper, an
 * RxEventBus, a CallerIdOverlayManager and a PermissionHelper. The constructor and create only
 * store the Providers. get() resolves all eight when called and hands them to newInstance, which
 * invokes the view model's constructor, so each get() yields a new view model. Several of these
 * types also reach CallerIdSettingsSectionViewModel through its own factory, and whether the two
 * view models share instances depends on the Providers' bindings.
 */
public final class SettingsFragmentV2ViewModelFactory implements Factory<SettingsFragmentV2ViewModel> {
  private final Provider<FlagState> flagState;

  private final Provider<Context> context;

  private final Provider<AnalyticsTracker> analyticsManager;

  private final Provider<UserSettingsManager> userSettingsManager;

  private final Provider<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper;

  /**
   * Supplies the RxEventBus that becomes the view model's sixth constructor argument.
   */
  private final Provider<RxEventBus> permissionHandler;

  private final Provider<CallerIdOverlayManager> callerIdOverlayManager;

  /**
   * Supplies the PermissionHelper that is passed last, after the CallerIdOverlayManager.
   */
  private final Provider<PermissionHelper> permissionHelper;

  public SettingsFragmentV2ViewModelFactory(Provider<FlagState> flagState,
      Provider<Context> context, Provider<AnalyticsTracker> analyticsManager,
      Provider<UserSettingsManager> userSettingsManager,
      Provider<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper,
      Provider<RxEventBus> permissionHandler,
      Provider<CallerIdOverlayManager> callerIdOverlayManager,
      Provider<PermissionHelper> permissionHelper) {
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
    // All eight Providers are resolved on every call, in the constructor's parameter order. The
    // arguments are positional, so inserting or moving a parameter in the view model's constructor
    // requires matching changes here and in newInstance.
    return newInstance(flagState.get(), context.get(), analyticsManager.get(), userSettingsManager.get(), callSettingsAnalyticsHelper.get(), permissionHandler.get(), callerIdOverlayManager.get(), permissionHelper.get());
  }

  /**
   * Static counterpart of the constructor that takes the same eight Providers in the same order.
   */
  public static SettingsFragmentV2ViewModelFactory create(Provider<FlagState> flagState,
      Provider<Context> context, Provider<AnalyticsTracker> analyticsManager,
      Provider<UserSettingsManager> userSettingsManager,
      Provider<CallSettingsAnalyticsHelper> callSettingsAnalyticsHelper,
      Provider<RxEventBus> permissionHandler,
      Provider<CallerIdOverlayManager> callerIdOverlayManager,
      Provider<PermissionHelper> permissionHelper) {
    return new SettingsFragmentV2ViewModelFactory(flagState, context, analyticsManager, userSettingsManager, callSettingsAnalyticsHelper, permissionHandler, callerIdOverlayManager, permissionHelper);
  }

  /**
   * Builds the view model from already-resolved dependencies, skipping Provider lookup, with
   * FlagState first as the constructor expects.
   */
  public static SettingsFragmentV2ViewModel newInstance(FlagState flagState, Context context,
      AnalyticsTracker analyticsManager, UserSettingsManager userSettingsManager,
      CallSettingsAnalyticsHelper callSettingsAnalyticsHelper, RxEventBus permissionHandler,
      CallerIdOverlayManager callerIdOverlayManager, PermissionHelper permissionHelper) {
    return new SettingsFragmentV2ViewModel(flagState, context, analyticsManager, userSettingsManager, callSettingsAnalyticsHelper, permissionHandler, callerIdOverlayManager, permissionHelper);
  }
}
