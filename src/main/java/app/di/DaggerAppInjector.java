/*
 * Builds the objects four entry-point classes need and writes them into those instances, drawing
 * every dependency from one AppGraph. Construction goes through ComponentBuilder, whose build call
 * creates the injector and at once runs initialize, which wires a chain of Provider objects a
 * single time. Each inject method delegates to a private helper that hands the matching members
 * injector either a graph getter result, checked for null, or an object from a create method.
 * Create methods construct a fresh object tree on every call, so nothing they build is shared
 * between two injections.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AppStateManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelperFactory;
import com.quavidex.stingray.data.db.RealmDbProvider;
import com.quavidex.stingray.data.db.RealmProvider;
import com.quavidex.stingray.data.db.RealmDbProviderFactory;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.data.pref.ClientPreferencesFactory;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.features.utils.TwilioManager;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AccountSettingsManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManagerFactory;
import com.quavidex.stingray.manager.AppStartup;
import com.quavidex.stingray.manager.AppsFlyerManager;
import com.quavidex.stingray.manager.AuthTokenManager;
import com.quavidex.stingray.manager.BaseMembersInjector;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.CallScreeningRoleChecker;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.ConfigManagerFactory;
import com.quavidex.stingray.manager.DailyJobManager;
import com.quavidex.stingray.manager.EventCounter;
import com.quavidex.stingray.manager.EventCounterFactory;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.ExperimentManagerFactory;
import com.quavidex.stingray.manager.CallerIdOverlayManagerFactory;
import com.quavidex.stingray.manager.InstanceIdStore;
import com.quavidex.stingray.manager.InstanceIdStoreFactory;
import com.quavidex.stingray.manager.NewsletterManagerJobWorker;
import com.quavidex.stingray.manager.NewsletterNotifier;
import com.quavidex.stingray.manager.NewsletterWorkerInjector;
import com.quavidex.stingray.manager.NotificationsManager;
import com.quavidex.stingray.manager.NotificationsManagerFactory;
import com.quavidex.stingray.manager.NumberVerificationManager;
import com.quavidex.stingray.manager.NumberVerificationManagerFactory;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.OnBoardingManagerFactory;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.PaywallManagerFactory;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.PrefSettingsFactory;
import com.quavidex.stingray.manager.AccountSettingsManagerFactory;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.PromoPremiumScheduler;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.SelectManagerFactory;
import com.quavidex.stingray.manager.UserSettingsManagerFactory;
import com.quavidex.stingray.manager.CallScreeningRoleCheckerFactory;
import com.quavidex.stingray.manager.CallerGridManagerFactory;
import com.quavidex.stingray.manager.UserPropertiesReporter;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.notification.PromoPremiumManagerWorker;
import com.quavidex.stingray.notification.PromoPremiumManagerWorker_MembersInjector;
import com.quavidex.stingray.service.OurFirebaseMessagingService;
import com.quavidex.stingray.service.OurFirebaseMessagingService_MembersInjector;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppInjector implements AppInjector {
  /**
   * Queried on every injection, so a getter that returns null surfaces as a NullPointerException
   * carrying the checkNotNull message from the inject method that needed it, not from build.
   */
  private final AppGraph graph;

  /**
   * Each provider field is assigned once, in initialize, and never replaced. Most only feed later
   * factories in initialize; the ones wrapped by DoubleCheck.lazy in
   * createUserPropertiesReporter are the only ones read afterwards.
   */
  private Provider<AnalyticsTracker> managerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<ClientPreferences> clientPreferencesProvider;

  /**
   * Built from clientPreferencesProvider; besides the reporter, only callerGridManagerProvider
   * reads it.
   */
  private Provider<UserSettingsManager> settingsManagerProvider;

  private Provider<AppPreferences2> appPreferences2Provider;

  private Provider<AuthTokenManager> authTokenProvider;

  private Provider<InstanceIdStore> instanceIdStoreProvider;

  private Provider<SelectManager> selectManagerProvider;

  private Provider<PremiumManager> premiumManagerProvider;

  /**
   * Holds a SettingsProvider, which serves graph.getUserUtils; the field type, not the wrapper
   * name, tells what it returns.
   */
  private Provider<RxEventBus> rxEventBusProvider;

  private Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * Holds a PremiumProvider, which serves the StickyEventBus from graph.getSettingsProvider.
   */
  private Provider<StickyEventBus> stickyEventBusProvider;

  /**
   * Built by ConfigManagerFactory; within this class only analyticsUserFlagsProvider consumes it.
   */
  private Provider<PromoPremiumScheduler> promoPremiumSchedulerProvider;

  private Provider<AppPreferences> preferenceProvider;

  private Provider<CallScreeningRoleChecker> callScreeningRoleCheckerProvider;

  private Provider<FlagState> flagStateProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<EventCounter> eventCounterProvider;

  private Provider<CallerIdOverlayManager> callerIdOverlayManagerProvider;

  private Provider<CallLogManager2> callLogManagerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<RealmProvider> realmProviderProvider;

  /**
   * Derived from realmProviderProvider, mirroring what createRealmDbProvider does per call.
   */
  private Provider<RealmDbProvider> realmDbProvider;

  private Provider<CallerGridManager> callerGridManagerProvider;

  private Provider<AnalyticsUserFlagsManager> analyticsUserFlagsProvider;

  private Provider<AppStateManager> appStateManagerProvider;

  private Provider<PrefSettings> prefSettingsProvider;

  private Provider<PaywallManager> paywallManagerProvider;

  private Provider<PermissionHelper> permissionHelperProvider;

  private Provider<AccountSettingsManager> accountSettingsManagerProvider;

  private Provider<AppsFlyerManager> appsFlyerManagerProvider;

  private Provider<NumberVerificationManager> numberVerificationManagerProvider;

  private Provider<OnBoardingManager> onBoardingManagerProvider;

  /**
   * Private so the only way in is ComponentBuilder.build, which has already rejected a null graph;
   * the constructor itself does not check it.
   */
  private DaggerAppInjector(AppGraph graph) {
    this.graph = graph;
    // Must run here, before any inject method can be reached, because
    // createUserPropertiesReporter wraps provider fields that stay null until initialize
    // assigns them.
    initialize(graph);
  }

  /**
   * Returns a new builder on each call; graph must be set on it before build.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * New on every call, with its own ClientPreferences and InstanceIdStore. Argument order
   * (context, AppPreferences2, ClientPreferences, AuthTokenManager, AnalyticsTracker,
   * InstanceIdStore) matches the SelectManagerFactory call in initialize.
   */
  private SelectManager createSelectManager() {
    return new SelectManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getAppPreferences2(), "Cannot return null from a non-@Nullable component method"), createClientPreferences(), Preconditions.checkNotNull(graph.getAuthTokenManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method"), createInstanceIdStore());
  }

  /**
   * RxEventBus first, then the preference store, the same order as the EventCounterFactory call in
   * initialize.
   */
  private EventCounter createEventCounter() {
    return new EventCounter(Preconditions.checkNotNull(graph.getUserUtils(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets its own ClientPreferences, separate from the one createUserSettingsManager builds for the same
   * messaging service.
   */
  private TwilioManager createTwilioManager() {
    return new TwilioManager(createClientPreferences());
  }

  /**
   * Each call wraps six provider fields in new DoubleCheck wrappers, so within one reporter each
   * of those managers is produced at most once, on the first get, and the memo lives in that
   * wrapper, not across calls. Context and the preference store are fetched eagerly. Reading the
   * fields here relies on initialize having run, which the constructor ensures.
   */
  private UserPropertiesReporter createUserPropertiesReporter() {
    return new UserPropertiesReporter(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.provider(managerProvider), DoubleCheck.provider(settingsManagerProvider), DoubleCheck.provider(selectManagerProvider), DoubleCheck.provider(analyticsUserFlagsProvider), DoubleCheck.provider(premiumManagerProvider), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.provider(onBoardingManagerProvider));
  }

  /**
   * Builds a new instance on every call; its four callers are createSelectManager,
   * createTwilioManager, createUserSettingsManager and createExperimentManager. Same argument
   * order as ClientPreferencesFactory.create.
   */
  private ClientPreferences createClientPreferences() {
    return new ClientPreferences(Preconditions.checkNotNull(graph.getSharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private NumberVerificationManager createNumberVerificationManager() {
    return new NumberVerificationManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called directly by createOnBoardingManager and again inside createPaywallManager, so one
   * onboarding manager is handed two separate PrefSettings, each built over
   * graph.getPreferenceStore.
   */
  private PrefSettings createPrefSettings() {
    return new PrefSettings(Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Context, preference store, RxEventBus: the same order as the CallScreeningRoleCheckerFactory
   * call in initialize.
   */
  private CallScreeningRoleChecker createCallScreeningRoleChecker() {
    return new CallScreeningRoleChecker(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getUserUtils(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call also builds a new RealmDbProvider and UserSettingsManager. Argument order mirrors
   * the CallerGridManagerFactory call in initialize.
   */
  private CallerGridManager createCallerGridManager() {
    // graph.getWorkerStore fills the AccountManager slot, matching the UserProvider wrapper that
    // initialize passes in the same position.
    return new CallerGridManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getCallLogManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getWorkerStore(), "Cannot return null from a non-@Nullable component method"), createRealmDbProvider(), Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method"), createUserSettingsManager());
  }

  /**
   * Used only for the events member of AppStartup; it has no provider counterpart in initialize.
   */
  private DailyJobManager createDailyJobManager() {
    return new DailyJobManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New per call, over whatever graph.getDatabase returns at that moment.
   */
  private RealmDbProvider createRealmDbProvider() {
    return new RealmDbProvider(Preconditions.checkNotNull(graph.getDatabase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Has its own ExperimentManager and EventCounter. Argument order matches CallerIdOverlayManagerFactory
   * in initialize.
   */
  private CallerIdOverlayManager createCallerIdOverlayManager() {
    // The nested ExperimentManager brings one more ClientPreferences with it, so one overlay
    // manager costs three extra objects beyond the graph lookups.
    return new CallerIdOverlayManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getFeatureUtils(), "Cannot return null from a non-@Nullable component method"), createExperimentManager(), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method"), createEventCounter());
  }

  /**
   * Reached only through createSelectManager.
   */
  private InstanceIdStore createInstanceIdStore() {
    return new InstanceIdStore(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by createCallerGridManager and injectMessagingService2, each time over a new
   * ClientPreferences.
   */
  private UserSettingsManager createUserSettingsManager() {
    return new UserSettingsManager(createClientPreferences());
  }

  /**
   * Called from createCallerIdOverlayManager and createNewsletterNotifier; argument order matches
   * the ExperimentManagerFactory call in initialize.
   */
  private ExperimentManager createExperimentManager() {
    return new ExperimentManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method"), createClientPreferences(), Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getUserUtils(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the whole onboarding tree eagerly, thirteen arguments in the same order as
   * OnBoardingManagerFactory.create. Worked count for one call: two ClientPreferences (one in
   * SelectManager, one in the overlay's ExperimentManager) and two PrefSettings (one direct, one
   * inside PaywallManager), plus four separate null-checked calls to graph.getRemoteConfigManager
   * (direct, PaywallManager, overlay, ExperimentManager).
   */
  private OnBoardingManager createOnBoardingManager() {
    return new OnBoardingManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), createPaywallManager(), createPrefSettings(), createPermissionHelper(), createAccountSettingsManager(), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getAppsFlyerManager(), "Cannot return null from a non-@Nullable component method"), createSelectManager(), createCallScreeningRoleChecker(), Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method"), createCallerIdOverlayManager(), createNumberVerificationManager());
  }

  /**
   * Takes the AppStateManager from getAnalyticsTracker, not the AnalyticsTracker from getTracker,
   * matching appStateManagerProvider in the PaywallManagerFactory call.
   */
  private PaywallManager createPaywallManager() {
    return new PaywallManager(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getPremiumManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getUserUtils(), "Cannot return null from a non-@Nullable component method"), createPrefSettings());
  }

  private PermissionHelper createPermissionHelper() {
    return new PermissionHelper(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AccountManager comes from graph.getWorkerStore, the same source the UserProvider wrapper uses.
   */
  private AccountSettingsManager createAccountSettingsManager() {
    return new AccountSettingsManager(Preconditions.checkNotNull(graph.getWorkerStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fields are plain references, so a factory call that named a field above its own assignment
   * line would receive null; each line therefore stays below every provider it takes. The wrapper
   * constructors only store graph; they call its getters later, on each get.
   */
  private void initialize(final AppGraph graph) {
    // Passed on to six factories below, so it must be first.
    this.managerProvider = new TrackerProvider(graph);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(graph);
    this.contextProvider = new ContextProvider(graph);
    // Needs the two providers assigned on the lines just above.
    this.clientPreferencesProvider = ClientPreferencesFactory.create(sharedPreferencesProvider, contextProvider);
    this.settingsManagerProvider = UserSettingsManagerFactory.create(clientPreferencesProvider);
    this.appPreferences2Provider = new AppPreferences2Provider(graph);
    this.authTokenProvider = new AuthTokenManagerProvider(graph);
    this.instanceIdStoreProvider = InstanceIdStoreFactory.create(contextProvider);
    // Six providers in, including instanceIdStoreProvider from the previous line.
    this.selectManagerProvider = SelectManagerFactory.create(contextProvider, appPreferences2Provider, clientPreferencesProvider, authTokenProvider, managerProvider, instanceIdStoreProvider);
    this.premiumManagerProvider = new PremiumManagerProvider(graph);
    // RxEventBus via graph.getUserUtils; the wrapper name does not match what it returns.
    this.rxEventBusProvider = new SettingsProvider(graph);
    this.notificationsManagerProvider = NotificationsManagerFactory.create(contextProvider);
    // StickyEventBus via graph.getSettingsProvider.
    this.stickyEventBusProvider = new PremiumProvider(graph);
    // Same argument order as the constructor call in createPromoPremiumScheduler.
    this.promoPremiumSchedulerProvider = ConfigManagerFactory.create(contextProvider, appPreferences2Provider, stickyEventBusProvider, rxEventBusProvider);
    this.preferenceProvider = new PreferenceProvider(graph);
    this.callScreeningRoleCheckerProvider = CallScreeningRoleCheckerFactory.create(contextProvider, preferenceProvider, rxEventBusProvider);
    this.flagStateProvider = new FeatureFlagsProvider(graph);
    this.remoteConfigManagerProvider = new RemoteConfigProvider(graph);
    this.experimentManagerProvider = ExperimentManagerFactory.create(contextProvider, remoteConfigManagerProvider, clientPreferencesProvider, managerProvider, rxEventBusProvider);
    this.eventCounterProvider = EventCounterFactory.create(rxEventBusProvider, preferenceProvider);
    this.callerIdOverlayManagerProvider = CallerIdOverlayManagerFactory.create(contextProvider, flagStateProvider, experimentManagerProvider, preferenceProvider, managerProvider, remoteConfigManagerProvider, eventCounterProvider);
    // The three wrappers here serve CallLogManager2, AccountManager and RealmProvider, from
    // getCallLogManager, getWorkerStore and getDatabase.
    this.callLogManagerProvider = new CampaignProvider(graph);
    this.accountManagerProvider = new UserProvider(graph);
    this.realmProviderProvider = new DataStoreProvider(graph);
    this.realmDbProvider = RealmDbProviderFactory.create(realmProviderProvider);
    // Reuses settingsManagerProvider assigned near the top, so that assignment cannot move below
    // this line.
    this.callerGridManagerProvider = CallerGridManagerFactory.create(contextProvider, callLogManagerProvider, accountManagerProvider, realmDbProvider, managerProvider, remoteConfigManagerProvider, settingsManagerProvider);
    // Takes ten providers, including callerGridManagerProvider, so it has to stay below all of
    // them.
    this.analyticsUserFlagsProvider = AnalyticsUserFlagsManagerFactory.create(contextProvider, managerProvider, clientPreferencesProvider, premiumManagerProvider, rxEventBusProvider, notificationsManagerProvider, promoPremiumSchedulerProvider, callScreeningRoleCheckerProvider, callerIdOverlayManagerProvider, callerGridManagerProvider);
    // AppStateManager via getAnalyticsTracker; distinct from managerProvider, which serves
    // getTracker.
    this.appStateManagerProvider = new AnalyticsProvider(graph);
    this.prefSettingsProvider = PrefSettingsFactory.create(preferenceProvider);
    // Needs prefSettingsProvider from the line just above.
    this.paywallManagerProvider = PaywallManagerFactory.create(contextProvider, premiumManagerProvider, remoteConfigManagerProvider, appStateManagerProvider, preferenceProvider, rxEventBusProvider, prefSettingsProvider);
    this.permissionHelperProvider = PermissionHelperFactory.create(contextProvider);
    this.accountSettingsManagerProvider = AccountSettingsManagerFactory.create(accountManagerProvider, preferenceProvider);
    this.appsFlyerManagerProvider = new AppsFlyerManagerProvider(graph);
    this.numberVerificationManagerProvider = NumberVerificationManagerFactory.create(contextProvider);
    // Last because it depends on thirteen providers above. Afterwards it is read only lazily,
    // through createUserPropertiesReporter.
    this.onBoardingManagerProvider = OnBoardingManagerFactory.create(contextProvider, paywallManagerProvider, prefSettingsProvider, permissionHelperProvider, accountSettingsManagerProvider, preferenceProvider, appsFlyerManagerProvider, selectManagerProvider, callScreeningRoleCheckerProvider, managerProvider, remoteConfigManagerProvider, callerIdOverlayManagerProvider, numberVerificationManagerProvider);
  }

  /**
   * Delegates and drops the returned instance; the worker is filled in place.
   */
  @Override
  public void injectAppStartup(AppStartup worker) {
    injectWorkerFields(worker);
  }

  /**
   * Sets seven members, each either a graph getter result or a freshly built object, so two
   * AppStartup injections never share a reporter, onboarding manager, caller grid manager or daily
   * job manager. Worked count: one call eagerly builds three ClientPreferences (two in the
   * onboarding tree, one in the caller grid's UserSettingsManager); the reporter adds more only
   * when its wrapped providers are read.
   */
  private AppStartup injectWorkerFields(AppStartup instance) {
    BaseMembersInjector.injectCallback(instance, Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method"));
    // The reporter's wrapped managers are not built here; only context and the preference store
    // are fetched now.
    BaseMembersInjector.injectLogger(instance, createUserPropertiesReporter());
    BaseMembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method"));
    BaseMembersInjector.injectEvents(instance, createDailyJobManager());
    // The most expensive step: the full onboarding tree is constructed here.
    BaseMembersInjector.injectOnBoarding(instance, createOnBoardingManager());
    BaseMembersInjector.injectGateway(instance, createCallerGridManager());
    BaseMembersInjector.injectHelper(instance, Preconditions.checkNotNull(graph.getPhoneEventManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectNewsletterWorker(NewsletterManagerJobWorker worker) {
    injectNewsletterWorker2(worker);
  }

  /**
   * One member: a new NewsletterNotifier, which brings its own ExperimentManager and
   * ClientPreferences.
   */
  private NewsletterManagerJobWorker injectNewsletterWorker2(NewsletterManagerJobWorker instance) {
    NewsletterWorkerInjector.injectWorker(instance, createNewsletterNotifier());
    return instance;
  }

  @Override
  public void injectFirebaseMessagingService(OurFirebaseMessagingService service) {
    injectMessagingService2(service);
  }

  private OurFirebaseMessagingService injectMessagingService2(
      OurFirebaseMessagingService instance) {
    // The token manager is whatever instance the graph returns; the two managers below are built
    // new on each injection.
    OurFirebaseMessagingService_MembersInjector.injectTokenManager(instance, Preconditions.checkNotNull(graph.getPushTokenManager(), "Cannot return null from a non-@Nullable component method"));
    OurFirebaseMessagingService_MembersInjector.injectDeviceUserInfoManager(instance, createUserSettingsManager());
    OurFirebaseMessagingService_MembersInjector.injectTwilioManager(instance, createTwilioManager());
    return instance;
  }

  /**
   * RxEventBus comes from graph.getUserUtils; the ExperimentManager is new per notifier.
   */
  private NewsletterNotifier createNewsletterNotifier() {
    return new NewsletterNotifier(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getUserUtils(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getPremiumManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method"), createExperimentManager());
  }

  @Override
  public void injectPromoPremiumWorker(PromoPremiumManagerWorker worker) {
    injectPromoWorker2(worker);
  }

  /**
   * The two repositories come straight from the graph; the scheduler in the premium slot is built
   * new on each injection.
   */
  private PromoPremiumManagerWorker injectPromoWorker2(PromoPremiumManagerWorker instance) {
    PromoPremiumManagerWorker_MembersInjector.injectCallLogRepository(instance, Preconditions.checkNotNull(graph.getCallLogManager(), "Cannot return null from a non-@Nullable component method"));
    PromoPremiumManagerWorker_MembersInjector.injectAccountRepository(instance, Preconditions.checkNotNull(graph.getWorkerStore(), "Cannot return null from a non-@Nullable component method"));
    PromoPremiumManagerWorker_MembersInjector.injectPremiumRepository(instance, createPromoPremiumScheduler());
    return instance;
  }

  /**
   * Argument order is context, AppPreferences2, the StickyEventBus from getSettingsProvider, then
   * the RxEventBus from getUserUtils.
   */
  private PromoPremiumScheduler createPromoPremiumScheduler() {
    return new PromoPremiumScheduler(Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getAppPreferences2(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(graph.getUserUtils(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each wrapper class below stores graph and calls one getter on every get, without caching, so
   * it returns whatever the graph returns at that moment and a null fails then, not during
   * initialize.
   */
  private static final class TrackerProvider implements Provider<AnalyticsTracker> {
    private final AppGraph graph;

    TrackerProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(graph.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppGraph graph;

    SharedPreferencesProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(graph.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppGraph graph;

    ContextProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(graph.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AppPreferences2Provider implements Provider<AppPreferences2> {
    private final AppGraph graph;

    AppPreferences2Provider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public AppPreferences2 get() {
      return Preconditions.checkNotNull(graph.getAppPreferences2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AuthTokenManagerProvider implements Provider<AuthTokenManager> {
    private final AppGraph graph;

    AuthTokenManagerProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public AuthTokenManager get() {
      return Preconditions.checkNotNull(graph.getAuthTokenManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class PremiumManagerProvider implements Provider<PremiumManager> {
    private final AppGraph graph;

    PremiumManagerProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public PremiumManager get() {
      return Preconditions.checkNotNull(graph.getPremiumManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns RxEventBus from getUserUtils, whatever the class name suggests.
   */
  private static final class SettingsProvider implements Provider<RxEventBus> {
    private final AppGraph graph;

    SettingsProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public RxEventBus get() {
      return Preconditions.checkNotNull(graph.getUserUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the StickyEventBus from getSettingsProvider.
   */
  private static final class PremiumProvider implements Provider<StickyEventBus> {
    private final AppGraph graph;

    PremiumProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public StickyEventBus get() {
      return Preconditions.checkNotNull(graph.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class PreferenceProvider implements Provider<AppPreferences> {
    private final AppGraph graph;

    PreferenceProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(graph.getPreferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of the FlagState that the overlay manager factory takes.
   */
  private static final class FeatureFlagsProvider implements Provider<FlagState> {
    private final AppGraph graph;

    FeatureFlagsProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(graph.getFeatureUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class RemoteConfigProvider implements Provider<RemoteConfigManager> {
    private final AppGraph graph;

    RemoteConfigProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public RemoteConfigManager get() {
      return Preconditions.checkNotNull(graph.getRemoteConfigManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the CallLogManager2 from getCallLogManager.
   */
  private static final class CampaignProvider implements Provider<CallLogManager2> {
    private final AppGraph graph;

    CampaignProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public CallLogManager2 get() {
      return Preconditions.checkNotNull(graph.getCallLogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the AccountManager from getWorkerStore.
   */
  private static final class UserProvider implements Provider<AccountManager> {
    private final AppGraph graph;

    UserProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public AccountManager get() {
      return Preconditions.checkNotNull(graph.getWorkerStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the RealmProvider from getDatabase; realmDbProvider builds on it.
   */
  private static final class DataStoreProvider implements Provider<RealmProvider> {
    private final AppGraph graph;

    DataStoreProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public RealmProvider get() {
      return Preconditions.checkNotNull(graph.getDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the AppStateManager from getAnalyticsTracker, not the one from getTracker.
   */
  private static final class AnalyticsProvider implements Provider<AppStateManager> {
    private final AppGraph graph;

    AnalyticsProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public AppStateManager get() {
      return Preconditions.checkNotNull(graph.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AppsFlyerManagerProvider implements Provider<AppsFlyerManager> {
    private final AppGraph graph;

    AppsFlyerManagerProvider(AppGraph graph) {
      this.graph = graph;
    }

    @Override
    public AppsFlyerManager get() {
      return Preconditions.checkNotNull(graph.getAppsFlyerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the one required input; its constructor is private, so instances come only from
   * DaggerAppInjector.builder.
   */
  public static final class ComponentBuilder {
    private AppGraph graph;

    private ComponentBuilder() {
    }

    public ComponentBuilder graph(AppGraph graph) {
      // Rejects null at once with a NullPointerException; calling it again replaces the stored
      // graph.
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }

    public AppInjector build() {
      // Throws if graph was never set; each build makes a new injector with its own provider
      // chain, although two injectors over one graph still see whatever that graph's getters
      // return.
      Preconditions.checkBuilderRequirement(graph, AppGraph.class);
      return new DaggerAppInjector(graph);
    }
  }
}
