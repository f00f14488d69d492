/*
 * Builds and hands out the object graph for the caller-id services, broadcast receivers and UI
 * hosts, using Dagger's runtime helpers. The builder collects four required modules and always
 * supplies a new CommonModule. The constructor stores them, then initialize() assigns a chain of
 * javax.inject providers; those wrapped in DoubleCheck yield one instance for the life of the
 * component. The inject* methods write dependencies into objects created elsewhere, mixing those
 * shared instances with objects that the private create* methods build anew on every call. The
 * modules and providerModule are set once at construction and only read after that.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import app.calllog.data.CallLogReader;
import app.calllog.data.CallLogRepositoryFactory;
import app.calllog.data.CallLogSourceFactory;
import app.calllog.data.ContactLookup;
import callerid.CallerIdFormatter;
import callerid.CallerIdFormatterFactory;
import app.galrenix.OutgoingCallOperationFactory;
import app.galrenix.IncomingCallOperation;
import app.galrenix.OutgoingCallOperation;
import app.galrenix.OverlayEventSender;
import app.galrenix.OverlayEventSenderFactory;
import app.galrenix.IncomingCallOperationFactory;
import com.google.gson.Gson;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.CallerIdUiHandler;
import com.quavidex.client.callerid.ui.CallerIdUiInjector;
import com.quavidex.client.callerid.ui.CallerIdUiMembersInjector;
import com.quavidex.client.callerid.ui.analytics.PhoneEventCache;
import com.quavidex.client.callerid.ui.analytics.PhoneEventCacheFactory;
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler;
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandlerFactory;
import com.quavidex.client.callerid.ui.callScreener.AuthHeaderInterceptor;
import com.quavidex.client.callerid.ui.callScreener.AuthHeaderInterceptorFactory;
import com.quavidex.client.callerid.ui.callScreener.CallScreenerApi;
import com.quavidex.client.callerid.ui.callScreener.CallScreenerEncryptionManager;
import com.quavidex.client.callerid.ui.callScreener.CallScreenerRepository;
import com.quavidex.client.callerid.ui.callScreener.EnhancedCallScreener;
import com.quavidex.client.callerid.ui.callScreener.RetryInterceptorFactory;
import com.quavidex.client.callerid.ui.callScreener.ScreenedCallNotificationReceiver;
import com.quavidex.client.callerid.ui.callScreener.ScreenedCallNotificationReceiverMembersInjector;
import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView;
import com.quavidex.client.callerid.ui.incallui.RemoteCallerIdView;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import com.quavidex.client.callerid.ui.manager.CallLogManagerFactory;
import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.client.callerid.ui.manager.CallScreenerPreferences;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferencesFactory;
import com.quavidex.client.callerid.ui.manager.CallerIdResolver;
import com.quavidex.client.callerid.ui.manager.CallerIdResolverFactory;
import com.quavidex.client.callerid.ui.manager.CallsStateRecordsManager;
import com.quavidex.client.callerid.ui.manager.CountryIsoSource;
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier;
import com.quavidex.client.callerid.ui.manager.IncomingCallOverlayView;
import com.quavidex.client.callerid.ui.manager.OnCallStateManager;
import com.quavidex.client.callerid.ui.manager.OverlayManager;
import com.quavidex.client.callerid.ui.manager.OverlayManagerFactory;
import com.quavidex.client.callerid.ui.manager.PointPreferences;
import com.quavidex.client.callerid.ui.manager.PointPreferencesFactory;
import com.quavidex.client.callerid.ui.manager.VoicemailNotifier;
import com.quavidex.client.callerid.ui.overlay.OverlayPresenter;
import com.quavidex.client.callerid.ui.overlay.OverlayPresenterFactory;
import com.quavidex.client.callerid.ui.service.CallEventReceiver;
import com.quavidex.client.callerid.ui.service.InCallActionsBroadcastReceiver;
import com.quavidex.client.callerid.ui.service.OurCallScreeningService;
import com.quavidex.client.callerid.ui.service.OurInCallService;
import com.quavidex.client.database.db.HiyaRoomDb;
import app.hiya.data.CallIdentityRepository;
import app.hiya.data.CallIdentityRepositoryFactory;
import app.hiya.data.CallLogRepository2;
import app.hiya.data.CallLogRepository2Factory;
import app.callerid5.CallerIdBuilder;
import app.callerid5.CallerIdBuilderFactory;
import app.callerid5.DisplayTypeMapperFactory;
import com.quavidex.client.callerid.ui.service.CallEventReceiverMembersInjector;
import com.quavidex.client.callerid.ui.service.InCallActionsBroadcastReceiverMembersInjector;
import com.quavidex.client.callerid.ui.service.OurCallScreeningServiceMembersInjector;
import com.quavidex.client.callerid.ui.service.OurInCallServiceMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import app.analytics2.ApiWithPerformanceTracking;
import tracing.Tracer;

public final class CallerIdComponentImpl implements ServiceComponent {
  /**
   * Despite the name, this holds the ManagerModule; the create* methods read the Context, the
   * CompositeDisposable and several factory products from it.
   */
  private final ManagerModule appComponent;

  private final CommonModule preferencesModule;

  /**
   * Holds the CallScreenerModule that the builder received through repositoryModule(); only
   * createCallScreenerRepository reads it after construction.
   */
  private final CallScreenerModule dataModule;

  /**
   * Holds the DbModule from the builder's appModule(); each repository that a create* method
   * builds asks it for the database again.
   */
  private final database.DbModule callModule;

  /**
   * Another component whose getters supply the caller-id instance, tracker, database, performance
   * analytics manager and tracer; every getter result goes through checkNotNullFromComponent, so a
   * null there fails with NullPointerException at use.
   */
  private final CallerIdComponent providerModule;

  private javax.inject.Provider<Context> context;

  /**
   * Unscoped: every get() asks providerModule again, so nothing is cached at this level.
   */
  private javax.inject.Provider<HiyaCallerId> callerIdProviderB;

  /**
   * Unscoped key derived from the context; callers wrap it in DoubleCheck.provider or
   * DoubleCheck.lazy, which caches it once per wrapper, not once per component.
   */
  private javax.inject.Provider<String> appKey;

  private javax.inject.Provider<String> packageNameKey;

  private javax.inject.Provider<OkHttpClient> okHttpProvider;

  private javax.inject.Provider<SharedPreferences> preferencesProvider;

  /**
   * Scoped through DoubleCheck, so the auth interceptor, the screener Gson and every
   * EnhancedCallScreener see the same encryption manager.
   */
  private javax.inject.Provider<CallScreenerEncryptionManager> callScreenerProvider;

  private javax.inject.Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

  /**
   * Gson built by the CallScreenerModule from the encryption manager and used by the screener API;
   * receiverProvider is a separate plain Gson from the CommonModule that feeds the phone event
   * cache.
   */
  private javax.inject.Provider<Gson> gsonProvider;

  private javax.inject.Provider<CallScreenerPreferences> dataProvider;

  /**
   * Scoped, so the API is created once, on first get(), from gsonProvider and the single OkHttp
   * client, and each CallScreenerRepository shares it.
   */
  private javax.inject.Provider<CallScreenerApi> screenerProvider;

  private javax.inject.Provider<VoicemailNotifier> callerIdProvider;

  private javax.inject.Provider<CallLogReader> analyticsProvider;

  private javax.inject.Provider<HiyaRoomDb> roomDbProvider;

  private javax.inject.Provider<CallLogRepository2> eventProvider;

  private javax.inject.Provider<CallIdentityRepository> callLogProvider;

  private javax.inject.Provider<ContactLookup> repositoryProvider;

  private javax.inject.Provider<CallerIdPreferences> dispatcherProvider;

  private javax.inject.Provider<CallLogManager> callLogManagerProvider;

  private javax.inject.Provider<Gson> receiverProvider;

  private javax.inject.Provider<PhoneEventCache> analyticsSenderProvider;

  private javax.inject.Provider<SendPhoneEventHandler> phoneEventHandlerProvider;

  private javax.inject.Provider<PointPreferences> notificationProvider;

  /**
   * Scoped OverlayManager shared by the overlay event sender, both call operations and every
   * OnCallStateManager.
   */
  private javax.inject.Provider<OverlayManager> overlayProvider;

  private javax.inject.Provider<OverlayEventSender> overlayEventSenderProvider;

  private javax.inject.Provider<CallerIdBuilder> callStateProvider;

  private javax.inject.Provider<CallerIdResolver> callStateRecordsProvider;

  private javax.inject.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> disposableProvider;

  private javax.inject.Provider<OverlayPresenter> overlayControllerProvider;

  private javax.inject.Provider<CallerIdFormatter> overlayManagerProvider;

  /**
   * Scoped; every OnCallStateManager built by this component receives this same outgoing
   * operation.
   */
  private javax.inject.Provider<OutgoingCallOperation> outgoingCallOperationProvider;

  /**
   * Scoped like the outgoing operation; it shares the OverlayManager, the send-event handler and
   * the overlay presenter chain with it.
   */
  private javax.inject.Provider<IncomingCallOperation> incomingCallOperationProvider;

  private javax.inject.Provider<Tracer> hiyaProvider;

  /**
   * The fields are assigned before initialize() because the create* methods read the fields, while
   * initialize() reads only its parameters.
   */
  private CallerIdComponentImpl(
      ManagerModule appComponent,
      CommonModule preferencesModule,
      CallScreenerModule repositoryModule,
      database.DbModule appModule,
      CallerIdComponent providerModule) {
    this.providerModule = providerModule;
    this.preferencesModule = preferencesModule;
    this.appComponent = appComponent;
    this.dataModule = repositoryModule;
    this.callModule = appModule;
    initialize(appComponent, preferencesModule, repositoryModule, appModule, providerModule);
  }

  /**
   * Each public inject method only delegates to a private one and drops its return value.
   */
  @Override
  public void injectUi(CallerIdUiInjector uiInjector) {
    injectCallerIdView(uiInjector);
  }

  @Override
  public void injectInCallService(OurInCallService inCallService) {
    injectInCallService2(inCallService);
  }

  @Override
  public void injectCallEventReceiver(CallEventReceiver callEventReceiver) {
    injectCallEventReceiver2(callEventReceiver);
  }

  @Override
  public void injectScreenedCallNotificationReceiver(
      ScreenedCallNotificationReceiver screenedCallNotificationReceiver) {
    injectScreenedCallReceiver(screenedCallNotificationReceiver);
  }

  @Override
  public void injectCallScreeningService(OurCallScreeningService callScreeningService) {
    injectCallScreeningService2(callScreeningService);
  }

  @Override
  public void injectInCallActionsReceiver(
      InCallActionsBroadcastReceiver inCallActionsReceiver) {
    injectInCallActionsReceiver2(inCallActionsReceiver);
  }

  /**
   * Builds a new reader per call; DoubleCheck.provider(appKey) is also a new caching wrapper, so
   * the key is computed at most once per reader.
   */
  private CallLogReader createCallLogRepository() {
    return new CallLogReader(ContextFactory.provideContext(appComponent), DoubleCheck.provider(appKey));
  }

  private IncomingCallOverlayView createCallScreenerManager() {
    // The overlay view gets its own freshly built InCallCallerIdView on each call.
    return IncomingCallOverlayViewFactory.provideOverlayView(appComponent, ContextFactory.provideContext(appComponent), createInCallPresenter());
  }

  @Override
  public OnCallStateManager getOnCallStateManager() {
    return createOnCallStateManager();
  }

  /**
   * Each call returns a new manager, but the overlay event sender, both call operations and the
   * OverlayManager come from scoped providers and so are shared between managers. The performance
   * API, call-state records manager and CallLogManager are new each time, and the tracer is read
   * directly from providerModule rather than through hiyaProvider.
   */
  private OnCallStateManager createOnCallStateManager() {
    return new OnCallStateManager(ContextFactory.provideContext(appComponent), overlayEventSenderProvider.get(), outgoingCallOperationProvider.get(), incomingCallOperationProvider.get(), DoubleCheck.lazy(appKey), DoubleCheck.lazy(packageNameKey), Preconditions.checkNotNullFromComponent(providerModule.getPerformanceAnalyticsManager()), createCallStateDao(), Preconditions.checkNotNullFromComponent(providerModule.getRepostManager()), createCallsStateRecordsManager(), overlayProvider.get(), createCallLogManager());
  }

  private CallerIdPreferences createCallLogDelegate() {
    return new CallerIdPreferences(createPreferences(), ContextFactory.provideContext(appComponent));
  }

  private ApiWithPerformanceTracking createCallStateDao() {
    // Its CompositeDisposable comes straight from CompositeDisposableFactory for appComponent; a
    // null from any of the three providerModule getters throws here.
    return new ApiWithPerformanceTracking(Preconditions.checkNotNullFromComponent(providerModule.getTracker()), Preconditions.checkNotNullFromComponent(providerModule.getCallerIdDatabase()), Preconditions.checkNotNullFromComponent(providerModule.getPerformanceAnalyticsManager()), CompositeDisposableFactory.provideDisposable(appComponent));
  }

  private CallScreenerPreferences createCallStateRecords() {
    return CallScreenerPreferencesFactory.provideCallerIdManager(appComponent, createPreferences());
  }

  /**
   * Resolves SharedPreferences through the CommonModule on every call; one createCallLogManager
   * call reaches this twice, once directly and once through createCallLogDelegate.
   */
  private SharedPreferences createPreferences() {
    return SharedPreferencesFactory.provideSharedPreferences(preferencesModule, ContextFactory.provideContext(appComponent));
  }

  private PointPreferences createPointPreferences() {
    return new PointPreferences(createPreferences());
  }

  /**
   * Entry point: set appComponent, repositoryModule, appModule and providerModule, then call
   * build().
   */
  public static CallerIdComponentBuilder builder4() {
    return new CallerIdComponentBuilder();
  }

  private CallIdentityRepository createCallRecordDao() {
    // A new repository per call, each given the database that callModule returns.
    return new CallIdentityRepository(database.DbModuleProviders.provideDatabase(callModule));
  }

  private CallLogRepository2 createCallEventDao() {
    return new CallLogRepository2(database.DbModuleProviders.provideDatabase(callModule));
  }

  private CallLogManager createCallLogManager() {
    // Assembles eight collaborators, all built fresh except the caller-id instance, so two
    // CallLogManagers obtained from this component never share a reader, repository or preferences
    // wrapper.
    return new CallLogManager(createCallLogRepository(), createCallEventDao(), createCallRecordDao(), createAnalyticsRepository(), createPreferences(), DoubleCheck.provider(appKey), Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), createCallLogDelegate());
  }

  private CallManager createCallManager() {
    // Calling phoneEventHandlerProvider.get() here forces the shared send-event handler, and
    // through it a CallLogManager, to exist as soon as any CallManager is created.
    return CallManagerFactory.create(
        appComponent, 
        ContextFactory.provideContext(appComponent), 
        Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), 
        createCallLogDelegate(), 
        phoneEventHandlerProvider.get(), 
        createCallScreenerManagerB(), 
        DoubleCheck.provider(appKey), 
        DoubleCheck.provider(packageNameKey), 
        createCallLogManager());
  }

  private CallScreenerRepository createCallScreenerRepository() {
    // Each repository is new, but the screenerProvider.get() it wraps returns the single scoped
    // API.
    return CallScreenerRepositoryFactory.provideCallScreenerRepository(dataModule, screenerProvider.get());
  }

  private CallerIdResolver createCallScreenerManagerB() {
    // Builds its own ContactLookup and CallerIdBuilder, so resolvers from different inject calls
    // share only the caller-id instance.
    return new CallerIdResolver(ContextFactory.provideContext(appComponent), Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), createAnalyticsRepository(), createRingtoneManager());
  }

  private CallerIdBuilder createRingtoneManager() {
    return new CallerIdBuilder(ContextFactory.provideContext(appComponent));
  }

  private RemoteCallerIdView createInCallHelper() {
    return new RemoteCallerIdView(ContextFactory.provideContext(appComponent), Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()));
  }

  private InCallCallerIdView createInCallPresenter() {
    return new InCallCallerIdView(ContextFactory.provideContext(appComponent), Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()));
  }

  private CallsStateRecordsManager createCallsStateRecordsManager() {
    return new CallsStateRecordsManager(createCallStateRecords());
  }

  private ContactLookup createAnalyticsRepository() {
    return new ContactLookup(ContextFactory.provideContext(appComponent), DoubleCheck.provider(appKey));
  }

  private EnhancedCallScreener createEnhancedCallScreener() {
    // Mixes fresh parts (repository and CallLogManager) with the scoped encryption manager and
    // voicemail notifier.
    return new EnhancedCallScreener(ContextFactory.provideContext(appComponent), createCallScreenerRepository(), createCallLogManager(), callScreenerProvider.get(), callerIdProvider.get());
  }

  private CountryIsoSource createOverlayManager() {
    // Receives Lazy wrappers, so neither key is computed until the source first calls get(), and
    // each is computed at most once for this instance.
    return new CountryIsoSource(Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), DoubleCheck.lazy(appKey), DoubleCheck.lazy(packageNameKey));
  }

  private IncomingCallNotifier createCallScreenerDelegate() {
    return IncallManagerFactory.create(appComponent, ContextFactory.provideContext(appComponent), createInCallHelper(), createInCallHelper());
  }

  private CallerIdUiHandler createCallerIdHelper() {
    return CallerIdUiHandlerFactory.create(appComponent, Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), createOverlayManager());
  }

  // Wires the providers backing the lazy and scoped dependencies.
  private void initialize(final ManagerModule appComponent,
      final CommonModule preferencesModule, final CallScreenerModule repositoryModule,
      final database.DbModule appModule, final CallerIdComponent providerModule) {
    // Each provider below must be assigned after the providers it is given, because every create()
    // call receives the current field value; moving a line above one of its inputs would pass
    // null.
    this.context = ContextFactory.of(appComponent);
    this.appKey = StringFactory.of(appComponent, context);
    this.packageNameKey = PackageNameFactory.create(appComponent, context);
    this.preferencesProvider = SharedPreferencesFactory.of(preferencesModule, context);
    this.dataProvider = CallScreenerPreferencesFactory.create(appComponent, preferencesProvider);
    // Scoping happens here, after dataProvider exists, so the single encryption manager always
    // reads the CallScreenerPreferences built from preferencesProvider.
    this.callScreenerProvider = DoubleCheck.provider(CallScreenerEncryptionManagerFactory.create(repositoryModule, dataProvider));
    this.authHeaderInterceptorProvider = AuthHeaderInterceptorFactory.create(callScreenerProvider);
    // There is one OkHttp client per component, built with the auth interceptor and the retry
    // interceptor.
    this.okHttpProvider = DoubleCheck.provider(OkHttpClientFactory.create(repositoryModule, context, authHeaderInterceptorProvider, RetryInterceptorFactory.create()));
    this.gsonProvider = GsonFactory.create(repositoryModule, callScreenerProvider);
    this.screenerProvider = DoubleCheck.provider(CallScreenerApiFactory.create(repositoryModule, gsonProvider, okHttpProvider));
    this.callerIdProvider = DoubleCheck.provider(VoicemailNotifierFactory.create(repositoryModule, context, dataProvider));
    // Looks up the caller-id instance on every get() rather than once at wiring time.
    this.callerIdProviderB = new HiyaCallerIdProvider(providerModule);
    this.analyticsProvider = CallLogSourceFactory.create(context, appKey);
    this.roomDbProvider = database.DbModuleProviders.create(appModule);
    this.eventProvider = CallLogRepository2Factory.create(roomDbProvider);
    this.callLogProvider = CallIdentityRepositoryFactory.create(roomDbProvider);
    this.repositoryProvider = CallLogRepositoryFactory.create(context, appKey);
    this.dispatcherProvider = CallerIdPreferencesFactory.create(preferencesProvider, context);
    // Unscoped; each get() from the scoped send-event handler builds a new CallLogManager.
    this.callLogManagerProvider = CallLogManagerFactory.create(analyticsProvider, eventProvider, callLogProvider, repositoryProvider, preferencesProvider, appKey, callerIdProviderB, dispatcherProvider);
    this.receiverProvider = PlainGsonFactory.of(preferencesModule);
    this.analyticsSenderProvider = PhoneEventCacheFactory.create(preferencesProvider, receiverProvider);
    // Scoped, so receivers, services and CallManagers all report through one SendPhoneEventHandler
    // and one PhoneEventCache built at its first get().
    this.phoneEventHandlerProvider = DoubleCheck.provider(SendPhoneEventHandlerFactory.create(context, callerIdProviderB, callLogManagerProvider, analyticsSenderProvider));
    this.notificationProvider = PointPreferencesFactory.create(preferencesProvider);
    // The OverlayManager reads PointPreferences through notificationProvider and is created once,
    // on first demand.
    this.overlayProvider = DoubleCheck.provider(OverlayManagerFactory.create(context, notificationProvider));
    this.overlayEventSenderProvider = DoubleCheck.provider(OverlayEventSenderFactory.create(overlayProvider, phoneEventHandlerProvider));
    this.callStateProvider = CallerIdBuilderFactory.create(context);
    this.callStateRecordsProvider = CallerIdResolverFactory.create(context, callerIdProviderB, repositoryProvider, callStateProvider);
    // Unscoped; whether the formatter and the incoming operation share a CompositeDisposable
    // depends on what the ManagerModule returns on each call.
    this.disposableProvider = CompositeDisposableFactory.create(appComponent);
    this.overlayManagerProvider = CallerIdFormatterFactory.create(context, DisplayTypeMapperFactory.create(), callerIdProviderB, disposableProvider);
    this.overlayControllerProvider = OverlayPresenterFactory.create(context, notificationProvider, overlayManagerProvider);
    // Supplies the Tracer that providerModule returns from getRepostManager().
    this.hiyaProvider = new HiyaDataProvider(providerModule);
    // Created once on first get() and captures the provider objects themselves, so unscoped inputs
    // such as callStateRecordsProvider can still yield new objects whenever the operation itself
    // calls get().
    this.outgoingCallOperationProvider = DoubleCheck.provider(OutgoingCallOperationFactory.create(context, overlayProvider, callStateRecordsProvider, callLogManagerProvider, overlayControllerProvider, phoneEventHandlerProvider, dispatcherProvider, hiyaProvider));
    this.incomingCallOperationProvider = DoubleCheck.provider(IncomingCallOperationFactory.create(overlayProvider, disposableProvider, overlayControllerProvider, callStateRecordsProvider, callLogManagerProvider, phoneEventHandlerProvider, callerIdProviderB, context, dispatcherProvider, hiyaProvider));
  }

  /**
   * Only the voicemail notifier is the scoped instance; every other member is built fresh for this
   * injection, including three separate CallLogManager-related graphs (direct, through
   * EnhancedCallScreener and through the preferences wrapper).
   */
  private CallerIdUiInjector injectCallerIdView(CallerIdUiInjector callerIdView) {
    CallerIdUiMembersInjector.injectHiyaCallerId(callerIdView, Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()));
    CallerIdUiMembersInjector.injectOverlayBehaviorConfig(callerIdView, createPointPreferences());
    CallerIdUiMembersInjector.injectCallerIdUiHandler(callerIdView, createCallerIdHelper());
    CallerIdUiMembersInjector.injectCallerIdPreferences(callerIdView, createCallLogDelegate());
    CallerIdUiMembersInjector.injectEnhancedCallScreener(callerIdView, createEnhancedCallScreener());
    CallerIdUiMembersInjector.injectVoicemailNotifier(callerIdView, callerIdProvider.get());
    CallerIdUiMembersInjector.injectNotificationManager(callerIdView, createCallScreenerDelegate());
    CallerIdUiMembersInjector.injectCallLogManager(callerIdView, createCallLogManager());
    return callerIdView;
  }

  private OurInCallService injectInCallService2(OurInCallService instance) {
    // Each CallManager built here carries its own CallerIdResolver and CallLogManager, while its
    // send-event handler is the component-wide one.
    OurInCallServiceMembersInjector.injectCallManager(instance, createCallManager());
    OurInCallServiceMembersInjector.injectHeadsUpOverlayManager(instance, createCallScreenerDelegate());
    OurInCallServiceMembersInjector.injectMultiTaskingOverlayManager(instance, createCallScreenerManager());
    return instance;
  }

  private CallEventReceiver injectCallEventReceiver2(CallEventReceiver instance) {
    // The receiver gets a new OnCallStateManager per injection, backed by the shared call
    // operations and OverlayManager.
    CallEventReceiverMembersInjector.injectOnCallStateManager(instance, createOnCallStateManager());
    return instance;
  }

  private ScreenedCallNotificationReceiver injectScreenedCallReceiver(
      ScreenedCallNotificationReceiver instance) {
    ScreenedCallNotificationReceiverMembersInjector.injectHeadsUpOverlayManager(instance, createCallScreenerDelegate());
    return instance;
  }

  private OurCallScreeningService injectCallScreeningService2(OurCallScreeningService instance) {
    // The resolver is built fresh for this service and is separate from the one inside any
    // CallManager.
    OurCallScreeningServiceMembersInjector.injectCallerIdResolver(instance, createCallScreenerManagerB());
    OurCallScreeningServiceMembersInjector.injectAppKey(instance, DoubleCheck.lazy(appKey));
    OurCallScreeningServiceMembersInjector.injectPackageName(instance, DoubleCheck.lazy(packageNameKey));
    OurCallScreeningServiceMembersInjector.injectHiyaCallerId(instance, Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()));
    // Wrapped in a Lazy, so the shared handler is only built when the service first calls get();
    // later get() calls return that same instance.
    OurCallScreeningServiceMembersInjector.injectSendPhoneEventHandler(instance, DoubleCheck.lazy(phoneEventHandlerProvider));
    OurCallScreeningServiceMembersInjector.injectCallerIdPreferences(instance, createCallLogDelegate());
    OurCallScreeningServiceMembersInjector.injectCallLogManager(instance, createCallLogManager());
    return instance;
  }

  private InCallActionsBroadcastReceiver injectInCallActionsReceiver2(
      InCallActionsBroadcastReceiver instance) {
    InCallActionsBroadcastReceiverMembersInjector.injectCallManager(instance, createCallManager());
    return instance;
  }

  /**
   * Re-reads the caller-id instance on each get() with no caching; a null from providerModule
   * becomes a NullPointerException at that moment.
   */
  private static final class HiyaCallerIdProvider implements javax.inject.Provider<HiyaCallerId> {
    private final CallerIdComponent providerModule;

    HiyaCallerIdProvider(CallerIdComponent providerModule) {
      this.providerModule = providerModule;
    }

    @Override
    public HiyaCallerId get() {
      return Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId());
    }
  }

  /**
   * Calls getRepostManager() on each get() and checks the result for null, the same way
   * HiyaCallerIdProvider does.
   */
  private static final class HiyaDataProvider implements javax.inject.Provider<Tracer> {
    private final CallerIdComponent providerModule;

    HiyaDataProvider(CallerIdComponent providerModule) {
      this.providerModule = providerModule;
    }

    @Override
    public Tracer get() {
      return Preconditions.checkNotNullFromComponent(providerModule.getRepostManager());
    }
  }

  /**
   * Holds the modules until build(); the field named preferencesModule has no setter, so build()
   * always fills it.
   */
  public static final class CallerIdComponentBuilder {
    private ManagerModule appComponent;

    private CommonModule preferencesModule;

    private CallScreenerModule repositoryModule;

    private database.DbModule appModule;

    private CallerIdComponent providerModule;

    private CallerIdComponentBuilder() {
    }

    /**
     * Throws IllegalStateException naming the first missing module class, checked in the order
     * ManagerModule, CallScreenerModule, DbModule, CallerIdComponent; the CommonModule default is
     * filled in before those checks.
     */
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, ManagerModule.class);
      if (preferencesModule == null) {
        this.preferencesModule = new CommonModule();
      }
      Preconditions.checkBuilderRequirement(repositoryModule, CallScreenerModule.class);
      Preconditions.checkBuilderRequirement(appModule, database.DbModule.class);
      Preconditions.checkBuilderRequirement(providerModule, CallerIdComponent.class);
      return new CallerIdComponentImpl(appComponent, preferencesModule, repositoryModule, appModule, providerModule);
    }

    public CallerIdComponentBuilder repositoryModule(CallScreenerModule repositoryModule) {
      // Rejects null with NullPointerException at set time, so build() only has to catch setters
      // that were never called; a later call replaces the earlier module.
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public CallerIdComponentBuilder appModule(database.DbModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public CallerIdComponentBuilder providerModule(CallerIdComponent providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    public CallerIdComponentBuilder appComponent(ManagerModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
