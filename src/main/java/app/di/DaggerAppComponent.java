/*
 * Builds the notification handlers, receivers and their helpers from one AppGraph, which the
 * nested Builder must receive through setAppModule before build() runs. Nothing is cached: each
 * private create method constructs a new object on every call. Each AppGraph getter result passes
 * through Preconditions.checkNotNullFromComponent, so a getter that returns null makes injection
 * throw a NullPointerException rather than leave a null field. The public methods route a target
 * to a private helper, which calls the matching MembersInjector setters with freshly built
 * dependencies. Besides the five ServiceInjector methods, inject(MissedCallNotificationHandler)
 * and register(PostCallNotificationHandler) override methods from the two ReceiverRegistry
 * interfaces.
 */
package app.di;

import com.quavidex.stingray.data.db.PhoneNumberInfoProvider;
import com.quavidex.stingray.data.db.RealmDbProvider;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.notification.BlockedCallActionHandler;
import com.quavidex.stingray.notification.BlockedCallNotificationHandler;
import com.quavidex.stingray.notification.BlockedCallNotificationHandler_MembersInjector;
import com.quavidex.stingray.notification.CallActionExecutor;
import com.quavidex.stingray.notification.CallEventHandler;
import com.quavidex.stingray.notification.MissedCallNotificationHandler;
import com.quavidex.stingray.notification.MissedCallNotificationHandler_MembersInjector;
import com.quavidex.stingray.notification.PostCallAction;
import com.quavidex.stingray.notification.PostCallNotificationHandler;
import com.quavidex.stingray.notification.PostCallNotificationHandler_MembersInjector;
import com.quavidex.stingray.notification.FirstTimeIdentifiedActionHandler;
import com.quavidex.stingray.notification.FirstTimeIdentifiedCallNotificationHandler;
import com.quavidex.stingray.notification.FirstTimeIdentifiedCallNotificationHandler_MembersInjector;
import com.quavidex.stingray.notification.NotificationReceiver;
import com.quavidex.stingray.notification.NotificationReceiver_MembersInjector;
import com.quavidex.stingray.notification.NotifierRouter;
import com.quavidex.stingray.notification.PostCallNotificationActionReceiver;
import com.quavidex.stingray.notification.PostCallNotificationActionReceiver_MembersInjector;
import com.quavidex.stingray.notification.notifier.BlockedCallNotifier;
import com.quavidex.stingray.notification.notifier.FeedbackNotifier;
import com.quavidex.stingray.notification.notifier.FirstTimeIdentifiedCallNotifier;
import com.quavidex.stingray.notification.notifier.PostCallNotifier;
import com.quavidex.stingray.notification.notifier.SubscriptionExpireNotifier;
import com.quavidex.stingray.receiver.OnUpgradeInjector;
import com.quavidex.stingray.receiver.OnUpgradeReceiver;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import dagger.internal.Preconditions;
import app.notification.NotificationTextBuilder;
import app.spam.SpamReportChecker;

