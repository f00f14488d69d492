/*
 * Produces CallLifecycleHandler objects from seventeen providers. The constructor and create only
 * store the providers. get resolves each one in slot order and hands the results to newInstance,
 * the one place in this class that calls the CallLifecycleHandler constructor. Callers that
 * already hold the seventeen objects can call newInstance directly and bypass the providers. The
 * factory holds nothing but its final provider fields, and every get returns a new handler.
 */
package com.quavidex.stingray;

import android.content.Context;

import app.calllog.CallLogDisplayMapper;
import app.calllog.CallerIdMapper;
import app.calllog.IdentityTypeResolver;
import app.calllog.LocalNotificationBuilder;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.CallerIdRepository;
import com.quavidex.stingray.manager.CompositeBlockManager;
import com.quavidex.stingray.manager.ContactPresenceChecker;
import com.quavidex.stingray.manager.PostCallSurveyManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.util.RxEventBus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds CallLifecycleHandler from seventeen providers, bound by position. The order in the
 * constructor, create, get and newInstance must stay in step with each
 * other and with the CallLifecycleHandler constructor.
 */
public final class CallLifecycleHandlerFactory implements Factory<CallLifecycleHandler> {
  /**
   * Provider fields are final and set once in the constructor; each get reads every one of them
   * exactly once.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CallerIdRepository> callerIdRepositoryProvider;

  private final Provider<CallerIdMapper> callerIdMapperProvider;

  private final Provider<LocalNotificationBuilder> localNotificationBuilderProvider;

  private final Provider<CallLogDisplayMapper> callLogDisplayMapperProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  private final Provider<IdentityTypeResolver> identityTypeResolverProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  /**
   * Typed CallLogManager2 while the name drops the 2; the ninth slot takes whatever this provider
   * returns.
   */
  private final Provider<CallLogManager2> callLogManagerProvider;

  private final Provider<CompositeBlockManager> compositeBlockManagerProvider;

  private final Provider<ContactPresenceChecker> contactPresenceCheckerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserSettingsManager> userSettingsManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies an RxJava CompositeDisposable to each handler. If the provider hands out one shared
   * instance, disposing it through one handler disposes everything other handlers added to it, and
   * RxJava disposes at once anything added after that. If it returns a new one each time, each
   * handler's set is its own.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  /**
   * This field and the PostCallSurveyManager one below fill the last two slots, sixteenth and
   * seventeenth.
   */
  private final Provider<CallerIdOverlayManager> callerIdOverlayManagerProvider;

  private final Provider<PostCallSurveyManager> postCallSurveyManagerProvider;

  /**
   * Stores providers only, so no dependency is created until get. A null provider goes unnoticed
   * here and fails with a NullPointerException once get calls it.
   */
  public CallLifecycleHandlerFactory(Provider<Context> contextProvider,
      Provider<CallerIdRepository> callerIdRepositoryProvider,
      Provider<CallerIdMapper> callerIdMapperProvider,
      Provider<LocalNotificationBuilder> localNotificationBuilderProvider,
      Provider<CallLogDisplayMapper> callLogDisplayMapperProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<IdentityTypeResolver> identityTypeResolverProvider, Provider<RxEventBus> rxEventBusProvider,
      Provider<CallLogManager2> callLogManagerProvider,
      Provider<CompositeBlockManager> compositeBlockManagerProvider,
      Provider<ContactPresenceChecker> contactPresenceCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserSettingsManager> userSettingsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<CallerIdOverlayManager> callerIdOverlayManagerProvider,
      Provider<PostCallSurveyManager> postCallSurveyManagerProvider) {
    // The order of these assignments does not matter; the argument order in get and newInstance is
    // what binds each value to its handler slot.
    this.contextProvider = contextProvider;
    this.callerIdRepositoryProvider = callerIdRepositoryProvider;
    this.callerIdMapperProvider = callerIdMapperProvider;
    this.localNotificationBuilderProvider = localNotificationBuilderProvider;
    this.callLogDisplayMapperProvider = callLogDisplayMapperProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.identityTypeResolverProvider = identityTypeResolverProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.callLogManagerProvider = callLogManagerProvider;
    this.compositeBlockManagerProvider = compositeBlockManagerProvider;
    this.contactPresenceCheckerProvider = contactPresenceCheckerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userSettingsManagerProvider = userSettingsManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.disposablesProvider = disposablesProvider;
    this.callerIdOverlayManagerProvider = callerIdOverlayManagerProvider;
    this.postCallSurveyManagerProvider = postCallSurveyManagerProvider;
  }

