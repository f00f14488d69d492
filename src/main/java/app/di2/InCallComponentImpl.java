/*
 * Supplies dependencies to the in-call activities, fragments and view models. The wiring is the
 * same as in CallerIdComponentImpl, but with fewer modules: there is no CallScreenerModule, so
 * nothing network- or screener-related is built. initialize() sets up providers whose only end
 * product is one scoped SendPhoneEventHandler. Every other collaborator this component constructs
 * is built fresh by the private create* methods each time an inject method runs. The builder
 * requires appComponent, appModule and providerModule and always uses a new CommonModule.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import app.calllog.data.CallLogReader;
import app.calllog.data.CallLogRepositoryFactory;
import app.calllog.data.CallLogSourceFactory;
import app.calllog.data.ContactLookup;
import com.google.gson.Gson;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.analytics.PhoneEventCache;
import com.quavidex.client.callerid.ui.analytics.PhoneEventCacheFactory;
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler;
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandlerFactory;
import com.quavidex.client.callerid.ui.callScreener.incall.DisconnectedCallFragment;
import com.quavidex.client.callerid.ui.callScreener.incall.DisconnectedCallFragmentInjector;
import com.quavidex.client.callerid.ui.callScreener.incall.InCallFragment;
import com.quavidex.client.callerid.ui.callScreener.incall.InCallFragmentInjector;
import com.quavidex.client.callerid.ui.callScreener.incall.RingingFragment;
import com.quavidex.client.callerid.ui.callScreener.incall.RingingFragmentInjector;
import com.quavidex.client.callerid.ui.callScreener.incall.ScreenerCallViewModel;
import com.quavidex.client.callerid.ui.callScreener.incall.ScreenerInCallActivity;
import com.quavidex.client.callerid.ui.incallui.CallerIdViewModel;
import com.quavidex.client.callerid.ui.incallui.CallerIdViewModelInjector;
import com.quavidex.client.callerid.ui.incallui.HoldingCallsView;
import com.quavidex.client.callerid.ui.incallui.InCallActiveFragment;
import com.quavidex.client.callerid.ui.incallui.InCallActiveFragmentInjector;
import com.quavidex.client.callerid.ui.incallui.InCallActivity;
import com.quavidex.client.callerid.ui.incallui.InCallActivityInjector;
import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView;
import com.quavidex.client.callerid.ui.incallui.InCallDisconnectedFragment;
import com.quavidex.client.callerid.ui.incallui.InCallDisconnectedFragmentInjector;
import com.quavidex.client.callerid.ui.incallui.InCallReportFragment;
import com.quavidex.client.callerid.ui.incallui.InCallRingingFragment;
import com.quavidex.client.callerid.ui.incallui.InCallRingingFragmentInjector;
import com.quavidex.client.callerid.ui.incallui.InCallViewModel;
import com.quavidex.client.callerid.ui.incallui.InCallViewModelInjector;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import com.quavidex.client.callerid.ui.manager.CallLogManagerFactory;
import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferencesFactory;
import com.quavidex.client.callerid.ui.manager.CallerIdResolver;
import com.quavidex.client.database.db.HiyaRoomDb;
import app.hiya.data.CallIdentityRepository;
import app.hiya.data.CallIdentityRepositoryFactory;
import app.hiya.data.CallLogRepository2;
import app.hiya.data.CallLogRepository2Factory;
import app.callerid5.CallerIdBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class InCallComponentImpl implements InCallComponent {
  private final ManagerModule appComponent;

  private final CommonModule preferencesModule;

  private final database.DbModule callModule;

  /**
   * Source of the caller-id instance; each use goes through checkNotNullFromComponent, so a null
   * result throws NullPointerException.
   */
  private final CallerIdComponent providerModule;

  private javax.inject.Provider<Context> context;

  /**
   * Unscoped; each get() asks providerModule again.
   */
  private javax.inject.Provider<HiyaCallerId> callerIdProvider;

  private javax.inject.Provider<String> appKey;

  private javax.inject.Provider<CallLogReader> callLogRepositoryProvider;

  private javax.inject.Provider<HiyaRoomDb> databaseProvider;

  private javax.inject.Provider<CallLogRepository2> callRecordDaoProvider;

  private javax.inject.Provider<CallIdentityRepository> callEventDaoProvider;

  private javax.inject.Provider<ContactLookup> analyticsRepositoryProvider;

  private javax.inject.Provider<SharedPreferences> preferencesProvider;

  private javax.inject.Provider<CallerIdPreferences> callerIdPreferencesProvider;

  /**
   * Unscoped and read only by the send-event handler factory, so every get() it makes yields a new
   * CallLogManager.
   */
  private javax.inject.Provider<CallLogManager> callLogManagerProvider;

  private javax.inject.Provider<Gson> gsonProvider;

  private javax.inject.Provider<PhoneEventCache> phoneEventCacheProvider;

  /**
   * The only scoped provider in this component: one SendPhoneEventHandler and one PhoneEventCache
   * behind it, created on first get().
   */
  private javax.inject.Provider<SendPhoneEventHandler> phoneEventHandlerProvider;

  /**
   * Assigned last because nothing in initialize() reads it; only the inject methods and
   * createCallManager use it, and they run after construction.
   */
  private javax.inject.Provider<String> packageNameProvider;

  /**
   * The fields are set before initialize() because the create* methods read them, while
   * initialize() uses its parameters.
   */
  private InCallComponentImpl(
      ManagerModule appComponent,
      CommonModule preferencesModule,
      database.DbModule appModule,
      CallerIdComponent providerModule) {
    this.appComponent = appComponent;
    this.providerModule = providerModule;
    this.preferencesModule = preferencesModule;
    this.callModule = appModule;
    initialize(appComponent, preferencesModule, appModule, providerModule);
  }

  @Override
  public void injectCallerIdView(CallerIdViewModel callDisplay) {
    injectCallDisplay(callDisplay);
  }

  @Override
  public void injectExpandedCallerIdView(InCallViewModel callStateView) {
    injectCallStateView(callStateView);
  }

  @Override
  public void injectInCall(InCallFragment inCallFragment) {
    injectInCallFragment(inCallFragment);
  }

  @Override
  public void injectInCallReport(InCallReportFragment inCallReportFragment) {
  }

  @Override
  public void injectInCall(RingingFragment ringingFragment) {
    injectRingingFragment(ringingFragment);
  }

  @Override
  public void injectInCallRinging(InCallRingingFragment inCallRingingFragment) {
    injectInCallRingingFragment(inCallRingingFragment);
  }

  @Override
  public void injectInCallActive(InCallActiveFragment inCallActiveFragment) {
    injectInCallActiveFragment(inCallActiveFragment);
  }

  @Override
  public void injectDisconnectedCall(DisconnectedCallFragment disconnectedCallFragment) {
    injectDisconnectedCallFragment(disconnectedCallFragment);
  }

  @Override
  public void injectInCallDisconnected(
      InCallDisconnectedFragment inCallDisconnectedFragment) {
    injectDisconnectedFragment(inCallDisconnectedFragment);
  }

  @Override
  public void injectInCallActivity(InCallActivity activity) {
    injectInCallActivity2(activity);
  }

  @Override
  public void injectScreenerInCall(ScreenerInCallActivity activity) {
  }

  @Override
  public void injectScreenerCallViewModel(ScreenerCallViewModel screenerCallViewModel) {
  }

  private CallLogReader createCallLogRepository() {
    // Each reader gets its own DoubleCheck wrapper around appKey, so the key is computed once per
    // reader, not once per component.
    return new CallLogReader(ContextFactory.provideContext(appComponent), DoubleCheck.provider(appKey));
  }

  private CallerIdPreferences createCallLogDelegate() {
    return new CallerIdPreferences(createPreferences(), ContextFactory.provideContext(appComponent));
  }

  private SharedPreferences createPreferences() {
    // Asks the CommonModule for SharedPreferences on every call; a single createCallLogManager
    // call reaches this twice.
    return SharedPreferencesFactory.provideSharedPreferences(preferencesModule, ContextFactory.provideContext(appComponent));
  }

  /**
   * Entry point: set appComponent, appModule and providerModule, then call build().
   */
  public static InCallComponentBuilder builder3() {
    return new InCallComponentBuilder();
  }

  private CallIdentityRepository createCallRecordDao() {
    // A new repository per call, built on whatever database callModule returns.
    return new CallIdentityRepository(database.DbModuleProviders.provideDatabase(callModule));
  }

  private CallLogRepository2 createCallEventDao() {
    return new CallLogRepository2(database.DbModuleProviders.provideDatabase(callModule));
  }

  private CallLogManager createCallLogManager() {
    // Builds a fresh CallLogManager with new readers, repositories and preferences wrappers; only
    // the caller-id instance may be shared.
    return new CallLogManager(createCallLogRepository(), createCallEventDao(), createCallRecordDao(), createAnalyticsRepository(), createPreferences(), DoubleCheck.provider(appKey), Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), createCallLogDelegate());
  }

  private CallManager createCallManager() {
    // phoneEventHandlerProvider.get() makes creating any CallManager also create the shared
    // send-event handler if it does not exist yet.
    return CallManagerFactory.create(
        appComponent, 
        ContextFactory.provideContext(appComponent), 
        Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), 
        createCallLogDelegate(), 
        phoneEventHandlerProvider.get(), 
        createCallScreenerManager(), 
        DoubleCheck.provider(appKey), 
        DoubleCheck.provider(packageNameProvider), 
        createCallLogManager());
  }

  private CallerIdResolver createCallScreenerManager() {
    // Each resolver gets its own ContactLookup and CallerIdBuilder.
    return new CallerIdResolver(ContextFactory.provideContext(appComponent), Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()), createAnalyticsRepository(), createCallScreenerStore());
  }

  private CallerIdBuilder createCallScreenerStore() {
    return new CallerIdBuilder(ContextFactory.provideContext(appComponent));
  }

  private InCallCallerIdView createInCallPresenter() {
    // Every fragment injection gets its own InCallCallerIdView, so fragments never share one view
    // instance.
    return new InCallCallerIdView(ContextFactory.provideContext(appComponent), Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()));
  }

  private HoldingCallsView createInCallUiHelper() {
    return new HoldingCallsView(ContextFactory.provideContext(appComponent));
  }

  private ContactLookup createAnalyticsRepository() {
    return new ContactLookup(ContextFactory.provideContext(appComponent), DoubleCheck.provider(appKey));
  }

  // Wires the providers backing the lazy and scoped dependencies.
  private void initialize(final ManagerModule appComponent,
      final CommonModule preferencesModule, final database.DbModule appModule,
      final CallerIdComponent providerModule) {
    // Each provider below is passed the current values of earlier fields, so it has to come after
    // them; reordering would hand null to a factory.
    this.context = ContextFactory.of(appComponent);
    this.callerIdProvider = new HiyaCallerIdProvider(providerModule);
    this.appKey = StringFactory.of(appComponent, context);
    this.callLogRepositoryProvider = CallLogSourceFactory.create(context, appKey);
    this.databaseProvider = database.DbModuleProviders.create(appModule);
    this.callRecordDaoProvider = CallLogRepository2Factory.create(databaseProvider);
    this.callEventDaoProvider = CallIdentityRepositoryFactory.create(databaseProvider);
    this.analyticsRepositoryProvider = CallLogRepositoryFactory.create(context, appKey);
    this.preferencesProvider = SharedPreferencesFactory.of(preferencesModule, context);
    this.callerIdPreferencesProvider = CallerIdPreferencesFactory.create(preferencesProvider, context);
    // The SharedPreferences and key providers are unscoped, so each CallLogManager from this
    // provider resolves them again.
    this.callLogManagerProvider = CallLogManagerFactory.create(callLogRepositoryProvider, callRecordDaoProvider, callEventDaoProvider, analyticsRepositoryProvider, preferencesProvider, appKey, callerIdProvider, callerIdPreferencesProvider);
    this.gsonProvider = PlainGsonFactory.of(preferencesModule);
    this.phoneEventCacheProvider = PhoneEventCacheFactory.create(preferencesProvider, gsonProvider);
    // Scoping here is what keeps one handler per component even though all of its inputs are
    // unscoped.
    this.phoneEventHandlerProvider = DoubleCheck.provider(SendPhoneEventHandlerFactory.create(context, callerIdProvider, callLogManagerProvider, phoneEventCacheProvider));
    this.packageNameProvider = PackageNameFactory.create(appComponent, context);
  }

  private DisconnectedCallFragment injectDisconnectedCallFragment(
      DisconnectedCallFragment disconnectedCallFragment) {
    DisconnectedCallFragmentInjector.injectCallerIdView(disconnectedCallFragment, createInCallPresenter());
    return disconnectedCallFragment;
  }

  private InCallFragment injectInCallFragment(InCallFragment inCallFragment) {
    InCallFragmentInjector.injectCallerIdView(inCallFragment, createInCallPresenter());
    return inCallFragment;
  }

  /**
   * The keys are passed as Lazy wrappers, so they are computed on the view model's first get() and
   * cached for that view model only.
   */
  private CallerIdViewModel injectCallDisplay(CallerIdViewModel callDisplay) {
    CallerIdViewModelInjector.injectHiyaCallerId(callDisplay, Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()));
    CallerIdViewModelInjector.injectCallManager(callDisplay, createCallManager());
    CallerIdViewModelInjector.injectAppKey(callDisplay, DoubleCheck.lazy(appKey));
    CallerIdViewModelInjector.injectPackageName(callDisplay, DoubleCheck.lazy(packageNameProvider));
    return callDisplay;
  }

  private InCallRingingFragment injectInCallRingingFragment(
      InCallRingingFragment inCallRingingFragment) {
    InCallRingingFragmentInjector.injectCallerIdView(inCallRingingFragment, createInCallPresenter());
    return inCallRingingFragment;
  }

  private InCallActiveFragment injectInCallActiveFragment(
      InCallActiveFragment inCallActiveFragment) {
    InCallActiveFragmentInjector.injectCallerIdView(inCallActiveFragment, createInCallPresenter());
    // Besides the caller-id view, the active fragment gets a new HoldingCallsView built from the
    // context alone.
    InCallActiveFragmentInjector.injectHoldingCallsView(inCallActiveFragment, createInCallUiHelper());
    return inCallActiveFragment;
  }

  private InCallViewModel injectCallStateView(InCallViewModel callStateView) {
    // The view model receives a CallManager and, separately, a second CallerIdResolver, distinct
    // from the one built inside that CallManager.
    InCallViewModelInjector.injectCallManager(callStateView, createCallManager());
    InCallViewModelInjector.injectCallerIdResolver(callStateView, createCallScreenerManager());
    InCallViewModelInjector.injectHiyaCallerId(callStateView, Preconditions.checkNotNullFromComponent(providerModule.getHiyaCallerId()));
    InCallViewModelInjector.injectAppKey(callStateView, DoubleCheck.lazy(appKey));
    InCallViewModelInjector.injectPackageName(callStateView, DoubleCheck.lazy(packageNameProvider));
    return callStateView;
  }

  private InCallDisconnectedFragment injectDisconnectedFragment(
      InCallDisconnectedFragment inCallDisconnectedFragment) {
    InCallDisconnectedFragmentInjector.injectCallerIdView(inCallDisconnectedFragment, createInCallPresenter());
    return inCallDisconnectedFragment;
  }

  private RingingFragment injectRingingFragment(RingingFragment ringingFragment) {
    RingingFragmentInjector.injectCallerIdView(ringingFragment, createInCallPresenter());
    return ringingFragment;
  }

  private InCallActivity injectInCallActivity2(
      InCallActivity instance) {
    // Each activity injection builds its own CallManager; only the send-event handler inside it is
    // shared with other injections.
    InCallActivityInjector.injectCallManager(instance, createCallManager());
    return instance;
  }

  /**
   * Same lookup as in CallerIdComponentImpl: no caching, and a null result fails with
   * NullPointerException on each get().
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
   * Holds the modules until build(); preferencesModule has no setter, so build() always fills it
   * with a new CommonModule.
   */
  public static final class InCallComponentBuilder {
    private ManagerModule appComponent;

    private CommonModule preferencesModule;

    private database.DbModule appModule;

    private CallerIdComponent providerModule;

    private InCallComponentBuilder() {
    }

    /**
     * Throws IllegalStateException for the first missing module, checked in the order
     * ManagerModule, DbModule, CallerIdComponent; no CallScreenerModule is needed here.
     */
    public InCallComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, ManagerModule.class);
      if (preferencesModule == null) {
        this.preferencesModule = new CommonModule();
      }
      Preconditions.checkBuilderRequirement(appModule, database.DbModule.class);
      Preconditions.checkBuilderRequirement(providerModule, CallerIdComponent.class);
      return new InCallComponentImpl(appComponent, preferencesModule, appModule, providerModule);
    }

    public InCallComponentBuilder appModule(database.DbModule appModule) {
      // Null is rejected at once with NullPointerException; calling the setter again replaces the
      // earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public InCallComponentBuilder providerModule(CallerIdComponent providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    public InCallComponentBuilder appComponent(ManagerModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