public final class DaggerAppComponent implements ServiceInjector,
    com.quavidex.stingray.injection.component.ReceiverRegistry,
    com.quavidex.stingray.registry.receivers.ReceiverRegistry {
  /**
   * Source of every platform object and shared manager used below; it is set once in the
   * constructor and read by every create and inject method.
   */
  private final AppGraph module;

  private DaggerAppComponent(AppGraph module) {
    this.module = module;
  }

  /**
   * Builds a new ClientPreferences from the AppGraph's SharedPreferences and Context.
   * createExperimentManager is its only caller, so each ExperimentManager gets its own
   * ClientPreferences.
   */
  private ClientPreferences createPrefStore() {
    return new ClientPreferences(Preconditions.checkNotNullFromComponent(module.getSharedPreferences()), Preconditions.checkNotNullFromComponent(module.getContext()));
  }

  /**
   * Most builders here call this, and each call wraps module.getPreferenceStore() in another
   * PrefSettings. For example, one createNotificationDispatcher call makes five of them, one per
   * notifier.
   */
  private PrefSettings createSettingsManager() {
    return new PrefSettings(Preconditions.checkNotNullFromComponent(module.getPreferenceStore()));
  }

  /**
   * The handler gets its own CallActionExecutor, so it shares no executor object with the other
   * handlers built here.
   */
  private BlockedCallActionHandler createActionNotificationHandler() {
    return new BlockedCallActionHandler(createSettingsManager(), createCallInfoNotificationSender(), Preconditions.checkNotNullFromComponent(module.getTracker()));
  }

  /**
   * Each call creates a new NotificationTextBuilder with no arguments, so the three notifiers that
   * use one never share it.
   */
  private BlockedCallNotifier createNotifierDelegate() {
    return new BlockedCallNotifier(createSettingsManager(), new NotificationTextBuilder(), Preconditions.checkNotNullFromComponent(module.getPremiumManager()));
  }

  /**
   * Entry point: builder().setAppModule(graph).build(). If setAppModule is skipped, build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps module.getDatabase(); createPhoneNumberInfoProvider is its only caller.
   */
  private RealmDbProvider createPhoneNumberDao() {
    return new RealmDbProvider(Preconditions.checkNotNullFromComponent(module.getDatabase()));
  }

  /**
   * Passes five arguments in this order: Context, remote config manager, a new ClientPreferences,
   * tracker, user utils. Each AppGraph value is null-checked before the constructor runs.
   */
  private ExperimentManager createExperimentManager() {
    return new ExperimentManager(Preconditions.checkNotNullFromComponent(module.getContext()), Preconditions.checkNotNullFromComponent(module.getRemoteConfigManager()), createPrefStore(), Preconditions.checkNotNullFromComponent(module.getTracker()), Preconditions.checkNotNullFromComponent(module.getUserUtils()));
  }

  /**
   * Builds the first-time-identified notifier with its own PrefSettings and a fresh
   * NotificationTextBuilder. Unlike the blocked-call notifier, it takes no premium manager.
   */
  private FirstTimeIdentifiedCallNotifier createNotifierFactory() {
    return new FirstTimeIdentifiedCallNotifier(createSettingsManager(), new NotificationTextBuilder());
  }

  private FirstTimeIdentifiedActionHandler createCallNotificationTracker() {
    return new FirstTimeIdentifiedActionHandler(createSettingsManager(), Preconditions.checkNotNullFromComponent(module.getTracker()), createCallInfoNotificationSender());
  }

  /**
   * Sets one member and returns the same instance. The public wrapper discards that return value.
   */
  private BlockedCallNotificationHandler injectBlockedCallNotificationHandlerImpl(
      BlockedCallNotificationHandler instance) {
    BlockedCallNotificationHandler_MembersInjector.injectActionHandler(instance, createActionNotificationHandler());
    return instance;
  }

  private FirstTimeIdentifiedCallNotificationHandler injectFirstTimeIdentifiedHandlerImpl(
      FirstTimeIdentifiedCallNotificationHandler instance) {
    FirstTimeIdentifiedCallNotificationHandler_MembersInjector.injectActionHandler(instance, createCallNotificationTracker());
    return instance;
  }

  /**
   * Builds a complete NotifierRouter, with all five notifiers, for each receiver injected, then
   * sets the tracker from getTracker().
   */
  private NotificationReceiver injectNotificationReceiverImpl(NotificationReceiver instance) {
    NotificationReceiver_MembersInjector.injectRouter(instance, createNotificationDispatcher());
    NotificationReceiver_MembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(module.getTracker()));
    return instance;
  }

  private OnUpgradeReceiver injectOnUpgradeReceiverImpl(OnUpgradeReceiver instance) {
    // This receiver takes getAnalyticsTracker(), not getTracker() as the other injections
    // do; keep the two getters distinct.
    OnUpgradeInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(module.getAnalyticsTracker()));
    OnUpgradeInjector.injectSettings(instance, createSettingsManager());
    return instance;
  }

  /**
   * Sets seven members. Setter names and the AppGraph getters passed to them do not match by name:
   * injectPremiumManager receives getUserReportSender() and injectSettings receives
   * getUserUtils(). When changing one, follow the argument, not the setter name.
   */
  private PostCallNotificationActionReceiver injectPostCallActionReceiverImpl(
      PostCallNotificationActionReceiver instance) {
    PostCallNotificationActionReceiver_MembersInjector.injectNotificationStore(instance, createSettingsManager());
    PostCallNotificationActionReceiver_MembersInjector.injectBlockRepository(instance, Preconditions.checkNotNullFromComponent(module.getBlockListManager()));
    PostCallNotificationActionReceiver_MembersInjector.injectAccountRepository(instance, Preconditions.checkNotNullFromComponent(module.getWorkerStore()));
    // Builds a separate SpamReportChecker chain for each receiver injected: its own
    // ExperimentManager, PermissionHelper and database-backed PhoneNumberInfoProvider.
    PostCallNotificationActionReceiver_MembersInjector.injectEventTracker(instance, createStatsProvider());
    PostCallNotificationActionReceiver_MembersInjector.injectPremiumManager(instance, Preconditions.checkNotNullFromComponent(module.getUserReportSender()));
    PostCallNotificationActionReceiver_MembersInjector.injectSettings(instance, Preconditions.checkNotNullFromComponent(module.getUserUtils()));
    PostCallNotificationActionReceiver_MembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(module.getTracker()));
    return instance;
  }

  /**
   * Four places call this: the two action handlers, the missed-call path and the post-call path.
   * Each gets a separate executor over the values returned by the same four AppGraph getters.
   */
  private CallActionExecutor createCallInfoNotificationSender() {
    return new CallActionExecutor(Preconditions.checkNotNullFromComponent(module.getContext()), Preconditions.checkNotNullFromComponent(module.getBlockListManager()), Preconditions.checkNotNullFromComponent(module.getCallLogManager()), Preconditions.checkNotNullFromComponent(module.getWorkerStore()));
  }

  /**
   * Passes the five notifiers in this order: blocked-call, first-time-identified, post-call,
   * feedback, subscription-expire.
   */
  private NotifierRouter createNotificationDispatcher() {
    return new NotifierRouter(createNotifierDelegate(), createNotifierFactory(), createPostCallNotifier(), createFeedbackNotifier(), createReminderNotifier());
  }

  private PermissionHelper createOnboardingHelper() {
    return new PermissionHelper(Preconditions.checkNotNullFromComponent(module.getContext()));
  }

  /**
   * Layers a PhoneNumberInfoProvider over a new RealmDbProvider built from module.getDatabase().
   */
  private PhoneNumberInfoProvider createPhoneNumberInfoProvider() {
    return new PhoneNumberInfoProvider(createPhoneNumberDao());
  }

  /**
   * Takes seven constructor arguments. The createStatsProvider call inside builds a whole
   * SpamReportChecker chain, so every PostCallNotifier owns its own copy.
   */
  private PostCallNotifier createPostCallNotifier() {
    return new PostCallNotifier(createSettingsManager(), Preconditions.checkNotNullFromComponent(module.getPremiumManager()), new NotificationTextBuilder(), Preconditions.checkNotNullFromComponent(module.getTracker()), createStatsProvider(), Preconditions.checkNotNullFromComponent(module.getCallLogManager()), Preconditions.checkNotNullFromComponent(module.getWorkerStore()));
  }

  /**
   * Needs only a PrefSettings; the same holds for the subscription-expire notifier below.
   */
  private FeedbackNotifier createFeedbackNotifier() {
    return new FeedbackNotifier(createSettingsManager());
  }

  private SubscriptionExpireNotifier createReminderNotifier() {
    return new SubscriptionExpireNotifier(createSettingsManager());
  }

  /**
   * Builds three dependencies left to right. createPostCallNotifier and the post-call action
   * receiver both call this.
   */
  private SpamReportChecker createStatsProvider() {
    return new SpamReportChecker(createExperimentManager(), createOnboardingHelper(), createPhoneNumberInfoProvider());
  }

  @Override
  public void injectFirstTimeIdentifiedCallNotificationHandler(
      FirstTimeIdentifiedCallNotificationHandler firstTimeIdentifiedCallNotificationHandler) {
    // Delegates to a private helper that returns the instance. The result is dropped because the
    // interface method is void.
    injectFirstTimeIdentifiedHandlerImpl(firstTimeIdentifiedCallNotificationHandler);
  }

  @Override
  public void injectOnUpgradeReceiver(OnUpgradeReceiver onUpgradeReceiver) {
    injectOnUpgradeReceiverImpl(onUpgradeReceiver);
  }

  @Override
  public void injectPostCallNotificationActionReceiver(
      PostCallNotificationActionReceiver postCallNotificationActionReceiver) {
    injectPostCallActionReceiverImpl(postCallNotificationActionReceiver);
  }

  @Override
  public void injectBlockedCallNotificationHandler(
      BlockedCallNotificationHandler blockedCallNotificationHandler) {
    injectBlockedCallNotificationHandlerImpl(blockedCallNotificationHandler);
  }

  @Override
  public void injectNotificationReceiver(NotificationReceiver notificationReceiver) {
    injectNotificationReceiverImpl(notificationReceiver);
  }

  /**
   * Builds the CallEventHandler inline, from PrefSettings, a new CallActionExecutor and the
   * tracker. No create method is involved.
   */
  @Override
  public void inject(MissedCallNotificationHandler missedCallNotificationHandler) {
    MissedCallNotificationHandler_MembersInjector.injectCallEventHandler(missedCallNotificationHandler,
        new CallEventHandler(createSettingsManager(), createCallInfoNotificationSender(), Preconditions.checkNotNullFromComponent(module.getTracker())));
  }

  /**
   * Despite the name register, this performs injection: it sets a new PostCallAction, built from a
   * fresh executor and the tracker, on the given handler.
   */
  @Override
  public void register(PostCallNotificationHandler postCallNotificationHandler) {
    PostCallNotificationHandler_MembersInjector.injectPostCallHandler(postCallNotificationHandler,
        new PostCallAction(createCallInfoNotificationSender(), Preconditions.checkNotNullFromComponent(module.getTracker())));
  }

  /**
   * Holds the AppGraph until build(). Calling setAppModule a second time replaces the first value.
   */
  public static final class Builder {
    private AppGraph module;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if setAppModule was never called. The
     * result is typed as ServiceInjector, so a holder of that type sees only its five methods.
     */
    public ServiceInjector build() {
      Preconditions.checkBuilderRequirement(module, AppGraph.class);
      return new DaggerAppComponent(module);
    }

    /**
     * Rejects null at once with a NullPointerException, so build() never sees a null module.
     */
    public Builder setAppModule(AppGraph module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
