/*
 * Static setters that write each dependency into the package-private fields of a BaseActivity, one
 * field per method, with no null checks. BaseActivity reads lifecycleSubject, startupHelper and
 * its other fields from onCreate on. Every setter it relies on must therefore have run by the time
 * getComponent().inject(this) returns.
 */
package com.quavidex.stingray.ui.common;

import app.analytics.AppStateManager;

import com.quavidex.stingray.ForceUpdateChecker;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.ContactPresenceChecker;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.util.RxEventBus;
import com.trello.rxlifecycle4.android.ActivityEvent;

public final class BaseActivityMembersInjector {
  public static void injectAnalyticsLogger(BaseActivity instance,
      AnalyticsTracker analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectSessionManager(BaseActivity instance, PrefSettings sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPreferencesManager(BaseActivity instance,
      CallLogManager2 preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectDisposables(BaseActivity instance,
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables) {
    // This composite is disposed in onDestroy together with everything added to it.
    instance.disposables = disposables;
  }

  public static void injectEventManager(BaseActivity instance,
      ContactPresenceChecker eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectActivityTracker(BaseActivity instance,
      ForceUpdateChecker activityTracker) {
    // onResume registers the activity as this checker's listener, and onDestroy clears it again.
    instance.activityTracker = activityTracker;
  }

  public static void injectLifecycleSubject(BaseActivity instance,
      io.reactivex.rxjava3.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject) {
    // BaseActivity pushes every lifecycle event into this subject and hands out only its hidden
    // view.
    instance.lifecycleSubject = lifecycleSubject;
  }

  public static void injectEventBus(BaseActivity instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectStartupHelper(BaseActivity instance, AppStateManager startupHelper) {
    instance.startupHelper = startupHelper;
  }
}