  /**
   * Builds a new CallLifecycleHandler on every call, asking all seventeen providers again; it
   * never returns a cached handler.
   */
  @Override
  public CallLifecycleHandler get() {
    // Arguments are evaluated left to right, so the providers run in slot order and one that
    // throws stops the rest. Every slot has a different declared type, so a misplaced argument
    // compiles only where its type can be assigned to that slot's type.
    return newInstance(contextProvider.get(), callerIdRepositoryProvider.get(), callerIdMapperProvider.get(), localNotificationBuilderProvider.get(), callLogDisplayMapperProvider.get(), premiumManagerProvider.get(), identityTypeResolverProvider.get(), rxEventBusProvider.get(), callLogManagerProvider.get(), compositeBlockManagerProvider.get(), contactPresenceCheckerProvider.get(), analyticsTrackerProvider.get(), userSettingsManagerProvider.get(), accountManagerProvider.get(), disposablesProvider.get(), callerIdOverlayManagerProvider.get(), postCallSurveyManagerProvider.get());
  }

  /**
   * Static shortcut for the constructor; it makes a new factory on each call and checks no
   * argument.
   */
  public static CallLifecycleHandlerFactory create(Provider<Context> contextProvider,
      Provider<CallerIdRepository> callerIdRepositoryProvider,
      Provider<CallerIdMapper> callerIdMapperProvider,
      Provider<LocalNotificationBuilder> localNotificationBuilderProvider,
      Provider<CallLogDisplayMapper> callLogDisplayMapperProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<IdentityTypeResolver> identityTypeResolverProvider, Provider<RxEventBus> rxEventBusProvider,
      Provider<CallLogManager2> callLogManagerProvider,
      Provider<CompositeBlockManager> compositeBlockManagerProvider,
      Provider<ContactPresenceChecker> contactPresenceCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserSettingsManager> userSettingsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<CallerIdOverlayManager> callerIdOverlayManagerProvider,
      Provider<PostCallSurveyManager> postCallSurveyManagerProvider) {
    return new CallLifecycleHandlerFactory(contextProvider, callerIdRepositoryProvider, callerIdMapperProvider, localNotificationBuilderProvider, callLogDisplayMapperProvider, premiumManagerProvider, identityTypeResolverProvider, rxEventBusProvider, callLogManagerProvider, compositeBlockManagerProvider, contactPresenceCheckerProvider, analyticsTrackerProvider, userSettingsManagerProvider, accountManagerProvider, disposablesProvider, callerIdOverlayManagerProvider, postCallSurveyManagerProvider);
  }

  /**
   * Takes objects that are already resolved and calls the CallLifecycleHandler constructor without
   * any provider, passing each value unchanged and in the order received. get goes through here.
   */
  public static CallLifecycleHandler newInstance(Context context,
      CallerIdRepository callerIdRepository, CallerIdMapper callerIdMapper,
      LocalNotificationBuilder localNotificationBuilder, CallLogDisplayMapper callLogDisplayMapper,
      PremiumManager premiumManager, IdentityTypeResolver identityTypeResolver, RxEventBus rxEventBus,
      CallLogManager2 callLogManager, CompositeBlockManager compositeBlockManager,
      ContactPresenceChecker contactPresenceChecker, AnalyticsTracker analyticsTracker,
      UserSettingsManager userSettingsManager, AccountManager accountManager,
      CompositeDisposable disposables, CallerIdOverlayManager callerIdOverlayManager,
      PostCallSurveyManager postCallSurveyManager) {
    // Never null: a constructor call either returns a new handler or throws.
    return new CallLifecycleHandler(context, callerIdRepository, callerIdMapper, localNotificationBuilder, callLogDisplayMapper, premiumManager, identityTypeResolver, rxEventBus, callLogManager, compositeBlockManager, contactPresenceChecker, analyticsTracker, userSettingsManager, accountManager, disposables, callerIdOverlayManager, postCallSurveyManager);
  }
}
