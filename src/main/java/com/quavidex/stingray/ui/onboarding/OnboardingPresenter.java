/*
 * Drives the onboarding start screen as a chain of steps. start waits for the instance id, then
 * loadRemoteConfig initialises the SDKs and fetches remote config, then proceedToNextStep either
 * asks the view to check the default dialer or finishes. Each async step retries twice and is
 * capped at three seconds, and on failure it logs and still moves on to the next step. Permission
 * results come back through PermissionHelper, and a grant enables the full-screen caller ID style
 * before finishing.
 */
package com.quavidex.stingray.ui.onboarding;

import androidx.fragment.app.Fragment;

import onboarding.MarketingView;
import app.recyclerview.BaseView;

import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.InstanceIdStore;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.ShortcutManager;
import com.quavidex.stingray.util.analytics.Parameters;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class OnboardingPresenter extends BaseView<MarketingView> {
  private final PermissionHelper permissionHelper;
  private final AnalyticsTracker analyticsManager;
  private final RemoteConfigManager remoteConfigManager;
  /**
   * Both asynchronous chains are added here, so disposing the composite cancels a pending instance
   * id wait or config fetch.
   */
  private final CompositeDisposable disposables;
  private final PaywallManager paywallManager;
  private final CallerIdOverlayManager roleManager;
  private final InstanceIdStore permissionStateManager;
  private final ShortcutManager shortcutManager;

  public OnboardingPresenter(
      PermissionHelper permissionHelper,
      AnalyticsTracker analyticsManager,
      RemoteConfigManager remoteConfigManager,
      CompositeDisposable disposables,
      PaywallManager paywallManager,
      CallerIdOverlayManager roleManager,
      InstanceIdStore permissionStateManager,
      ShortcutManager shortcutManager) {
    this.permissionHelper = permissionHelper;
    this.analyticsManager = analyticsManager;
    this.remoteConfigManager = remoteConfigManager;
    this.disposables = disposables;
    this.paywallManager = paywallManager;
    this.roleManager = roleManager;
    this.permissionStateManager = permissionStateManager;
    this.shortcutManager = shortcutManager;
  }

  public void start() {
    view.setLayoutVisible(true);
    paywallManager.updateCallReceiverState();
    shortcutManager.publishShortcuts();
    // retry(2) sits before timeout, so the three-second limit covers the first attempt and both
    // retries together. doOnComplete and the error consumer both lead to loadRemoteConfig,
    // whichever way the wait ends.
    disposables.add(permissionStateManager.observeInstanceId()
            .retry(2L)
            .timeout(3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete(this::loadRemoteConfig)
            .subscribe(OnboardingPresenter::advanceAfterSetup, e -> {
              timber.log.Timber.e(e);
              loadRemoteConfig();
            })
    );
  }

  private static void advanceAfterSetup() throws Throwable {
  }

  @Override
  public void onStop() {
    // Logged each time the presenter stops, with the screen id passed as the name rather than as
    // the screen parameter.
    analyticsManager.logEventWithParameters("view_screen",
        new Parameters.Builder()
            .setName("onboard_get_started")
            .build());
  }

  public void onRequestPermissionsResult(Fragment fragment, int requestCode,
                                         String[] permissions, int[] grantResults) {
    // If the permission array is empty, handleResult logs and returns without calling either
    // callback method, so the screen stays as it is.
    permissionHelper.handleResult(fragment, requestCode, permissions, grantResults,
        new PermissionHelper.PermissionCallback() {
          @Override
          public void onSuccess() {
            enableCallerIdStyle();

            trackPermissionResult(true);
          }

          @Override
          public void onDenied(boolean permanentlyDenied) {
            // The permanentlyDenied flag is not consulted here; any denial opens the permission
            // screen.
            view.launchPermissionScreen();

            trackPermissionResult(false);
          }
        });
  }

  void handleDefaultPhoneAppChoice() {
    // The event depends only on isOverlayActive, while the branch below also needs
    // isInCallUiEnabled. For example, in-call UI off with overlay active logs give_permission yet
    // finishes onboarding.
    boolean defaultPhoneAppAccepted = roleManager.isOverlayActive();
    analyticsManager.logEventWithParameters(
        defaultPhoneAppAccepted ?
            "give_permission" :
            "deny_permission",
        new Parameters.Builder()
            .setTarget("default_phone_app")
            .setScreen("onboard_get_started")
            .build());

    if (roleManager.isInCallUiEnabled() && roleManager.isOverlayActive()) {
      view.ensurePermissions();
    } else {
      view.setLayoutVisible(false);
      view.done();
    }
  }

  void enableCallerIdStyle() {
    // The style change and its event happen only when both checks pass; the layout is hidden and
    // done is called either way.
    if (roleManager.isInCallUiEnabled() && roleManager.isOverlayActive()) {
      roleManager.setOverlayEnabled(true);
      analyticsManager.logEventWithParameters(
          "caller_id_style_change",
          new Parameters.Builder()
              .setStyle("fullscreen")
              .setScreen("onboard_get_started")
              .build());
    }

    view.setLayoutVisible(false);

    view.done();
  }

  private void loadRemoteConfig() throws Throwable {
    ((HiyaApplication) view.getApp()).initializeSDKs();

    // SDKs are initialised before this fetch starts, and getApp must return a HiyaApplication or
    // the cast throws before the subscription is made.
    disposables.add(remoteConfigManager.fetchAsCompletable(null)
            .retry(2L)
            .timeout(3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete(this::proceedToNextStep)
            .subscribe(OnboardingPresenter::ignoreError, e -> {
              timber.log.Timber.e(e);
              proceedToNextStep();
            })
    );
  }

  private static void ignoreError() throws Throwable {
  }


  private void proceedToNextStep() {
    // Example: in-call UI enabled, overlay-shown flag set and no paywall due gives
    // checkDefaultDialer. If any one of the three fails, the screen hides and finishes.
    boolean setDefaultPhoneAppSuccessful = roleManager.isInCallUiEnabled() && roleManager.isOverlayShownFlag();
    if (setDefaultPhoneAppSuccessful && !paywallManager.shouldShowPaywall()) {
      view.checkDefaultDialer();
    } else {
      view.setLayoutVisible(false);
      view.done();
    }
  }

  private void trackPermissionResult(boolean accepted) {
    // The name tells allow from deny; the event type and screen are the same for both outcomes.
    Parameters.Builder parameters = new Parameters.Builder();
    if (accepted) {
      parameters.setName("required_permission_allow");
    } else {
      parameters.setName("required_permission_deny");
    }

    analyticsManager.logEventWithParameters(
        "user_prompt_action",
        parameters
            .setScreen("onboard_get_started")
            .build());
  }
}
