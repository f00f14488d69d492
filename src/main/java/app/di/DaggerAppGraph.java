package app.di;

import androidx.lifecycle.ViewModel;

import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.HiyaInfoProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The application graph: builds the app-wide objects once (the managers and stores are held by
 * DoubleCheck, so every screen and every dependent component shares one of each) and fills the
 * screens' fields. ViewModels, presenters, adapters and the lifecycle subjects and disposables are
 * new on each request.
 */
public final class DaggerAppGraph implements AppGraph, UiComponentInjector {
  private final app.di.factory.AppModule appModule;

  private final app.di.factory.UiModule uiModule;

  private final app.di.factory.DataModule dataModule;

  private final app.di.factory.DatabaseModule databaseModule;

  private final app.di.factory.PreferenceModule preferenceModule;

  private final app.di.factory.AuthModule authModule;

  private final app.di.factory.ErrorHandlerModule errorHandlerModule;

  private final app.di.factory.ManagerModule managerModule;

  private final app.di3.CoreModule coreModule;

  private final app.di3.ServiceModule serviceModule;

  private final app.di3.NetworkModule networkModule;

  private final api.modules.ClientFactoryModule clientFactoryModule;

  private Provider<analytics.Analytics> analyticsProvider;

  private Provider<android.app.Application> applicationProvider;

  private Provider<android.content.Context> contextProvider;

  private Provider<android.content.SharedPreferences> sharedPreferencesProvider;

  private Provider<app.account.data.AuthSession> authSessionProvider;

  private Provider<api.DenyAllowListRemoteApi> sessionManagerProvider;

  private Provider<com.quavidex.stingray.data.db.RealmProvider> realmProviderProvider;

  private Provider<com.quavidex.stingray.data.db.RealmDbProvider> realmDbProviderProvider;

  private Provider<com.quavidex.stingray.data.db.BlockListDao> blockListDaoProvider;

  private Provider<app.calllog.BlockListMapper> blockListMapperProvider;

  private Provider<app.account.data.DenyAllowListApi> denyAllowListApiProvider;

  private Provider<com.google.android.gms.common.api.GoogleApiClient> c_2Provider;

  private Provider<app.prefs.TokenPreferences> phoneNumberProviderProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private Provider<okhttp3.OkHttpClient.Builder> builderProvider;

  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private Provider<app.hiya.ApiInfoProvider> apiInfoProviderProvider;

  private Provider<retrofit2.Retrofit> retrofitProvider;

  private Provider<app.api.AuthApi> authApiProvider;

  private Provider<app.select.ProviderOverrides> providerOverridesProvider;

  private Provider<app.hiya.UserInfoProvider> userInfoProviderProvider;

  private Provider<app.hiya.ProductionInfoProvider> productionInfoProviderProvider;

  private Provider<app.hiya.IdProvider> idProviderProvider;

  private Provider<app.callerid.TrackerFactory> trackerFactoryProvider;

  private Provider<app.hiya.JwsTokenProvider> jwsTokenProviderProvider;

  private Provider<app.hiya.TokenProvider> tokenProviderProvider;

  private Provider<app.context.TokenInfoMapper> encryptedPreferencesProvider;

  private Provider<app.select.SelectInfoListener> selectInfoListenerProvider;

  private Provider<app.auth.AuthService> authServiceProvider;

  private Provider<app.account.data.SignOutSession> signOutSessionProvider;

  private Provider<api.SessionStore> sessionStoreProvider;

  private Provider<remote.IngestionApi> ingestionApiProvider;

  private Provider<api.SessionCache> sessionCacheProvider;

  private Provider<com.quavidex.stingray.data.db.RecentItemsRepository> recentItemsRepositoryProvider;

  private Provider<app.calllog.SpamReportMapper> spamReportMapperProvider;

  private Provider<app.account.data.SpamReportApi> spamReportApiProvider;

  private Provider<com.quavidex.stingray.data.pref.AppPreferences> appPreferencesProvider;

  private Provider<com.quavidex.stingray.util.RxEventBus> rxEventBusProvider;
  private final Provider<com.quavidex.stingray.manager.CallStateManager> callStateManagerProvider =
      DoubleCheck.provider((Provider<com.quavidex.stingray.manager.CallStateManager>) com.quavidex.stingray.manager.CallStateManager::new);

  private Provider<com.quavidex.stingray.manager.RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<app.account.data.StringListProvider> stringListProviderProvider;

  private Provider<com.quavidex.stingray.data.pref.ClientPreferences> clientPreferencesProvider;

  private Provider<com.quavidex.stingray.manager.AnalyticsTracker> analyticsTrackerProvider;

  private Provider<app.analytics.AppStateManager> appStateManagerProvider;

  private Provider<app.blocklist.BlockListAnalytics> blockListAnalyticsProvider;

  private Provider<app.calllog.BlockEventMapper> blockEventMapperProvider;

  private Provider<app.calllog.CallEventMapper> callEventMapperProvider;

  private Provider<app.calllog.ReputationTypeResolver> reputationTypeResolverProvider;

  private Provider<app.calllog.ConfigSource> configSourceProvider;

  private Provider<java.lang.String> stringProvider;

  private Provider<app.calllog.IdentityDataMapper> identityDataMapperProvider;

  private Provider<app.calllog.CallLogBuilder> callLogBuilderProvider;

  private Provider<app.calllog.CallLogCursorMapper> callLogCursorMapperProvider;

  private Provider<com.quavidex.stingray.data.pref.AppPreferences2> appPreferences2Provider;

  private Provider<com.quavidex.stingray.manager.AuthTokenManager> authTokenManagerProvider;

  private Provider<com.quavidex.stingray.manager.InstanceIdStore> instanceIdStoreProvider;

  private Provider<com.quavidex.stingray.manager.SelectManager> selectManagerProvider;

  private Provider<com.quavidex.stingray.manager.CrashlyticsTree> crashlyticsTreeProvider;

  private Provider<com.quavidex.stingray.util.StickyEventBus> stickyEventBusProvider;

  private Provider<com.quavidex.stingray.manager.PromoPremiumScheduler> promoPremiumSchedulerProvider;

  private Provider<com.quavidex.stingray.manager.PremiumManager> premiumManagerProvider;

  private Provider<app.calllog.IdentityTypeResolver> identityTypeResolverProvider;

  private Provider<app.calllog.CallLogDisplayMapper> callLogDisplayMapperProvider;

  private Provider<app.calllog.CallLogRawMapper> callLogRawMapperProvider;

  private Provider<app.calllog.CallLogRowMapper> callLogRowMapperProvider;

  private Provider<app.calllog.CallerIdMapper> callerIdMapperProvider;

  private Provider<com.quavidex.stingray.data.db.HashingCountriesNormalizer> hashingCountriesNormalizerProvider;

  private Provider<app.calllog.RealmPhoneSendEventMapper> realmPhoneSendEventMapperProvider;

  private Provider<com.quavidex.stingray.manager.PrefSettings> prefSettingsProvider;

  private Provider<com.quavidex.stingray.manager.AnalyticsEventLogger> analyticsEventLoggerProvider;

  private Provider<app.calllog.TextEventMapper> textEventMapperProvider;

  private Provider<com.quavidex.stingray.ui.onboarding.PermissionHelper> permissionHelperProvider;

  private Provider<com.quavidex.stingray.manager.UserSettingsManager> userSettingsManagerProvider;

  private Provider<com.quavidex.stingray.manager.PhoneNumberEventProcessor> phoneNumberEventProcessorProvider;

  private Provider<com.quavidex.stingray.manager.PhoneEventManager> phoneEventManagerProvider;

  private Provider<com.quavidex.stingray.manager.DataSourceIngestingAgent> dataSourceIngestingAgentProvider;

  private Provider<app.calllog.DataIngestCoordinator> dataIngestCoordinatorProvider;

  private Provider<app.calllog.ReputationMapper> reputationMapperProvider;

  private Provider<app.calllog.PhoneTypeContactBuilder> phoneTypeContactBuilderProvider;

  private Provider<app.calllog2.RecentActivityAdapter> recentActivityAdapterProvider;

  private Provider<app.feedback.FeedbackAnalytics> feedbackAnalyticsProvider;

  private Provider<app.onboarding.OnBoardingAnalytics> onBoardingAnalyticsProvider;

  private Provider<com.quavidex.stingray.manager.PaywallManager> paywallManagerProvider;

  private Provider<com.quavidex.stingray.manager.AccountManager> accountManagerProvider;

  private Provider<com.quavidex.stingray.manager.AccountSettingsManager> accountSettingsManagerProvider;

  private Provider<com.quavidex.stingray.manager.AppsFlyerManager> appsFlyerManagerProvider;

  private Provider<com.quavidex.stingray.manager.CallScreeningRoleChecker> callScreeningRoleCheckerProvider;

  private Provider<com.quavidex.stingray.features.utils.FlagState> flagStateProvider;

  private Provider<com.quavidex.stingray.manager.ExperimentManager> experimentManagerProvider;

  private Provider<com.quavidex.stingray.manager.EventCounter> eventCounterProvider;

  private Provider<com.quavidex.stingray.manager.CallerIdOverlayManager> callerIdOverlayManagerProvider;

  private Provider<com.quavidex.stingray.manager.NumberVerificationManager> numberVerificationManagerProvider;

  private Provider<com.quavidex.stingray.manager.OnBoardingManager> onBoardingManagerProvider;

  private Provider<app.onboarding.OnBoardingPresenter> onBoardingPresenterProvider;

  private Provider<com.squareup.picasso.Picasso> picassoProvider;

  private Provider<app.pelvotec.adapter.PelvoTecAdapter> pelvoTecAdapterProvider;

  private Provider<com.quavidex.stingray.data.db.PhoneNumberInfoProvider> phoneNumberInfoProviderProvider;

  private Provider<app.spam.SpamReportChecker> spamReportCheckerProvider;

  private Provider<com.quavidex.stingray.ui.common.error.ErrorAlertDialogFactory> errorAlertDialogFactoryProvider;

  private Provider<com.quavidex.stingray.ui.common.error.ErrorHandlingHelper> errorHandlingHelperProvider;

  private Provider<com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider> savedContactsProviderProvider;

  private Provider<com.quavidex.stingray.data.db.CallerIdRepository> callerIdRepositoryProvider;

  private Provider<com.quavidex.stingray.manager.ReputationReporter> reputationReporterProvider;

  private Provider<com.quavidex.stingray.features.callLogs.utils.CallLogContactMatcher> callLogContactMatcherProvider;

  private Provider<com.quavidex.stingray.data.db.InfoRepository> infoRepositoryProvider;

  private Provider<com.quavidex.stingray.data.db.ContactDataSource> contactDataSourceProvider;

  private Provider<com.quavidex.stingray.manager.BlockListManager> blockListManagerProvider;

  private Provider<com.quavidex.stingray.manager.ContactSearcher> contactSearcherProvider;

  private Provider<com.quavidex.stingray.manager.CompositeBlockManager> compositeBlockManagerProvider;

  private Provider<com.quavidex.stingray.features.callLogs.utils.CallLogUtils> callLogUtilsProvider;

  private Provider<com.quavidex.stingray.features.block.repository.BlockingRepository> blockingRepositoryProvider;

  private Provider<com.quavidex.stingray.features.block.useCase.BlockActionUseCase> blockActionUseCaseProvider;
  private Provider<com.quavidex.stingray.features.block.presentation.BlockingViewModel> blockingViewModelProvider;
  private Provider<com.quavidex.stingray.features.block.presentation.BlockListViewModel> blockListViewModelProvider;

  private Provider<com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase> ecsSettingsUpdateUseCaseProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.CallerProfileTracker> callerProfileTrackerProvider;

  private Provider<com.quavidex.stingray.features.utils.CallLogDisplayFormatter> callLogDisplayFormatterProvider;

  private Provider<com.quavidex.stingray.HiyaInfoProvider> hiyaInfoProviderProvider;

  private Provider<com.quavidex.client.callerid.CallerIdSpec> callerIdSpecProvider;

  private Provider<com.quavidex.client.callerid.HiyaCallerId> hiyaCallerIdProvider;

  private Provider<com.quavidex.stingray.manager.CallerIdCache> callerIdCacheProvider;

  private Provider<com.quavidex.stingray.manager.LocalOverrideManager> localOverrideManagerProvider;

  private Provider<com.quavidex.stingray.manager.CallerIdRepository> callerIdRepositoryProvider2;

  private Provider<com.quavidex.stingray.manager.LookupManager> lookupManagerProvider;

  private Provider<com.quavidex.stingray.features.callDetails.useCase.RefreshCallLogItemUseCase> refreshCallLogItemUseCaseProvider;

  private Provider<com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsViewModel> callLogDetailsViewModelProvider;

  private Provider<com.quavidex.stingray.features.callDetails.presentation.CallScreenerSectionViewModel> callScreenerSectionViewModelProvider;

  private Provider<com.quavidex.stingray.features.callDetails.useCase.FetchContactInfoUseCase> fetchContactInfoUseCaseProvider;

  private Provider<com.quavidex.stingray.features.callDetails.presentation.ContactInfoSectionViewModel> contactInfoSectionViewModelProvider;

  private Provider<com.quavidex.stingray.manager.SpamReportManager> spamReportManagerProvider;

  private Provider<com.quavidex.stingray.features.callDetails.presentation.SpamReportViewModel> spamReportViewModelProvider;

  private Provider<com.quavidex.stingray.data.db.SmsReader> smsReaderProvider;

  private Provider<com.quavidex.stingray.data.db.CallLogDataSource> callLogDataSourceProvider;

  private Provider<com.quavidex.stingray.data.db.CallHistoryRepository> callHistoryRepositoryProvider;

  private Provider<com.quavidex.stingray.manager.CallLogManager2> callLogManager2Provider;

  private Provider<com.quavidex.stingray.manager.CallerGridManager> callerGridManagerProvider;

  private Provider<com.quavidex.stingray.manager.PerformanceManager> performanceManagerProvider;

  private Provider<common.CoroutineDispatcherProvider> coroutineDispatcherProviderProvider;

  private Provider<com.quavidex.stingray.features.callLogs.repository.CallLogRepository> callLogRepositoryProvider;

  private Provider<com.quavidex.stingray.features.callLogs.useCase.FetchCallLogsUseCase> fetchCallLogsUseCaseProvider;

  private Provider<com.quavidex.stingray.features.callLogs.utils.CallLogAnalytics> callLogAnalyticsProvider;

  private Provider<com.quavidex.stingray.features.callLogs.presentation.CallLogViewModel> callLogViewModelProvider;

  private Provider<com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayViewModel> voicemailPlayViewModelProvider;

  private Provider<com.quavidex.stingray.features.utils.TwilioManager> twilioManagerProvider;

  private Provider<com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableViewModel> callScreenerDisableViewModelProvider;

  private Provider<com.quavidex.stingray.features.callScreener.voicemail.VoicemailPlaylistViewModel> voicemailPlaylistViewModelProvider;

  private Provider<com.quavidex.stingray.features.callScreener.voicemail.VoicemailRecordingViewModel> voicemailRecordingViewModelProvider;

  private Provider<com.quavidex.stingray.features.callerId.EnableCallerIdViewModel> enableCallerIdViewModelProvider;

  private Provider<com.quavidex.stingray.ui.keypad.KeypadAnalytics> keypadAnalyticsProvider;

  private Provider<com.quavidex.stingray.features.keypad.presentation.KeypadTabViewModel> keypadTabViewModelProvider;

  private Provider<com.quavidex.stingray.features.onboarding.landing.OnBoardingLandingViewModel> onBoardingLandingViewModelProvider;

  private Provider<com.quavidex.stingray.features.onboarding.permission.OnBoardingPermissionViewModel> onBoardingPermissionViewModelProvider;

  private Provider<com.quavidex.stingray.features.onboarding.success.CancelSubscriptionViewModel> cancelSubscriptionViewModelProvider;

  private Provider<com.quavidex.stingray.manager.NotificationsManager> notificationsManagerProvider;

  private Provider<com.quavidex.stingray.manager.AnalyticsUserFlagsManager> analyticsUserFlagsManagerProvider;

  private Provider<com.quavidex.stingray.features.onboarding.success.OnBoardingSuccessViewModel> onBoardingSuccessViewModelProvider;

  private Provider<com.quavidex.stingray.manager.HolidayPromoManager> holidayPromoManagerProvider;

  private Provider<com.quavidex.stingray.features.onboarding.upsell.PaywallViewModel> paywallViewModelProvider;

  private Provider<com.quavidex.stingray.features.onboarding.upsell.PlanSelectionViewModel> planSelectionViewModelProvider;

  private Provider<com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics> verificationAnalyticsProvider;

  private Provider<auth.AuthSessionLoader> authSessionLoaderProvider;

  private Provider<com.quavidex.stingray.features.onboarding.verfication.domain.VerificationSuccessHandlingUseCase> verificationSuccessHandlingUseCaseProvider;

  private Provider<com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationViewModel> onBoardingVerificationViewModelProvider;

  private Provider<repository.CallLogRepository2> callLogRepository2Provider;

  private Provider<com.quavidex.stingray.features.pelvoTec.useCase.FetchCallLogsUseCase> fetchCallLogsUseCaseProvider2;

  private Provider<com.quavidex.stingray.features.pelvoTec.useCase.FetchContactsUseCase> fetchContactsUseCaseProvider;

  private Provider<com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecViewModel> pelvoTecViewModelProvider;

  private Provider<com.quavidex.stingray.features.settings.CallScreenerSettingsSectionViewModel> callScreenerSettingsSectionViewModelProvider;

  private Provider<com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper> callSettingsAnalyticsHelperProvider;

  private Provider<com.quavidex.stingray.features.settings.CallerIdSettingsSectionViewModel> callerIdSettingsSectionViewModelProvider;

  private Provider<com.quavidex.stingray.features.settings.SettingsFragmentV2ViewModel> settingsFragmentV2ViewModelProvider;

  private Provider<com.quavidex.stingray.features.settings.changeNumber.ChangeNumberNavViewModel> changeNumberNavViewModelProvider;

  private Provider<com.quavidex.stingray.features.settings.changeNumber.DisableCallScreenerDialogViewModel> disableCallScreenerDialogViewModelProvider;

  private Provider<com.quavidex.stingray.features.settings.changeNumber.VerificationViewModel> verificationViewModelProvider;

  private Provider<com.quavidex.stingray.features.splash.useCase.FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider;

  private Provider<com.quavidex.stingray.features.splash.useCase.CallerIdMigrationUseCase> callerIdMigrationUseCaseProvider;

  private Provider<com.quavidex.stingray.features.splash.useCase.NotificationActionHandlerUseCase> notificationActionHandlerUseCaseProvider;

  private Provider<com.quavidex.stingray.features.splash.presentation.SplashViewModel> splashViewModelProvider;

  private Provider<app.viewmodel.ViewModelFactory> viewModelFactoryProvider;

  private Provider<com.quavidex.stingray.ForceUpdateChecker> forceUpdateCheckerProvider;

  private Provider<com.quavidex.stingray.features.block.presentation.adapter.BlockListAdapter> blockListAdapterProvider;

  private Provider<com.quavidex.stingray.features.callLogs.presentation.adapter.CallLogAdapter> callLogAdapterProvider;

  private Provider<com.quavidex.stingray.manager.CallLogSearchManager> callLogSearchManagerProvider;

  private Provider<com.quavidex.stingray.manager.ContactInfoLoader> contactInfoLoaderProvider;

  private Provider<com.quavidex.stingray.manager.ContactPresenceChecker> contactPresenceCheckerProvider;

  private Provider<com.quavidex.stingray.manager.DeepLinkingManager> deepLinkingManagerProvider;

  private Provider<com.quavidex.stingray.manager.FeatureAccessChecker> featureAccessCheckerProvider;

  private Provider<com.quavidex.stingray.manager.FeedbackManager> feedbackManagerProvider;

  private Provider<com.quavidex.stingray.manager.PostCallSurveyManager> postCallSurveyManagerProvider;

  private Provider<api.NotificationsApi> notificationsApiProvider;

  private Provider<com.quavidex.stingray.manager.PushTokenManager> pushTokenManagerProvider;

  private Provider<com.quavidex.stingray.manager.SettingsManager> settingsManagerProvider;

  private Provider<com.quavidex.stingray.manager.ShortcutManager> shortcutManagerProvider;

  private Provider<com.quavidex.stingray.manager.SimInfoProvider> simInfoProviderProvider;

  private Provider<com.quavidex.stingray.manager.UserReportSender> userReportSenderProvider;

  private Provider<com.quavidex.stingray.manager.ZenDeskManager> zenDeskManagerProvider;

  private Provider<com.quavidex.stingray.ui.calllog.CallPickerAdapter> callPickerAdapterProvider;

  private Provider<callaction.CallAction> callActionProvider;

  private Provider<com.quavidex.stingray.ui.calllog.SearchListAdapter> searchListAdapterProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.section.RecentActivitySection> recentActivitySectionProvider;

  private Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> compositeDisposableProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.section.ContactInfoSection> contactInfoSectionProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.SpamReportsAdapter> spamReportsAdapterProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.section.UserReportsSection> userReportsSectionProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.section.SharedContactsSection> sharedContactsSectionProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.section.HeaderViewDelegate> headerViewDelegateProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.section.DetailSectionFactory> detailSectionFactoryProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.ContactDetailAdapter> contactDetailAdapterProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.ContactDetailPresenter> contactDetailPresenterProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivityPresenter> recentActivityPresenterProvider;

  private Provider<com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsAdapter> userReportsAdapterProvider;

  private Provider<com.quavidex.stingray.ui.customblock.ManualBlockDialog> manualBlockDialogProvider;

  private Provider<com.quavidex.stingray.ui.customblock.countrylist.CountryListAdapter> countryListAdapterProvider;

  private Provider<com.quavidex.stingray.ui.customblock.countrylist.CountryListPresenter> countryListPresenterProvider;


  private Provider<com.quavidex.stingray.ui.keypad.KeypadPresenter> keypadPresenterProvider;

  private Provider<com.quavidex.stingray.ui.local.MainActivityFragmentProvider> mainActivityFragmentProviderProvider;

  private Provider<com.quavidex.stingray.ui.local.dialer.DialerCallAnalytics> dialerCallAnalyticsProvider;

  private Provider<com.quavidex.stingray.ui.local.dialer.DialerPresenter> dialerPresenterProvider;

  private Provider<com.quavidex.stingray.ui.local.settings.CallSettingsFragment> callSettingsFragmentProvider;

  private Provider<com.quavidex.stingray.ui.local.settings.DataCollectionReporter> dataCollectionReporterProvider;

  private Provider<com.quavidex.stingray.ui.local.settings.SettingAnalyticsTracker> settingAnalyticsTrackerProvider;

  private Provider<com.quavidex.stingray.ui.local.settings.SettingsAdapter> settingsAdapterProvider;

  private Provider<com.quavidex.stingray.ui.local.settings.SettingsPresenter> settingsPresenterProvider;

  private Provider<com.quavidex.stingray.ui.lookup.LookupPresenter> lookupPresenterProvider;

  private Provider<com.quavidex.stingray.ui.onboarding.OnboardingPresenter> onboardingPresenterProvider;

  private Provider<com.quavidex.stingray.ui.premium.CallLogBlockPresenter> callLogBlockPresenterProvider;

  private Provider<com.quavidex.stingray.ui.premium.PaywallView> paywallViewProvider;

  private Provider<com.quavidex.stingray.ui.premium.PremiumChangeRefresher> premiumChangeRefresherProvider;

  private Provider<com.quavidex.stingray.ui.premium.PremiumPricePresenter> premiumPricePresenterProvider;

  private Provider<com.quavidex.stingray.ui.premium.UpgraderInterstitialAnalytics> upgraderInterstitialAnalyticsProvider;

  private Provider<com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellPresenter> subscriptionUpsellPresenterProvider;

  private Provider<com.quavidex.stingray.ui.searcher.IdentitySearchFilter> identitySearchFilterProvider;

  private Provider<analytics.CallAction> callActionProvider2;

  private Provider<com.quavidex.stingray.ui.searcher.SearchPresenter> searchPresenterProvider;

  private Provider<com.quavidex.stingray.ui.searcher.SearcherAdapter> searcherAdapterProvider;

  private Provider<com.quavidex.stingray.ui.submitreport.SpamReportPresenter> spamReportPresenterProvider;

  private Provider<com.quavidex.stingray.ui.userfeedback.FeedbackPresenter> feedbackPresenterProvider;

  private Provider<io.reactivex.rxjava3.subjects.BehaviorSubject<com.trello.rxlifecycle4.android.ActivityEvent>> behaviorSubjectProvider;

  private Provider<io.reactivex.rxjava3.subjects.BehaviorSubject<com.trello.rxlifecycle4.android.FragmentEvent>> behaviorSubjectProvider2;

  private DaggerAppGraph(app.di.factory.AppModule appModule, app.di3.CoreModule coreModule) {
    this.appModule = appModule;
    this.coreModule = coreModule;
    this.uiModule = new app.di.factory.UiModule();
    this.dataModule = new app.di.factory.DataModule();
    this.databaseModule = new app.di.factory.DatabaseModule();
    this.preferenceModule = new app.di.factory.PreferenceModule();
    this.authModule = new app.di.factory.AuthModule();
    this.errorHandlerModule = new app.di.factory.ErrorHandlerModule();
    this.managerModule = new app.di.factory.ManagerModule();
    this.serviceModule = new app.di3.ServiceModule();
    this.networkModule = new app.di3.NetworkModule();
    this.clientFactoryModule = new api.modules.ClientFactoryModule();
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are made in dependency order: a factory keeps the providers it is given.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // Bindings written as lambdas read their dependencies on first get(), so they can come first.
    this.sessionStoreProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(api.SessionStore.class));
    this.sessionCacheProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(api.SessionCache.class));
    this.notificationsApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(api.NotificationsApi.class));
    this.sessionManagerProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(api.DenyAllowListRemoteApi.class));
    this.ingestionApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(remote.IngestionApi.class));
    this.phoneNumberProviderProvider = DoubleCheck.provider(() -> new app.prefs.TokenPreferences(sharedPreferencesProvider.get()));
    this.encryptedPreferencesProvider = DoubleCheck.provider(app.context.TokenInfoMapper::new);
    this.configSourceProvider = app.calllog.ConfigSource::new;
    this.callSettingsAnalyticsHelperProvider = () -> new com.quavidex.stingray.ui.local.settings.CallSettingsAnalyticsHelper(analyticsTrackerProvider.get(), userSettingsManagerProvider.get(), analyticsUserFlagsManagerProvider.get());
    this.analyticsProvider = DoubleCheck.provider(app.di.factory.AnalyticsFactory.create(appModule));
    this.applicationProvider = DoubleCheck.provider(app.di.factory.ApplicationFactory.create(appModule));
    this.contextProvider = DoubleCheck.provider(app.di.factory.ContextFactory.create(appModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(app.di.factory.SharedPreferencesFactory.create(appModule));
    this.authSessionProvider = DoubleCheck.provider(app.di.factory.AuthSessionFactory.create(appModule));
    this.realmProviderProvider = DoubleCheck.provider(app.di.factory.RealmProviderFactory.create(appModule));
    this.realmDbProviderProvider = DoubleCheck.provider(app.di.factory.RealmDbProviderFactory.create(databaseModule, realmProviderProvider));
    this.blockListDaoProvider = DoubleCheck.provider(app.di.factory.BlockListDaoFactory.create(databaseModule, realmDbProviderProvider));
    this.blockListMapperProvider = DoubleCheck.provider((Provider<app.calllog.BlockListMapper>) () -> app.calllog.BlockListMapperFactory.create());
    this.denyAllowListApiProvider = DoubleCheck.provider(app.di.factory.DenyAllowListApiFactory.create(authModule, sessionManagerProvider, blockListDaoProvider, blockListMapperProvider, contextProvider));
    this.c_2Provider = DoubleCheck.provider(app.di.factory.GoogleApiClientFactory.create(authModule, contextProvider));
    this.gsonProvider = DoubleCheck.provider(app.di3.GsonAltFactory.create(networkModule));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(app.di3.HttpLoggingInterceptorFactory.create(networkModule));
    this.builderProvider = DoubleCheck.provider(app.di3.OkHttpClientBuilderFactory.create(networkModule, contextProvider));
    this.okHttpClientProvider = DoubleCheck.provider(app.di3.LoggingClientFactory.create(networkModule, httpLoggingInterceptorProvider, contextProvider, builderProvider));
    this.apiInfoProviderProvider = DoubleCheck.provider(app.di3.ApiInfoProviderFactory.create(coreModule));
    this.retrofitProvider = DoubleCheck.provider(app.di3.CallerProfileRetrofitFactory.create(networkModule, gsonProvider, okHttpClientProvider, apiInfoProviderProvider));
    this.authApiProvider = DoubleCheck.provider(app.di3.AuthApiFactory.create(serviceModule, retrofitProvider));
    this.providerOverridesProvider = DoubleCheck.provider(app.di3.ProviderOverridesFactory.create(coreModule));
    this.userInfoProviderProvider = DoubleCheck.provider(app.di3.UserInfoProviderFactory.create(coreModule, providerOverridesProvider));
    this.productionInfoProviderProvider = DoubleCheck.provider(app.di3.ProductionInfoProviderFactory.create(coreModule));
    this.idProviderProvider = DoubleCheck.provider(app.di3.IdProviderFactory.create(coreModule, providerOverridesProvider));
    this.trackerFactoryProvider = api.modules.ClientProviderFactory.create(clientFactoryModule);
    this.jwsTokenProviderProvider = DoubleCheck.provider(app.di3.JwsTokenProviderFactory.create(coreModule, userInfoProviderProvider, productionInfoProviderProvider, idProviderProvider, trackerFactoryProvider));
    this.tokenProviderProvider = DoubleCheck.provider(app.di3.TokenProviderFactory.create(coreModule, providerOverridesProvider));
    this.selectInfoListenerProvider = DoubleCheck.provider(app.di3.SelectInfoListenerFactory.create(coreModule));
    this.authServiceProvider = DoubleCheck.provider(app.di3.AuthServiceFactory.create(serviceModule, phoneNumberProviderProvider, authApiProvider, jwsTokenProviderProvider, tokenProviderProvider, apiInfoProviderProvider, contextProvider, encryptedPreferencesProvider, selectInfoListenerProvider));
    this.signOutSessionProvider = DoubleCheck.provider(app.di.factory.SignOutSessionFactory.create(authModule, authSessionProvider, c_2Provider, authServiceProvider));
    this.recentItemsRepositoryProvider = DoubleCheck.provider(com.quavidex.stingray.data.db.RecentItemsRepositoryFactory.create(realmDbProviderProvider));
    this.spamReportMapperProvider = DoubleCheck.provider(app.calllog.SpamReportMapperFactory.create());
    this.spamReportApiProvider = DoubleCheck.provider(app.di.factory.SpamReportApiFactory.create(authModule, sessionStoreProvider, ingestionApiProvider, sessionCacheProvider, recentItemsRepositoryProvider, spamReportMapperProvider));
    this.appPreferencesProvider = DoubleCheck.provider(app.di.factory.AppPreferencesFactory.create(preferenceModule, sharedPreferencesProvider));
    this.rxEventBusProvider = DoubleCheck.provider(app.di.factory.RxEventBusFactory.create(appModule));
    this.remoteConfigManagerProvider = DoubleCheck.provider(app.di.factory.RemoteConfigManagerFactory.create(appModule, contextProvider, appPreferencesProvider, rxEventBusProvider));
    this.stringListProviderProvider = DoubleCheck.provider(app.di.factory.StringListProviderFactory.create(dataModule, remoteConfigManagerProvider));
    this.clientPreferencesProvider = DoubleCheck.provider(com.quavidex.stingray.data.pref.ClientPreferencesFactory.create(sharedPreferencesProvider, contextProvider));
    this.analyticsTrackerProvider = DoubleCheck.provider(app.di.factory.AnalyticsTrackerFactory.create(managerModule, contextProvider, rxEventBusProvider));
    this.appStateManagerProvider = DoubleCheck.provider(app.di.factory.AppStateManagerFactory.create(managerModule, contextProvider, clientPreferencesProvider, analyticsTrackerProvider));
    this.blockListAnalyticsProvider = DoubleCheck.provider((Provider<app.blocklist.BlockListAnalytics>) () -> new app.blocklist.BlockListAnalytics(analyticsTrackerProvider.get()));
    this.blockEventMapperProvider = DoubleCheck.provider(app.calllog.SpamReportHelperFactory.create());
    this.callEventMapperProvider = DoubleCheck.provider(app.calllog.CallEventMapperFactory.create());
    this.reputationTypeResolverProvider = DoubleCheck.provider((Provider<app.calllog.ReputationTypeResolver>) () -> app.calllog.ReputationTypeResolverFactory.create());
    this.stringProvider = DoubleCheck.provider(app.di.factory.StringFactory.create(appModule, contextProvider));
    this.identityDataMapperProvider = DoubleCheck.provider(app.calllog.ConfiguredFactory.create(configSourceProvider, stringProvider));
    this.callLogBuilderProvider = DoubleCheck.provider(app.calllog.CallLogBuilderFactory.create(reputationTypeResolverProvider, identityDataMapperProvider));
    this.callLogCursorMapperProvider = DoubleCheck.provider(app.calllog.CallLogCursorMapperFactory.create(stringProvider));
    this.appPreferences2Provider = DoubleCheck.provider(app.di.factory.AppPreferences2Factory.create(appModule, contextProvider));
    this.authTokenManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.AuthTokenManagerFactory.create(authServiceProvider));
    this.instanceIdStoreProvider = DoubleCheck.provider(app.di.factory.InstanceIdStoreFactory.create(appModule, applicationProvider));
    this.selectManagerProvider = DoubleCheck.provider(app.di.factory.SelectManagerFactory.create(managerModule, contextProvider, appPreferences2Provider, clientPreferencesProvider, authTokenManagerProvider, analyticsTrackerProvider, instanceIdStoreProvider));
    this.crashlyticsTreeProvider = DoubleCheck.provider(app.di.factory.CrashlyticsTreeFactory.create(appModule, contextProvider, instanceIdStoreProvider));
    this.stickyEventBusProvider = DoubleCheck.provider(app.di.factory.StickyEventBusFactory.create(appModule));
    this.promoPremiumSchedulerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.ConfigManagerFactory.create(contextProvider, appPreferences2Provider, stickyEventBusProvider, rxEventBusProvider));
    this.premiumManagerProvider = DoubleCheck.provider(app.di.factory.PremiumManagerFactory.create(managerModule, contextProvider, appPreferences2Provider, rxEventBusProvider, clientPreferencesProvider, selectManagerProvider, crashlyticsTreeProvider, promoPremiumSchedulerProvider, analyticsTrackerProvider));
    this.identityTypeResolverProvider = DoubleCheck.provider(app.calllog.IdentityTypeResolverFactory.create());
    this.callLogDisplayMapperProvider = DoubleCheck.provider(app.calllog.CallLogDisplayMapperFactory.create(premiumManagerProvider, identityTypeResolverProvider, reputationTypeResolverProvider));
    this.callLogRawMapperProvider = DoubleCheck.provider((Provider<app.calllog.CallLogRawMapper>) () -> app.calllog.CallLogRawMapperFactory.create());
    this.callLogRowMapperProvider = DoubleCheck.provider((Provider<app.calllog.CallLogRowMapper>) () -> app.calllog.CallLogRowMapperFactory.create());
    this.callerIdMapperProvider = DoubleCheck.provider((Provider<app.calllog.CallerIdMapper>) () -> app.calllog.CallerIdMapperFactory.create());
    this.hashingCountriesNormalizerProvider = DoubleCheck.provider(app.di.factory.HashingCountriesNormalizerFactory.create(dataModule, stringListProviderProvider));
    this.realmPhoneSendEventMapperProvider = DoubleCheck.provider(app.calllog.RawFactory.create(stringProvider, hashingCountriesNormalizerProvider));
    this.prefSettingsProvider = DoubleCheck.provider(com.quavidex.stingray.manager.PrefSettingsFactory.create(appPreferencesProvider));
    this.analyticsEventLoggerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.AnalyticsEventLoggerFactory.create(contextProvider, prefSettingsProvider));
    this.textEventMapperProvider = DoubleCheck.provider(app.calllog.DisplayHelperFactory.create());
    this.permissionHelperProvider = DoubleCheck.provider(app.di.factory.PermissionHelperFactory.create(managerModule, contextProvider));
    this.userSettingsManagerProvider = DoubleCheck.provider(app.di.factory.UserSettingsManagerFactory.create(appModule, clientPreferencesProvider));
    this.phoneNumberEventProcessorProvider = DoubleCheck.provider(com.quavidex.stingray.manager.PhoneNumberEventProcessorFactory.create(spamReportApiProvider, callEventMapperProvider, textEventMapperProvider, blockEventMapperProvider, permissionHelperProvider, userSettingsManagerProvider));
    this.phoneEventManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.PhoneEventManagerFactory.create(realmDbProviderProvider, realmPhoneSendEventMapperProvider, analyticsEventLoggerProvider, phoneNumberEventProcessorProvider));
    this.dataSourceIngestingAgentProvider = DoubleCheck.provider(app.di.factory.DataSourceIngestingAgentFactory.create(dataModule, phoneEventManagerProvider, stringProvider, hashingCountriesNormalizerProvider, contextProvider));
    this.dataIngestCoordinatorProvider = DoubleCheck.provider(app.calllog.DataIngestCoordinatorFactory.create(dataSourceIngestingAgentProvider, identityDataMapperProvider));
    this.reputationMapperProvider = DoubleCheck.provider((Provider<app.calllog.ReputationMapper>) () -> app.calllog.ReputationMapperFactory.create());
    this.phoneTypeContactBuilderProvider = DoubleCheck.provider(app.calllog.PhoneTypeContactBuilderFactory.create(reputationMapperProvider));
    this.recentActivityAdapterProvider = app.di.factory.RecentActivityAdapterFactory.create(uiModule, contextProvider);
    this.feedbackAnalyticsProvider = DoubleCheck.provider((Provider<app.feedback.FeedbackAnalytics>) () -> new app.feedback.FeedbackAnalytics(analyticsTrackerProvider.get()));
    this.onBoardingAnalyticsProvider = DoubleCheck.provider((Provider<app.onboarding.OnBoardingAnalytics>) () -> new app.onboarding.OnBoardingAnalytics(analyticsTrackerProvider.get()));
    this.paywallManagerProvider = DoubleCheck.provider(app.di.factory.PaywallManagerFactory.create(managerModule, contextProvider, premiumManagerProvider, remoteConfigManagerProvider, appStateManagerProvider, appPreferencesProvider, rxEventBusProvider, prefSettingsProvider));
    this.accountManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.AccountManagerFactory.create(signOutSessionProvider, userSettingsManagerProvider));
    this.accountSettingsManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.AccountSettingsManagerFactory.create(accountManagerProvider, appPreferencesProvider));
    this.appsFlyerManagerProvider = DoubleCheck.provider(app.di.factory.AppsFlyerManagerFactory.create(managerModule, contextProvider, premiumManagerProvider, rxEventBusProvider));
    this.callScreeningRoleCheckerProvider = DoubleCheck.provider(app.di.factory.CallScreeningRoleCheckerFactory.create(managerModule, contextProvider, appPreferencesProvider, rxEventBusProvider));
    this.flagStateProvider = DoubleCheck.provider(app.di.factory.FlagStateFactory.create(appModule));
    this.experimentManagerProvider = DoubleCheck.provider(app.di.factory.ExperimentManagerFactory.create(managerModule, contextProvider, remoteConfigManagerProvider, clientPreferencesProvider, analyticsTrackerProvider, rxEventBusProvider));
    this.eventCounterProvider = DoubleCheck.provider(app.di.factory.EventCounterFactory.create(managerModule, rxEventBusProvider, appPreferencesProvider));
    this.callerIdOverlayManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.CallerIdOverlayManagerFactory.create(contextProvider, flagStateProvider, experimentManagerProvider, appPreferencesProvider, analyticsTrackerProvider, remoteConfigManagerProvider, eventCounterProvider));
    this.numberVerificationManagerProvider = DoubleCheck.provider(app.di.factory.NumberVerificationManagerFactory.create(managerModule, contextProvider));
    this.onBoardingManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.OnBoardingManagerFactory.create(contextProvider, paywallManagerProvider, prefSettingsProvider, permissionHelperProvider, accountSettingsManagerProvider, appPreferencesProvider, appsFlyerManagerProvider, selectManagerProvider, callScreeningRoleCheckerProvider, analyticsTrackerProvider, remoteConfigManagerProvider, callerIdOverlayManagerProvider, numberVerificationManagerProvider));
    this.onBoardingPresenterProvider = (Provider<app.onboarding.OnBoardingPresenter>) () -> new app.onboarding.OnBoardingPresenter(prefSettingsProvider.get(), permissionHelperProvider.get(), paywallManagerProvider.get(), onBoardingManagerProvider.get(), premiumManagerProvider.get(), selectManagerProvider.get(), callerIdOverlayManagerProvider.get());
    this.picassoProvider = DoubleCheck.provider((Provider<com.squareup.picasso.Picasso>) () -> app.di.factory.PicassoFactory.providePicasso(appModule, contextProvider.get()));
    this.pelvoTecAdapterProvider = (Provider<app.pelvotec.adapter.PelvoTecAdapter>) () -> new app.pelvotec.adapter.PelvoTecAdapter(picassoProvider.get(), contextProvider.get());
    this.phoneNumberInfoProviderProvider = DoubleCheck.provider(com.quavidex.stingray.data.db.PhoneNumberInfoProviderFactory.create(realmDbProviderProvider));
    this.spamReportCheckerProvider = DoubleCheck.provider((Provider<app.spam.SpamReportChecker>) () -> new app.spam.SpamReportChecker(experimentManagerProvider.get(), permissionHelperProvider.get(), phoneNumberInfoProviderProvider.get()));
    this.errorAlertDialogFactoryProvider = (Provider<com.quavidex.stingray.ui.common.error.ErrorAlertDialogFactory>) () -> app.di.factory.ErrorHandlerFactory.provideErrorHandler(errorHandlerModule);
    this.errorHandlingHelperProvider = DoubleCheck.provider(com.quavidex.stingray.ui.common.error.ErrorHandlingHelper_Factory.create(contextProvider, errorAlertDialogFactoryProvider));
    this.savedContactsProviderProvider = DoubleCheck.provider(com.quavidex.stingray.features.callLogs.utils.SavedContactsProviderFactory.create(contextProvider, stringProvider, permissionHelperProvider));
    this.callerIdRepositoryProvider = DoubleCheck.provider(app.di.factory.CallerIdRepositoryFactory.create(databaseModule, stringProvider, realmDbProviderProvider));
    this.reputationReporterProvider = DoubleCheck.provider(com.quavidex.stingray.manager.ReputationReporterFactory.create(contextProvider, dataSourceIngestingAgentProvider, userSettingsManagerProvider, stringProvider));
    this.callLogContactMatcherProvider = DoubleCheck.provider(com.quavidex.stingray.features.callLogs.utils.CallLogPrefixFactory.create(stringProvider));
    this.infoRepositoryProvider = DoubleCheck.provider(com.quavidex.stingray.data.db.InfoRepositoryFactory.create(realmDbProviderProvider));
    this.contactDataSourceProvider = DoubleCheck.provider(app.di.factory.ContactDataSourceFactory.create(databaseModule, contextProvider, rxEventBusProvider, stringProvider, permissionHelperProvider));
    this.blockListManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.BlockListManagerFactory.create(contextProvider, denyAllowListApiProvider, phoneTypeContactBuilderProvider, blockListMapperProvider, contactDataSourceProvider, callerIdRepositoryProvider, accountManagerProvider, reputationReporterProvider, userSettingsManagerProvider));
    this.contactSearcherProvider = DoubleCheck.provider(com.quavidex.stingray.manager.ContactSearcherFactory.create(denyAllowListApiProvider, accountManagerProvider, userSettingsManagerProvider));
    this.compositeBlockManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.CompositeBlockManagerFactory.create(contextProvider, blockListManagerProvider, contactSearcherProvider, accountManagerProvider, userSettingsManagerProvider, permissionHelperProvider));
    this.callLogUtilsProvider = DoubleCheck.provider(com.quavidex.stingray.features.callLogs.utils.CallLogUtilsFactory.create(contextProvider, savedContactsProviderProvider, blockListDaoProvider, userSettingsManagerProvider, clientPreferencesProvider, callLogContactMatcherProvider, infoRepositoryProvider, callLogBuilderProvider, compositeBlockManagerProvider, appPreferencesProvider));
    this.blockingRepositoryProvider = DoubleCheck.provider(com.quavidex.stingray.features.block.repository.BlockingRepositoryFactory.create(contextProvider, blockListDaoProvider, savedContactsProviderProvider, callerIdRepositoryProvider, phoneTypeContactBuilderProvider, blockListMapperProvider, reputationReporterProvider, callLogUtilsProvider, stringProvider, userSettingsManagerProvider));
    this.blockActionUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.block.useCase.BlockUseCaseFactory.create(blockingRepositoryProvider));
    Provider<com.quavidex.stingray.features.block.useCase.GetBlockedContactsUseCase> getBlockedContactsUseCaseProvider = () -> new com.quavidex.stingray.features.block.useCase.GetBlockedContactsUseCase(blockingRepositoryProvider.get());
    Provider<com.quavidex.stingray.features.block.useCase.ShortcutHandlingUseCase> shortcutHandlingUseCaseProvider = com.quavidex.stingray.features.block.useCase.ShortcutHandlingUseCaseFactory.create(stickyEventBusProvider, stringProvider, blockingRepositoryProvider);
    this.blockingViewModelProvider = () -> new com.quavidex.stingray.features.block.presentation.BlockingViewModel(stickyEventBusProvider.get(), contextProvider.get(), getBlockedContactsUseCaseProvider.get(), userSettingsManagerProvider.get(), premiumManagerProvider.get(), ecsSettingsUpdateUseCaseProvider.get(), analyticsTrackerProvider.get(), callerIdOverlayManagerProvider.get(), rxEventBusProvider.get());
    this.blockListViewModelProvider = () -> new com.quavidex.stingray.features.block.presentation.BlockListViewModel(contextProvider.get(), permissionHelperProvider.get(), clientPreferencesProvider.get(), rxEventBusProvider.get(), getBlockedContactsUseCaseProvider.get(), blockActionUseCaseProvider.get(), shortcutHandlingUseCaseProvider.get(), blockListAnalyticsProvider.get(), errorHandlingHelperProvider.get(), ecsSettingsUpdateUseCaseProvider.get());
    this.ecsSettingsUpdateUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCaseFactory.create(contextProvider, userSettingsManagerProvider, blockListDaoProvider, savedContactsProviderProvider, clientPreferencesProvider));
    this.callerProfileTrackerProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.contactdetails.CallerProfileTracker>) () -> new com.quavidex.stingray.ui.contactdetails.CallerProfileTracker(analyticsTrackerProvider.get(), premiumManagerProvider.get()));
    this.callLogDisplayFormatterProvider = DoubleCheck.provider(com.quavidex.stingray.features.utils.PremiumUtilsFactory.create(contextProvider, premiumManagerProvider, clientPreferencesProvider));
    this.hiyaInfoProviderProvider = DoubleCheck.provider(app.di.factory.HiyaInfoProviderFactory.create(appModule));
    this.callerIdSpecProvider = DoubleCheck.provider(app.di.factory.CallerIdSpecFactory.create(appModule));
    this.hiyaCallerIdProvider = DoubleCheck.provider(app.di.factory.HiyaCallerIdFactory.create(appModule, contextProvider, hiyaInfoProviderProvider, callerIdSpecProvider));
    this.callerIdCacheProvider = DoubleCheck.provider(app.di.factory.CallerIdCacheFactory.create(appModule));
    this.localOverrideManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.LocalOverrideManagerFactory.create(contextProvider, hiyaCallerIdProvider, remoteConfigManagerProvider, callerIdCacheProvider));
    this.callerIdRepositoryProvider2 = DoubleCheck.provider(com.quavidex.stingray.manager.CallerIdRepositoryFactory.create(contactDataSourceProvider, dataIngestCoordinatorProvider, callerIdMapperProvider, hiyaCallerIdProvider, callerIdCacheProvider, localOverrideManagerProvider));
    this.lookupManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.LookupManagerFactory.create(appPreferencesProvider, callerIdRepositoryProvider2, callLogBuilderProvider, rxEventBusProvider, blockListManagerProvider, accountManagerProvider, stringProvider, hiyaCallerIdProvider, callerIdMapperProvider, blockListDaoProvider));
    this.refreshCallLogItemUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.callDetails.useCase.RefreshCallLogItemUseCaseFactory.create(callLogUtilsProvider, phoneTypeContactBuilderProvider, identityDataMapperProvider, savedContactsProviderProvider, lookupManagerProvider));
    this.callLogDetailsViewModelProvider = com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsViewModelFactory.create(contextProvider, errorHandlingHelperProvider, rxEventBusProvider, blockActionUseCaseProvider, ecsSettingsUpdateUseCaseProvider, callerProfileTrackerProvider, premiumManagerProvider, callLogDisplayFormatterProvider, refreshCallLogItemUseCaseProvider, callLogDisplayMapperProvider);
    this.callScreenerSectionViewModelProvider = com.quavidex.stingray.features.callDetails.presentation.CallScreenerSectionViewModelFactory.create(contextProvider, rxEventBusProvider);
    this.fetchContactInfoUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.callDetails.useCase.FetchContactInfoUseCaseFactory.create(savedContactsProviderProvider));
    this.contactInfoSectionViewModelProvider = com.quavidex.stingray.features.callDetails.presentation.ContactInfoSectionViewModelFactory.create(contextProvider, fetchContactInfoUseCaseProvider, callerProfileTrackerProvider, premiumManagerProvider);
    this.spamReportManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.SpamReportManagerFactory.create(hiyaCallerIdProvider, stringProvider, spamReportApiProvider, spamReportMapperProvider, localOverrideManagerProvider));
    this.spamReportViewModelProvider = com.quavidex.stingray.features.callDetails.presentation.RecentReportsViewModelFactory.create(contextProvider, spamReportManagerProvider, callerProfileTrackerProvider);
    this.smsReaderProvider = DoubleCheck.provider(app.di.factory.SmsReaderFactory.create(databaseModule, contextProvider, rxEventBusProvider, callLogCursorMapperProvider));
    this.callLogDataSourceProvider = DoubleCheck.provider(app.di.factory.CallLogDataSourceFactory.create(databaseModule, contextProvider, callLogRowMapperProvider, rxEventBusProvider, stringProvider));
    this.callHistoryRepositoryProvider = DoubleCheck.provider(com.quavidex.stingray.data.db.CallHistoryRepository_Factory.create(smsReaderProvider, contactDataSourceProvider, callLogDataSourceProvider, appPreferencesProvider));
    this.callLogManager2Provider = DoubleCheck.provider(com.quavidex.stingray.manager.CallLogManager2Factory.create(callHistoryRepositoryProvider, callLogBuilderProvider, reputationMapperProvider, callLogRawMapperProvider, callLogDataSourceProvider, appPreferencesProvider, denyAllowListApiProvider, contextProvider, infoRepositoryProvider, clientPreferencesProvider, callerIdRepositoryProvider, userSettingsManagerProvider, compositeBlockManagerProvider));
    this.callerGridManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.CallerGridManagerFactory.create(contextProvider, callLogManager2Provider, accountManagerProvider, realmDbProviderProvider, analyticsTrackerProvider, remoteConfigManagerProvider, userSettingsManagerProvider));
    this.performanceManagerProvider = DoubleCheck.provider(app.di.factory.PerformanceManagerFactory.create(managerModule));
    this.coroutineDispatcherProviderProvider = DoubleCheck.provider((Provider<common.CoroutineDispatcherProvider>) () -> new common.CoroutineDispatcherProvider());
    this.callLogRepositoryProvider = DoubleCheck.provider(com.quavidex.stingray.features.callLogs.repository.CallLogRepositoryFactory.create(callerGridManagerProvider, performanceManagerProvider, callLogUtilsProvider, coroutineDispatcherProviderProvider));
    this.fetchCallLogsUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.callLogs.useCase.FetchCallLogsUseCaseFactory.create(callLogRepositoryProvider, remoteConfigManagerProvider));
    this.callLogAnalyticsProvider = DoubleCheck.provider(com.quavidex.stingray.features.callLogs.utils.CallLogFeatureGateFactory.create(analyticsTrackerProvider, premiumManagerProvider));
    this.callLogViewModelProvider = com.quavidex.stingray.features.callLogs.presentation.CallLogViewModelFactory.create(flagStateProvider, fetchCallLogsUseCaseProvider, rxEventBusProvider, callLogAnalyticsProvider, analyticsTrackerProvider, permissionHelperProvider, callLogDisplayMapperProvider, coroutineDispatcherProviderProvider);
    this.voicemailPlayViewModelProvider = com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayViewModelFactory.create(contextProvider, analyticsTrackerProvider);
    this.twilioManagerProvider = DoubleCheck.provider(com.quavidex.stingray.features.utils.TwilioManagerFactory.create(clientPreferencesProvider));
    this.callScreenerDisableViewModelProvider = com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableViewModelFactory.create(contextProvider, premiumManagerProvider, analyticsTrackerProvider, userSettingsManagerProvider, callerIdOverlayManagerProvider, twilioManagerProvider);
    this.voicemailPlaylistViewModelProvider = com.quavidex.stingray.features.callScreener.voicemail.VoicemailPlaylistViewModelFactory.create(contextProvider, rxEventBusProvider);
    this.voicemailRecordingViewModelProvider = com.quavidex.stingray.features.callScreener.voicemail.VoicemailRecordingViewModelFactory.create(contextProvider, userSettingsManagerProvider, permissionHelperProvider);
    this.enableCallerIdViewModelProvider = com.quavidex.stingray.features.callerId.EnableCallerIdViewModelFactory.create(contextProvider, prefSettingsProvider, onBoardingManagerProvider, analyticsTrackerProvider);
    this.keypadAnalyticsProvider = DoubleCheck.provider(com.quavidex.stingray.ui.keypad.KeypadPresenterFactory.create(analyticsTrackerProvider, appsFlyerManagerProvider));
    this.keypadTabViewModelProvider = com.quavidex.stingray.features.keypad.presentation.KeypadTabViewModelFactory.create(contextProvider, keypadAnalyticsProvider, stringProvider, stickyEventBusProvider, premiumManagerProvider, lookupManagerProvider, callLogManager2Provider);
    this.onBoardingLandingViewModelProvider = com.quavidex.stingray.features.onboarding.landing.OnBoardingLandingViewModelFactory.create(remoteConfigManagerProvider, contextProvider, analyticsTrackerProvider, permissionHelperProvider, userSettingsManagerProvider, premiumManagerProvider, paywallManagerProvider, selectManagerProvider);
    this.onBoardingPermissionViewModelProvider = com.quavidex.stingray.features.onboarding.permission.OnBoardingPermissionViewModelFactory.create(permissionHelperProvider, analyticsTrackerProvider, remoteConfigManagerProvider, onBoardingManagerProvider);
    this.cancelSubscriptionViewModelProvider = com.quavidex.stingray.features.onboarding.success.CancelSubscriptionViewModelFactory.create(premiumManagerProvider, analyticsTrackerProvider);
    this.notificationsManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.NotificationsManagerFactory.create(contextProvider));
    this.analyticsUserFlagsManagerProvider = DoubleCheck.provider(app.di.factory.AnalyticsUserFlagsManagerFactory.create(managerModule, contextProvider, analyticsTrackerProvider, clientPreferencesProvider, premiumManagerProvider, rxEventBusProvider, notificationsManagerProvider, promoPremiumSchedulerProvider, callScreeningRoleCheckerProvider, callerIdOverlayManagerProvider, callerGridManagerProvider));
    this.onBoardingSuccessViewModelProvider = com.quavidex.stingray.features.onboarding.success.OnBoardingSuccessViewModelFactory.create(callerIdOverlayManagerProvider, analyticsTrackerProvider, analyticsUserFlagsManagerProvider, flagStateProvider, selectManagerProvider);
    this.holidayPromoManagerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.HolidayPromoManagerFactory.create(contextProvider, remoteConfigManagerProvider, premiumManagerProvider, appPreferencesProvider, stickyEventBusProvider));
    this.paywallViewModelProvider = com.quavidex.stingray.features.onboarding.upsell.PremiumPlanViewModelFactory.create(contextProvider, remoteConfigManagerProvider, holidayPromoManagerProvider, premiumManagerProvider, analyticsTrackerProvider, appsFlyerManagerProvider);
    this.planSelectionViewModelProvider = com.quavidex.stingray.features.onboarding.upsell.OnBoardingUpsellViewModelFactory.create(holidayPromoManagerProvider, contextProvider, remoteConfigManagerProvider, premiumManagerProvider, paywallManagerProvider, analyticsTrackerProvider, callerIdOverlayManagerProvider);
    this.verificationAnalyticsProvider = DoubleCheck.provider(com.quavidex.stingray.ui.onboarding.verification.VerifierFactory.create(analyticsTrackerProvider));
    this.authSessionLoaderProvider = DoubleCheck.provider((Provider<auth.AuthSessionLoader>) () -> new auth.AuthSessionLoader(authTokenManagerProvider.get()));
    this.verificationSuccessHandlingUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.onboarding.verfication.domain.VerificationSuccessHandlingUseCaseFactory.create(stringProvider, userSettingsManagerProvider, selectManagerProvider, premiumManagerProvider, authSessionLoaderProvider));
    this.onBoardingVerificationViewModelProvider = com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationViewModelFactory.create(contextProvider, stringProvider, verificationAnalyticsProvider, verificationSuccessHandlingUseCaseProvider, onBoardingManagerProvider, premiumManagerProvider);
    this.callLogRepository2Provider = DoubleCheck.provider(() -> new repository.CallLogRepository2(callLogUtilsProvider.get()));
    this.fetchCallLogsUseCaseProvider2 = DoubleCheck.provider(com.quavidex.stingray.features.pelvoTec.useCase.FetchCallLogsUseCaseFactory.create(callLogRepository2Provider, callLogDisplayMapperProvider));
    this.fetchContactsUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.pelvoTec.useCase.FetchContactsUseCaseFactory.create(callLogRepository2Provider));
    this.pelvoTecViewModelProvider = com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecViewModelFactory.create(fetchCallLogsUseCaseProvider2, fetchContactsUseCaseProvider, analyticsTrackerProvider);
    this.callScreenerSettingsSectionViewModelProvider = com.quavidex.stingray.features.settings.CallScreenerSettingsSectionViewModelFactory.create(contextProvider, userSettingsManagerProvider, premiumManagerProvider, analyticsTrackerProvider, twilioManagerProvider);
    this.callerIdSettingsSectionViewModelProvider = com.quavidex.stingray.features.settings.CallerIdSettingsSectionViewModelFactory.create(contextProvider, callerIdOverlayManagerProvider, permissionHelperProvider, userSettingsManagerProvider, callSettingsAnalyticsHelperProvider);
    this.settingsFragmentV2ViewModelProvider = com.quavidex.stingray.features.settings.SettingsFragmentV2ViewModelFactory.create(flagStateProvider, contextProvider, analyticsTrackerProvider, userSettingsManagerProvider, callSettingsAnalyticsHelperProvider, rxEventBusProvider, callerIdOverlayManagerProvider, permissionHelperProvider);
    this.changeNumberNavViewModelProvider = com.quavidex.stingray.features.settings.changeNumber.SingleManagerViewModelFactory.create(userSettingsManagerProvider);
    this.disableCallScreenerDialogViewModelProvider = com.quavidex.stingray.features.settings.changeNumber.DisableCallScreenerDialogViewModelFactory.create(userSettingsManagerProvider, twilioManagerProvider);
    this.verificationViewModelProvider = com.quavidex.stingray.features.settings.changeNumber.VerificationViewModelFactory.create(contextProvider, stringProvider, verificationAnalyticsProvider, authSessionLoaderProvider, userSettingsManagerProvider);
    this.fetchRemoteConfigUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.splash.useCase.FetchRemoteConfigUseCaseFactory.create(remoteConfigManagerProvider, prefSettingsProvider, performanceManagerProvider));
    this.callerIdMigrationUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.splash.useCase.CallerIdMigrationUseCaseFactory.create(clientPreferencesProvider, callerIdRepositoryProvider, rxEventBusProvider));
    this.notificationActionHandlerUseCaseProvider = DoubleCheck.provider(com.quavidex.stingray.features.splash.useCase.NotificationActionHandlerUseCaseFactory.create(flagStateProvider, onBoardingManagerProvider, prefSettingsProvider, analyticsTrackerProvider, phoneNumberInfoProviderProvider, callerIdOverlayManagerProvider, permissionHelperProvider, userSettingsManagerProvider, premiumManagerProvider));
    this.splashViewModelProvider = com.quavidex.stingray.features.splash.presentation.SplashViewModelFactory.create(contextProvider, fetchRemoteConfigUseCaseProvider, appStateManagerProvider, clientPreferencesProvider, ecsSettingsUpdateUseCaseProvider, callerIdMigrationUseCaseProvider, userSettingsManagerProvider, notificationActionHandlerUseCaseProvider, analyticsTrackerProvider);
    this.viewModelFactoryProvider = (Provider<app.viewmodel.ViewModelFactory>) () -> new app.viewmodel.ViewModelFactory(viewModelMap());
    this.forceUpdateCheckerProvider = DoubleCheck.provider(app.di.factory.ForceUpdateCheckerFactory.create(appModule, remoteConfigManagerProvider));
    this.blockListAdapterProvider = (Provider<com.quavidex.stingray.features.block.presentation.adapter.BlockListAdapter>) () -> new com.quavidex.stingray.features.block.presentation.adapter.BlockListAdapter(premiumManagerProvider.get());
    this.callLogAdapterProvider = (Provider<com.quavidex.stingray.features.callLogs.presentation.adapter.CallLogAdapter>) () -> new com.quavidex.stingray.features.callLogs.presentation.adapter.CallLogAdapter(picassoProvider.get(), flagStateProvider.get(), callLogDisplayFormatterProvider.get());
    this.callLogSearchManagerProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.manager.CallLogSearchManager>) () -> new com.quavidex.stingray.manager.CallLogSearchManager(contactDataSourceProvider.get(), phoneTypeContactBuilderProvider.get(), blockListDaoProvider.get(), identityDataMapperProvider.get(), reputationTypeResolverProvider.get()));
    this.contactInfoLoaderProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.manager.ContactInfoLoader>) () -> new com.quavidex.stingray.manager.ContactInfoLoader(contactDataSourceProvider.get(), phoneTypeContactBuilderProvider.get(), callLogDataSourceProvider.get(), appPreferencesProvider.get()));
    this.contactPresenceCheckerProvider = DoubleCheck.provider(com.quavidex.stingray.manager.ContactPresenceCheckerFactory.create(contextProvider, contactDataSourceProvider));
    this.deepLinkingManagerProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.manager.DeepLinkingManager>) () -> new com.quavidex.stingray.manager.DeepLinkingManager(promoPremiumSchedulerProvider.get(), holidayPromoManagerProvider.get(), stickyEventBusProvider.get(), analyticsTrackerProvider.get()));
    this.featureAccessCheckerProvider = DoubleCheck.provider(app.di.factory.FeatureAccessCheckerFactory.create(managerModule, userSettingsManagerProvider, numberVerificationManagerProvider));
    this.feedbackManagerProvider = DoubleCheck.provider(app.di.factory.FeedbackManagerFactory.create(managerModule, appPreferencesProvider, remoteConfigManagerProvider, selectManagerProvider, rxEventBusProvider));
    this.postCallSurveyManagerProvider = DoubleCheck.provider(app.di.factory.PostCallSurveyManagerFactory.create(appModule, contextProvider, remoteConfigManagerProvider, appPreferencesProvider));
    this.pushTokenManagerProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.manager.PushTokenManager>) () -> new com.quavidex.stingray.manager.PushTokenManager(contextProvider.get(), notificationsApiProvider.get(), clientPreferencesProvider.get(), premiumManagerProvider.get(), rxEventBusProvider.get()));
    this.settingsManagerProvider = DoubleCheck.provider(app.di.factory.SettingsManagerFactory.create(uiModule, contextProvider, permissionHelperProvider, userSettingsManagerProvider, numberVerificationManagerProvider, flagStateProvider));
    this.shortcutManagerProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.manager.ShortcutManager>) () -> new com.quavidex.stingray.manager.ShortcutManager(contextProvider.get(), prefSettingsProvider.get()));
    this.simInfoProviderProvider = DoubleCheck.provider(app.di.factory.SimInfoProviderFactory.create(managerModule, contextProvider, featureAccessCheckerProvider, userSettingsManagerProvider, numberVerificationManagerProvider));
    this.userReportSenderProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.manager.UserReportSender>) () -> new com.quavidex.stingray.manager.UserReportSender(hiyaCallerIdProvider.get(), stringProvider.get()));
    this.zenDeskManagerProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.manager.ZenDeskManager>) () -> new com.quavidex.stingray.manager.ZenDeskManager(premiumManagerProvider.get(), selectManagerProvider.get(), permissionHelperProvider.get(), userSettingsManagerProvider.get(), callerIdOverlayManagerProvider.get()));
    this.callPickerAdapterProvider = (Provider<com.quavidex.stingray.ui.calllog.CallPickerAdapter>) () -> new com.quavidex.stingray.ui.calllog.CallPickerAdapter(contextProvider.get(), analyticsTrackerProvider.get());
    this.callActionProvider = () -> identityData -> com.quavidex.stingray.util.ContactActions.dial(contextProvider.get(),
        identityData.getPhoneTypeMap().isEmpty() ? null : identityData.getPhoneTypeMap().keySet().iterator().next());
    this.callActionProvider2 = () -> new analytics.CallAction(analyticsTrackerProvider.get());
    this.searchListAdapterProvider = (Provider<com.quavidex.stingray.ui.calllog.SearchListAdapter>) () -> new com.quavidex.stingray.ui.calllog.SearchListAdapter(callActionProvider.get(), premiumManagerProvider.get());
    this.recentActivitySectionProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.contactdetails.section.RecentActivitySection>) () -> new com.quavidex.stingray.ui.contactdetails.section.RecentActivitySection(contextProvider.get(), callLogManager2Provider.get(), errorHandlingHelperProvider.get(), rxEventBusProvider.get(), callerProfileTrackerProvider.get(), recentActivityAdapterProvider.get(), accountManagerProvider.get()));
    this.compositeDisposableProvider = app.di.factory.CompositeDisposableFactory.create(uiModule);
    this.contactInfoSectionProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.contactdetails.section.ContactInfoSection>) () -> new com.quavidex.stingray.ui.contactdetails.section.ContactInfoSection(contextProvider.get(), contactInfoLoaderProvider.get(), rxEventBusProvider.get(), callerProfileTrackerProvider.get(), compositeDisposableProvider.get(), premiumManagerProvider.get(), remoteConfigManagerProvider.get()));
    this.spamReportsAdapterProvider = app.di.factory.SpamReportsAdapterFactory.create(uiModule, contextProvider);
    this.userReportsSectionProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.contactdetails.section.UserReportsSection>) () -> new com.quavidex.stingray.ui.contactdetails.section.UserReportsSection(contextProvider.get(), spamReportManagerProvider.get(), callerProfileTrackerProvider.get(), spamReportsAdapterProvider.get(), compositeDisposableProvider.get()));
    this.sharedContactsSectionProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.contactdetails.section.SharedContactsSection>) () -> new com.quavidex.stingray.ui.contactdetails.section.SharedContactsSection(contactInfoLoaderProvider.get(), compositeDisposableProvider.get()));
    this.headerViewDelegateProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.contactdetails.section.HeaderViewDelegate>) () -> new com.quavidex.stingray.ui.contactdetails.section.HeaderViewDelegate(analyticsTrackerProvider.get(), spamReportCheckerProvider.get(), userReportSenderProvider.get(), compositeDisposableProvider.get()));
    this.detailSectionFactoryProvider = (Provider<com.quavidex.stingray.ui.contactdetails.section.DetailSectionFactory>) () -> new com.quavidex.stingray.ui.contactdetails.section.DetailSectionFactory(recentActivitySectionProvider.get(), contactInfoSectionProvider.get(), userReportsSectionProvider.get(), sharedContactsSectionProvider.get(), headerViewDelegateProvider.get());
    this.contactDetailAdapterProvider = (Provider<com.quavidex.stingray.ui.contactdetails.ContactDetailAdapter>) () -> new com.quavidex.stingray.ui.contactdetails.ContactDetailAdapter(detailSectionFactoryProvider.get());
    this.contactDetailPresenterProvider = () -> new com.quavidex.stingray.ui.contactdetails.ContactDetailPresenter(contextProvider.get(), accountManagerProvider.get(), blockListManagerProvider.get(), errorHandlingHelperProvider.get(), rxEventBusProvider.get(), callLogManager2Provider.get(), identityTypeResolverProvider.get(), reputationTypeResolverProvider.get(), callLogDisplayMapperProvider.get(), contactPresenceCheckerProvider.get(), compositeDisposableProvider.get(), premiumManagerProvider.get(), analyticsTrackerProvider.get(), spamReportCheckerProvider.get());
    this.recentActivityPresenterProvider = (Provider<com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivityPresenter>) () -> new com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivityPresenter(callLogManager2Provider.get(), errorHandlingHelperProvider.get(), rxEventBusProvider.get(), compositeDisposableProvider.get(), accountManagerProvider.get());
    this.userReportsAdapterProvider = (Provider<com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsAdapter>) () -> new com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsAdapter();
    this.manualBlockDialogProvider = (Provider<com.quavidex.stingray.ui.customblock.ManualBlockDialog>) () -> new com.quavidex.stingray.ui.customblock.ManualBlockDialog();
    this.countryListAdapterProvider = (Provider<com.quavidex.stingray.ui.customblock.countrylist.CountryListAdapter>) () -> new com.quavidex.stingray.ui.customblock.countrylist.CountryListAdapter();
    this.countryListPresenterProvider = (Provider<com.quavidex.stingray.ui.customblock.countrylist.CountryListPresenter>) () -> new com.quavidex.stingray.ui.customblock.countrylist.CountryListPresenter(contextProvider.get(), compositeDisposableProvider.get());
    this.keypadPresenterProvider = (Provider<com.quavidex.stingray.ui.keypad.KeypadPresenter>) () -> new com.quavidex.stingray.ui.keypad.KeypadPresenter(contextProvider.get(), lookupManagerProvider.get(), stringProvider.get(), compositeDisposableProvider.get(), premiumManagerProvider.get(), keypadAnalyticsProvider.get(), callLogManager2Provider.get(), stickyEventBusProvider.get());
    this.mainActivityFragmentProviderProvider = DoubleCheck.provider(app.di.factory.MainActivityFragmentProviderFactory.create(uiModule, flagStateProvider, premiumManagerProvider));
    this.dialerCallAnalyticsProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.local.dialer.DialerCallAnalytics>) () -> new com.quavidex.stingray.ui.local.dialer.DialerCallAnalytics(analyticsTrackerProvider.get()));
    this.dialerPresenterProvider = (Provider<com.quavidex.stingray.ui.local.dialer.DialerPresenter>) () -> new com.quavidex.stingray.ui.local.dialer.DialerPresenter(callLogManager2Provider.get(), callLogSearchManagerProvider.get(), accountManagerProvider.get(), errorHandlingHelperProvider.get(), rxEventBusProvider.get(), compositeDisposableProvider.get());
    this.callSettingsFragmentProvider = app.di.factory.CallSettingsFragmentFactory.create(uiModule);
    this.dataCollectionReporterProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.local.settings.DataCollectionReporter>) () -> new com.quavidex.stingray.ui.local.settings.DataCollectionReporter(analyticsTrackerProvider.get()));
    this.settingAnalyticsTrackerProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.local.settings.SettingAnalyticsTracker>) () -> new com.quavidex.stingray.ui.local.settings.SettingAnalyticsTracker(analyticsTrackerProvider.get()));
    this.settingsAdapterProvider = (Provider<com.quavidex.stingray.ui.local.settings.SettingsAdapter>) () -> new com.quavidex.stingray.ui.local.settings.SettingsAdapter();
    this.settingsPresenterProvider = (Provider<com.quavidex.stingray.ui.local.settings.SettingsPresenter>) () -> new com.quavidex.stingray.ui.local.settings.SettingsPresenter(accountManagerProvider.get());
    this.lookupPresenterProvider = (Provider<com.quavidex.stingray.ui.lookup.LookupPresenter>) () -> new com.quavidex.stingray.ui.lookup.LookupPresenter(lookupManagerProvider.get(), compositeDisposableProvider.get(), rxEventBusProvider.get());
    this.onboardingPresenterProvider = (Provider<com.quavidex.stingray.ui.onboarding.OnboardingPresenter>) () -> new com.quavidex.stingray.ui.onboarding.OnboardingPresenter(permissionHelperProvider.get(), analyticsTrackerProvider.get(), remoteConfigManagerProvider.get(), compositeDisposableProvider.get(), paywallManagerProvider.get(), callerIdOverlayManagerProvider.get(), instanceIdStoreProvider.get(), shortcutManagerProvider.get());
    this.callLogBlockPresenterProvider = (Provider<com.quavidex.stingray.ui.premium.CallLogBlockPresenter>) () -> new com.quavidex.stingray.ui.premium.CallLogBlockPresenter(callLogManager2Provider.get(), accountManagerProvider.get(), compositeDisposableProvider.get(), lookupManagerProvider.get(), premiumManagerProvider.get(), rxEventBusProvider.get(), userSettingsManagerProvider.get(), selectManagerProvider.get());
    this.paywallViewProvider = DoubleCheck.provider(app.di.factory.PaywallViewFactory.create(uiModule));
    this.premiumChangeRefresherProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.premium.PremiumChangeRefresher>) () -> new com.quavidex.stingray.ui.premium.PremiumChangeRefresher(rxEventBusProvider.get(), compositeDisposableProvider.get()));
    this.premiumPricePresenterProvider = (Provider<com.quavidex.stingray.ui.premium.PremiumPricePresenter>) () -> new com.quavidex.stingray.ui.premium.PremiumPricePresenter(premiumManagerProvider.get(), compositeDisposableProvider.get(), holidayPromoManagerProvider.get());
    this.upgraderInterstitialAnalyticsProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.premium.UpgraderInterstitialAnalytics>) () -> new com.quavidex.stingray.ui.premium.UpgraderInterstitialAnalytics(analyticsTrackerProvider.get()));
    this.subscriptionUpsellPresenterProvider = (Provider<com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellPresenter>) () -> new com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellPresenter(premiumManagerProvider.get(), callLogManager2Provider.get(), compositeDisposableProvider.get(), analyticsTrackerProvider.get(), appsFlyerManagerProvider.get(), callScreeningRoleCheckerProvider.get(), callerIdOverlayManagerProvider.get(), holidayPromoManagerProvider.get());
    this.identitySearchFilterProvider = DoubleCheck.provider((Provider<com.quavidex.stingray.ui.searcher.IdentitySearchFilter>) () -> new com.quavidex.stingray.ui.searcher.IdentitySearchFilter());
    this.searchPresenterProvider = (Provider<com.quavidex.stingray.ui.searcher.SearchPresenter>) () -> new com.quavidex.stingray.ui.searcher.SearchPresenter(contextProvider.get(), compositeDisposableProvider.get(), callLogManager2Provider.get(), accountManagerProvider.get(), callLogSearchManagerProvider.get(), callActionProvider2.get(), lookupManagerProvider.get(), identitySearchFilterProvider.get(), flagStateProvider.get());
    this.searcherAdapterProvider = (Provider<com.quavidex.stingray.ui.searcher.SearcherAdapter>) () -> new com.quavidex.stingray.ui.searcher.SearcherAdapter(contextProvider.get(), picassoProvider.get());
    this.spamReportPresenterProvider = (Provider<com.quavidex.stingray.ui.submitreport.SpamReportPresenter>) () -> new com.quavidex.stingray.ui.submitreport.SpamReportPresenter(spamReportManagerProvider.get(), errorHandlingHelperProvider.get(), rxEventBusProvider.get(), compositeDisposableProvider.get());
    this.feedbackPresenterProvider = (Provider<com.quavidex.stingray.ui.userfeedback.FeedbackPresenter>) () -> new com.quavidex.stingray.ui.userfeedback.FeedbackPresenter(userReportSenderProvider.get(), errorHandlingHelperProvider.get(), rxEventBusProvider.get());
    this.behaviorSubjectProvider = app.di.factory.ActivityEventSubjectFactory.create(uiModule);
    this.behaviorSubjectProvider2 = app.di.factory.FragmentEventSubjectFactory.create(uiModule);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(28)
        .put(com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsViewModel.class, (Provider) callLogDetailsViewModelProvider)
        .put(com.quavidex.stingray.features.callDetails.presentation.CallScreenerSectionViewModel.class, (Provider) callScreenerSectionViewModelProvider)
        .put(com.quavidex.stingray.features.callDetails.presentation.ContactInfoSectionViewModel.class, (Provider) contactInfoSectionViewModelProvider)
        .put(com.quavidex.stingray.features.callDetails.presentation.SpamReportViewModel.class, (Provider) spamReportViewModelProvider)
        .put(com.quavidex.stingray.features.callLogs.presentation.CallLogViewModel.class, (Provider) callLogViewModelProvider)
        .put(com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayViewModel.class, (Provider) voicemailPlayViewModelProvider)
        .put(com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableViewModel.class, (Provider) callScreenerDisableViewModelProvider)
        .put(com.quavidex.stingray.features.activateCallScreener.CallScreenerActivationViewModel.class, (Provider) () -> new com.quavidex.stingray.features.activateCallScreener.CallScreenerActivationViewModel(contextProvider.get(), callerIdOverlayManagerProvider.get(), remoteConfigManagerProvider.get(), userSettingsManagerProvider.get(), clientPreferencesProvider.get(), blockListDaoProvider.get(), permissionHelperProvider.get(), ecsSettingsUpdateUseCaseProvider.get(), analyticsTrackerProvider.get(), twilioManagerProvider.get()))
        .put(com.quavidex.stingray.features.callScreener.voicemail.VoicemailPlaylistViewModel.class, (Provider) voicemailPlaylistViewModelProvider)
        .put(com.quavidex.stingray.features.callScreener.voicemail.VoicemailRecordingViewModel.class, (Provider) voicemailRecordingViewModelProvider)
        .put(com.quavidex.stingray.features.block.presentation.BlockingViewModel.class, (Provider) blockingViewModelProvider)
        .put(com.quavidex.stingray.features.block.presentation.BlockListViewModel.class, (Provider) blockListViewModelProvider)
        .put(com.quavidex.stingray.features.callerId.EnableCallerIdViewModel.class, (Provider) enableCallerIdViewModelProvider)
        .put(com.quavidex.stingray.features.keypad.presentation.KeypadTabViewModel.class, (Provider) keypadTabViewModelProvider)
        .put(com.quavidex.stingray.features.onboarding.landing.OnBoardingLandingViewModel.class, (Provider) onBoardingLandingViewModelProvider)
        .put(com.quavidex.stingray.features.onboarding.permission.OnBoardingPermissionViewModel.class, (Provider) onBoardingPermissionViewModelProvider)
        .put(com.quavidex.stingray.features.onboarding.success.CancelSubscriptionViewModel.class, (Provider) cancelSubscriptionViewModelProvider)
        .put(com.quavidex.stingray.features.onboarding.success.OnBoardingSuccessViewModel.class, (Provider) onBoardingSuccessViewModelProvider)
        .put(com.quavidex.stingray.features.onboarding.upsell.PaywallViewModel.class, (Provider) paywallViewModelProvider)
        .put(com.quavidex.stingray.features.onboarding.upsell.PlanSelectionViewModel.class, (Provider) planSelectionViewModelProvider)
        .put(com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationViewModel.class, (Provider) onBoardingVerificationViewModelProvider)
        .put(com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecViewModel.class, (Provider) pelvoTecViewModelProvider)
        .put(com.quavidex.stingray.features.settings.CallScreenerSettingsSectionViewModel.class, (Provider) callScreenerSettingsSectionViewModelProvider)
        .put(com.quavidex.stingray.features.settings.CallerIdSettingsSectionViewModel.class, (Provider) callerIdSettingsSectionViewModelProvider)
        .put(com.quavidex.stingray.features.settings.SettingsFragmentV2ViewModel.class, (Provider) settingsFragmentV2ViewModelProvider)
        .put(com.quavidex.stingray.features.settings.changeNumber.ChangeNumberNavViewModel.class, (Provider) changeNumberNavViewModelProvider)
        .put(com.quavidex.stingray.features.settings.changeNumber.DisableCallScreenerDialogViewModel.class, (Provider) disableCallScreenerDialogViewModelProvider)
        .put(com.quavidex.stingray.features.settings.changeNumber.VerificationViewModel.class, (Provider) verificationViewModelProvider)
        .put(com.quavidex.stingray.features.splash.presentation.SplashViewModel.class, (Provider) splashViewModelProvider)
        .build();
  }

  @Override
  public com.quavidex.stingray.data.pref.AppPreferences getPreferenceStore() {
    return appPreferencesProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.DataSourceIngestingAgent getAgentIngester() {
    return dataSourceIngestingAgentProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.SpamReportManager getSpamReportManager() {
    return spamReportManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.CallerIdRepository getCallerIdRepository() {
    return callerIdRepositoryProvider2.get();
  }

  @Override
  public com.quavidex.stingray.manager.AccountManager getWorkerStore() {
    return accountManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.PhoneNumberEventProcessor getPhoneNumberEventProcessor() {
    return phoneNumberEventProcessorProvider.get();
  }

  @Override
  public String getApiKey() {
    return stringProvider.get();
  }

  @Override
  public com.quavidex.stingray.util.RxEventBus getUserUtils() {
    return rxEventBusProvider.get();
  }

  @Override
  public String getAppName() {
    return app.di.factory.ConfigStringFactory.provideConfigString(appModule);
  }

  @Override
  public com.quavidex.stingray.manager.AuthTokenManager getAuthTokenManager() {
    return authTokenManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.BlockListManager getBlockListManager() {
    return blockListManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.UserSettingsManager getUserSettingsManager() {
    return userSettingsManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.AnalyticsTracker getTracker() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.ContactSearcher getContactSearcher() {
    return contactSearcherProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.CallerIdCache getCallerIdCache() {
    return callerIdCacheProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.RemoteConfigManager getRemoteConfigManager() {
    return remoteConfigManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.CallLogSearchManager getCallLogSearchManager() {
    return callLogSearchManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.PushTokenManager getPushTokenManager() {
    return pushTokenManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.PhoneEventManager getPhoneEventManager() {
    return phoneEventManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.data.db.RealmProvider getDatabase() {
    return realmProviderProvider.get();
  }

  @Override
  public android.content.SharedPreferences getSharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  @Override
  public com.quavidex.client.callerid.HiyaCallerId getCallerId() {
    return hiyaCallerIdProvider.get();
  }

  public com.quavidex.client.callerid.CallerIdSpec getCallerIdSpec() {
    return callerIdSpecProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.ContactInfoLoader getContactInfoLoader() {
    return contactInfoLoaderProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.PostCallSurveyManager getPostCallSurveyManager() {
    return postCallSurveyManagerProvider.get();
  }

  @Override
  public android.content.Context getContext() {
    return contextProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.UserReportSender getUserReportSender() {
    return userReportSenderProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.CallLogManager2 getCallLogManager() {
    return callLogManager2Provider.get();
  }

  @Override
  public com.squareup.picasso.Picasso picasso() {
    return picassoProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.AppsFlyerManager getAppsFlyerManager() {
    return appsFlyerManagerProvider.get();
  }

  @Override
  public app.analytics.AppStateManager getAnalyticsTracker() {
    return appStateManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.PremiumManager getPremiumManager() {
    return premiumManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.data.pref.AppPreferences2 getAppPreferences2() {
    return appPreferences2Provider.get();
  }

  @Override
  public com.quavidex.stingray.util.StickyEventBus getSettingsProvider() {
    return stickyEventBusProvider.get();
  }

  @Override
  public com.quavidex.stingray.ui.common.error.ErrorAlertDialogFactory getErrorHandler() {
    return errorAlertDialogFactoryProvider.get();
  }

  @Override
  public com.quavidex.stingray.ForceUpdateChecker getInfoProvider() {
    return forceUpdateCheckerProvider.get();
  }

  @Override
  public com.quavidex.stingray.features.utils.FlagState getFeatureUtils() {
    return flagStateProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.CompositeBlockManager getCompositeBlockManager() {
    return compositeBlockManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.LookupManager getLookupManager() {
    return lookupManagerProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.CallerGridManager getCallerGridManager() {
    return callerGridManagerProvider.get();
  }

  @Override
  public void injectApplication(HiyaApplication application) {
    application.crashlyticsTree = crashlyticsTreeProvider.get();
    application.notificationsManager = notificationsManagerProvider.get();
    application.experimentManager = experimentManagerProvider.get();
    application.overlayDisplayableHandler = new com.quavidex.stingray.OverlayDisplayableHandler(contextProvider.get(),
        DoubleCheck.lazy(analyticsTrackerProvider), DoubleCheck.lazy(callerIdRepositoryProvider2),
        DoubleCheck.lazy(() -> new app.notification.CallerIdPremiumFilter(contextProvider.get(), premiumManagerProvider.get())),
        premiumManagerProvider.get(), userSettingsManagerProvider.get(), DoubleCheck.lazy(dataSourceIngestingAgentProvider),
        rxEventBusProvider.get(), compositeDisposableProvider.get(), DoubleCheck.lazy(experimentManagerProvider),
        DoubleCheck.lazy(blockListManagerProvider), DoubleCheck.lazy(accountManagerProvider),
        DoubleCheck.lazy(spamReportManagerProvider), remoteConfigManagerProvider.get());
    application.screenerInfoProvider = new com.quavidex.stingray.features.utils.AppScreenerInfoProvider(contextProvider.get(), userSettingsManagerProvider.get());
    application.callLifecycleHandler = com.quavidex.stingray.CallLifecycleHandlerFactory.newInstance(contextProvider.get(),
        callerIdRepositoryProvider2.get(), callerIdMapperProvider.get(), app.calllog.LocalNotificationBuilderFactory.create(),
        callLogDisplayMapperProvider.get(), premiumManagerProvider.get(), identityTypeResolverProvider.get(),
        rxEventBusProvider.get(), callLogManager2Provider.get(), compositeBlockManagerProvider.get(),
        contactPresenceCheckerProvider.get(), analyticsTrackerProvider.get(), userSettingsManagerProvider.get(),
        accountManagerProvider.get(), compositeDisposableProvider.get(), callerIdOverlayManagerProvider.get(),
        postCallSurveyManagerProvider.get());
  }

  @Override
  public void injectInfoProvider(HiyaInfoProvider provider) {
    provider.apiKey = getApiKey();
    provider.appName = getAppName();
  }

  @Override
  public void injectPelvoTecCallLogsFragment(com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecCallLogsFragment instance) {
    com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecCallLogsFragment_MembersInjector.injectPelvoTecAdapter(instance, pelvoTecAdapterProvider.get());
    com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecCallLogsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectPostCallActivity(com.quavidex.stingray.ui.postcall.PostCallActivity instance) {
    com.quavidex.stingray.ui.postcall.PostCallActivity_MembersInjector.injectMembers(instance, callStateManagerProvider.get(),
        rxEventBusProvider.get(), errorHandlingHelperProvider.get());
  }

  @Override
  public void injectLauncherActivity(com.quavidex.stingray.ui.LauncherActivity instance) {
    com.quavidex.stingray.ui.LauncherActivity_MembersInjector.injectMembers(instance, prefSettingsProvider.get(),
        appStateManagerProvider.get(), onBoardingManagerProvider.get(), permissionHelperProvider.get(),
        accountManagerProvider.get(), analyticsTrackerProvider.get(), premiumManagerProvider.get(),
        phoneNumberInfoProviderProvider.get(), remoteConfigManagerProvider.get());
  }

  @Override
  public void injectCallScreenerFragment(com.quavidex.stingray.ui.local.screener.CallScreenerFragment instance) {
    instance.presenter = new com.quavidex.stingray.ui.local.screener.CallScreenerPresenter(userSettingsManagerProvider.get(), permissionHelperProvider.get());
    instance.permissionHandler = permissionHelperProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectCallStatsFragment(com.quavidex.stingray.ui.stats.CallStatsFragment instance) {
    instance.analyticsManager = analyticsTrackerProvider.get();
    instance.premiumManager = premiumManagerProvider.get();
  }

  @Override
  public void injectPremiumInfoFragment(com.quavidex.stingray.ui.premium.PremiumInfoFragment instance) {
    instance.presenter = callLogBlockPresenterProvider.get();
    instance.premiumManager = premiumManagerProvider.get();
    instance.analytics = new com.quavidex.stingray.ui.premium.AnalyticsTracker(analyticsTrackerProvider.get());
    instance.experimentManager = experimentManagerProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.sticky = stickyEventBusProvider.get();
  }

  @Override
  public void injectMarketingFragment(com.quavidex.stingray.ui.onboarding.MarketingFragment instance) {
    instance.marketingPresenter = onboardingPresenterProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
    instance.analyticsUserFlagsManager = analyticsUserFlagsManagerProvider.get();
    instance.rxEventBus = stickyEventBusProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.defaultDialerManager = callerIdOverlayManagerProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
    instance.experimentManager = experimentManagerProvider.get();
    instance.appSettingsManager = prefSettingsProvider.get();
  }

  @Override
  public void injectCallerIdSettingsSectionFragment(com.quavidex.stingray.features.settings.CallerIdSettingsSectionFragment instance) {
    com.quavidex.stingray.features.settings.CallerIdSettingsSectionFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    com.quavidex.stingray.features.settings.CallerIdSettingsSectionFragmentMembersInjector.injectPermissionHandler(instance, permissionHelperProvider.get());
  }

  @Override
  public void injectDialerFragment(com.quavidex.stingray.ui.local.dialer.DialerFragment instance) {
    com.quavidex.stingray.ui.local.dialer.DialerFragmentMembersInjector.injectDialerHelper(instance, dialerCallAnalyticsProvider.get());
    com.quavidex.stingray.ui.local.dialer.DialerFragmentMembersInjector.injectDialerTracker(instance, dialerPresenterProvider.get());
    com.quavidex.stingray.ui.local.dialer.DialerFragmentMembersInjector.injectSearchAdapter(instance, searchListAdapterProvider.get());
    com.quavidex.stingray.ui.local.dialer.DialerFragmentMembersInjector.injectPhoneUtils(instance, stickyEventBusProvider.get());
  }

  @Override
  public void injectSplashActivity(com.quavidex.stingray.features.splash.presentation.SplashActivity instance) {
    com.quavidex.stingray.features.splash.presentation.SplashActivityMembersInjector.injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    com.quavidex.stingray.features.splash.presentation.SplashActivityMembersInjector.injectUtils(instance, flagStateProvider.get());
    com.quavidex.stingray.features.splash.presentation.SplashActivityMembersInjector.injectPresenter(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectPremiumTabFragment(com.quavidex.stingray.ui.premium.PremiumTabFragment instance) {
    instance.premiumManager = premiumManagerProvider.get();
    instance.presenter = premiumChangeRefresherProvider.get();
  }

  @Override
  public void injectSubscriptionUpsellActivity(com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity instance) {
  }

  @Override
  public void injectCancelSubscriptionDialogFragment(com.quavidex.stingray.features.onboarding.success.CancelSubscriptionDialogFragment instance) {
    com.quavidex.stingray.features.onboarding.success.CancelSubscriptionDialogFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectWrongNameDialog(com.quavidex.stingray.ui.userfeedback.WrongNameDialog instance) {
  }

  @Override
  public void injectPermissionsOnBoardingFragment(com.quavidex.stingray.ui.onboarding.PermissionsOnBoardingFragment instance) {
    instance.permissionsOnBoardingAnalytics = onBoardingAnalyticsProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
    instance.onBoardingManager = onBoardingManagerProvider.get();
  }

  @Override
  public void injectSettingsCallHistoryDialog(com.quavidex.stingray.ui.setting.SettingsCallHistoryDialog instance) {
    com.quavidex.stingray.ui.setting.SettingsCallHistoryDialogInjector.injectErrorHandler(instance, errorHandlingHelperProvider.get());
    com.quavidex.stingray.ui.setting.SettingsCallHistoryDialogInjector.injectClearHistoryTracker(instance, prefSettingsProvider.get());
    com.quavidex.stingray.ui.setting.SettingsCallHistoryDialogInjector.injectAccountManager(instance, callLogManager2Provider.get());
    com.quavidex.stingray.ui.setting.SettingsCallHistoryDialogInjector.injectCallLogManager(instance, callerGridManagerProvider.get());
    com.quavidex.stingray.ui.setting.SettingsCallHistoryDialogInjector.injectEventBus(instance, rxEventBusProvider.get());
  }

  @Override
  public void injectVoicemailRecordingDialogFragment(com.quavidex.stingray.features.callScreener.voicemail.VoicemailRecordingDialogFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
  }

  @Override
  public void injectOnBoardingOtpInputFragment(com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingOtpInputFragment instance) {
    com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingOtpInputFragmentMembersInjector.injectVerificationAnalytics(instance, verificationAnalyticsProvider.get());
    com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingOtpInputFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectLookupFragment(com.quavidex.stingray.ui.lookup.LookupFragment instance) {
    com.quavidex.stingray.ui.lookup.LookupFragmentMembersInjector.injectLookupSettings(instance, new com.quavidex.stingray.ui.lookup.LookupAnalytics(analyticsTrackerProvider.get()));
    com.quavidex.stingray.ui.lookup.LookupFragmentMembersInjector.injectHistoryRepository(instance, callLogDisplayMapperProvider.get());
    com.quavidex.stingray.ui.lookup.LookupFragmentMembersInjector.injectLookupService(instance, identityTypeResolverProvider.get());
    com.quavidex.stingray.ui.lookup.LookupFragmentMembersInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.lookup.LookupFragmentMembersInjector.injectAnalytics(instance, lookupPresenterProvider.get());
  }

  @Override
  public void injectActivationErrorWithDisableOptionFragment(com.quavidex.stingray.features.activateCallScreener.ActivationErrorWithDisableOptionFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectCallScreenerActivationFragment(com.quavidex.stingray.features.activateCallScreener.CallScreenerActivationFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
  }

  @Override
  public void injectPremiumProvidedWarningFragment(com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedWarningFragment instance) {
    com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedWarningFragmentMembersInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedWarningFragmentMembersInjector.injectVerifier(instance, verificationAnalyticsProvider.get());
  }

  @Override
  public void injectPelvoTecActivity(com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecActivity instance) {
  }

  @Override
  public void injectPermissionsOnBoardingActivity(com.quavidex.stingray.ui.onboarding.PermissionsOnBoardingActivity instance) {
    instance.onBoardingManager = onBoardingManagerProvider.get();
  }

  @Override
  public void injectPremiumUpgradeActivity(com.quavidex.stingray.ui.premium.PremiumUpgradeActivity instance) {
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.analytics = upgraderInterstitialAnalyticsProvider.get();
  }

  @Override
  public void injectCallPickerDialog(com.quavidex.stingray.ui.CallPickerDialog instance) {
    instance.callPickerAdapter = callPickerAdapterProvider.get();
  }

  @Override
  public void injectNewsletterActivity(com.quavidex.stingray.ui.premium.NewsletterActivity instance) {
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
  }

  @Override
  public void injectPremiumPlanDialogFragment(com.quavidex.stingray.features.onboarding.upsell.PremiumPlanDialogFragment instance) {
    com.quavidex.stingray.features.onboarding.upsell.PremiumPlanDialogFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectNotificationLaunchActivity(com.quavidex.stingray.notification.NotificationLaunchActivity instance) {
    com.quavidex.stingray.notification.NotificationLaunchActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.notification.NotificationLaunchActivity_MembersInjector.injectNotificationStore(instance, prefSettingsProvider.get());
  }

  @Override
  public void injectOnBoardingPermissionFragment(com.quavidex.stingray.features.onboarding.permission.OnBoardingPermissionFragment instance) {
    com.quavidex.stingray.features.onboarding.permission.OnBoardingPermissionFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
    com.quavidex.stingray.features.onboarding.permission.OnBoardingPermissionFragmentInjector.injectNavigator(instance, permissionHelperProvider.get());
  }

  @Override
  public void injectSoftPaywallActivity(com.quavidex.stingray.ui.premium.SoftPaywallActivity instance) {
    instance.softPaywallFragment = paywallViewProvider.get();
  }

  @Override
  public void injectRecentActivitiesFragment(com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivitiesFragment instance) {
    instance.recentActivitiesPresenter = recentActivityPresenterProvider.get();
    instance.recentActivityListAdapter = recentActivityAdapterProvider.get();
  }

  @Override
  public void injectMyPhoneNumberFragment(com.quavidex.stingray.features.settings.changeNumber.MyPhoneNumberFragment instance) {
    com.quavidex.stingray.features.settings.changeNumber.MyPhoneNumberFragmentMembersInjector.injectField(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectVerificationFragment(com.quavidex.stingray.ui.onboarding.verification.VerificationFragment instance) {
    com.quavidex.stingray.ui.onboarding.verification.VerificationFragmentMembersInjector.injectPhoneNumber(instance, stringProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.VerificationFragmentMembersInjector.injectSettings(instance, simInfoProviderProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.VerificationFragmentMembersInjector.injectVerifier(instance, verificationAnalyticsProvider.get());
  }

  @Override
  public void injectSoftPaywallFragmentImpl2(com.quavidex.stingray.ui.premium.SoftPaywallFragmentImpl2 instance) {
    instance.presenter = subscriptionUpsellPresenterProvider.get();
    instance.analytics = new com.quavidex.stingray.ui.premium.upsell.UpsellAnalytics(analyticsTrackerProvider.get());
    instance.softPaywallAnalytics = new com.quavidex.stingray.ui.premium.SoftPaywallAnalytics(analyticsTrackerProvider.get());
    instance.paywallManager = paywallManagerProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
  }

  @Override
  public void injectPremiumProvidedFragment(com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedFragment instance) {
    com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedFragmentMembersInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedFragmentMembersInjector.injectVerifier(instance, verificationAnalyticsProvider.get());
  }

  @Override
  public void injectBlockListFragment(com.quavidex.stingray.features.block.presentation.BlockListFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.blockListAdapter = blockListAdapterProvider.get();
    instance.manualBlockDialog = manualBlockDialogProvider.get();
    instance.blockingAnalytics = blockListAnalyticsProvider.get();
    instance.feedbackManager = feedbackManagerProvider.get();
    instance.featureFlagProvider = flagStateProvider.get();
  }

  @Override
  public void injectHelpFragment(com.quavidex.stingray.ui.local.settings.HelpFragment instance) {
    com.quavidex.stingray.ui.local.settings.HelpFragmentMembersInjector.injectZenDeskManager(instance, zenDeskManagerProvider.get());
  }

  @Override
  public void injectReportActivity(com.quavidex.stingray.ui.submitreport.ReportActivity instance) {
    com.quavidex.stingray.ui.submitreport.ReportActivityMembersInjector.injectLoggerHelper(instance, rxEventBusProvider.get());
    com.quavidex.stingray.ui.submitreport.ReportActivityMembersInjector.injectErrorDialogHelper(instance, errorHandlingHelperProvider.get());
    com.quavidex.stingray.ui.submitreport.ReportActivityMembersInjector.injectReportManager(instance, accountManagerProvider.get());
  }

  @Override
  public void injectOnBoardingActivity(com.quavidex.stingray.ui.onboarding.OnBoardingActivity instance) {
    instance.uiErrorHandlingHelper = errorHandlingHelperProvider.get();
    instance.onBoardingPresenter = onBoardingPresenterProvider.get();
    instance.rxEventBus = rxEventBusProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectCallSettingsFragment(com.quavidex.stingray.ui.local.settings.CallSettingsFragment instance) {
    instance.analyticsManager = analyticsTrackerProvider.get();
    com.quavidex.stingray.ui.local.settings.CallSettingsFragmentMembersInjector.injectCallHelper(instance, new com.quavidex.stingray.ui.local.settings.CallSettingsPresenter(permissionHelperProvider.get(), rxEventBusProvider.get(), callSettingsAnalyticsHelperProvider.get(), compositeDisposableProvider.get(), userSettingsManagerProvider.get()));
    com.quavidex.stingray.ui.local.settings.CallSettingsFragmentMembersInjector.injectOnboardingHelper(instance, permissionHelperProvider.get());
    instance.defaultDialerManager = callerIdOverlayManagerProvider.get();
    instance.experimentManager = experimentManagerProvider.get();
    instance.lookupManager = lookupManagerProvider.get();
    instance.premiumManager = premiumManagerProvider.get();
    instance.subscriptionManager = callScreeningRoleCheckerProvider.get();
    instance.userFlagsManager = analyticsUserFlagsManagerProvider.get();
  }

  @Override
  public void injectNotSpamDialog(com.quavidex.stingray.ui.userfeedback.NotSpamDialog instance) {
  }

  @Override
  public void injectVerificationOtpInputFragment(com.quavidex.stingray.features.settings.changeNumber.VerificationOtpInputFragment instance) {
    com.quavidex.stingray.features.settings.changeNumber.VerificationOtpInputFragmentMembersInjector.injectField(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectKeypadTabFragment(com.quavidex.stingray.features.keypad.presentation.KeypadTabFragment instance) {
    com.quavidex.stingray.features.keypad.presentation.KeypadTabFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectContactDetailActivity(com.quavidex.stingray.ui.contactdetails.ContactDetailActivity instance) {
    com.quavidex.stingray.ui.contactdetails.ContactDetailActivity_MembersInjector.injectTracker(instance, rxEventBusProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailActivity_MembersInjector.injectErrorHandler(instance, errorHandlingHelperProvider.get());
  }

  @Override
  public void injectCallScreenerActivateSuccessFragment(com.quavidex.stingray.features.activateCallScreener.CallScreenerActivateSuccessFragment instance) {
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectFeatureHandler(app.feedback.FeatureHandler instance) {
    instance.feedbackManager = feedbackManagerProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.analytics = feedbackAnalyticsProvider.get();
    instance.zenDeskManager = zenDeskManagerProvider.get();
  }

  @Override
  public void injectOnBoardingUpsellFragment(com.quavidex.stingray.features.onboarding.upsell.OnBoardingUpsellFragment instance) {
    com.quavidex.stingray.features.onboarding.upsell.OnBoardingUpsellFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
    com.quavidex.stingray.features.onboarding.upsell.OnBoardingUpsellFragmentInjector.injectNavigator(instance, flagStateProvider.get());
  }

  @Override
  public void injectCallStatsViewModel(app.calllog.viewmodel.CallStatsViewModel instance) {
    instance.callLogManager = callLogManager2Provider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.userAccountManager = accountManagerProvider.get();
  }

  @Override
  public void injectSearcherFragment(com.quavidex.stingray.ui.searcher.SearcherFragment instance) {
    instance.searcherPresenter = searchPresenterProvider.get();
    instance.searcherAdapter = searcherAdapterProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
  }

  @Override
  public void injectNumberVerificationViewModel(com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModel instance) {
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectVerifier(instance, authTokenManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectDisposables(instance, compositeDisposableProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectUserSettingsManager(instance, userSettingsManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectAccountSettingsManager(instance, accountSettingsManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectSelectManager(instance, selectManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectPhoneNumber(instance, stringProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModelMembersInjector.injectPreferences(instance, clientPreferencesProvider.get());
  }

  @Override
  public void injectAboutFragment(com.quavidex.stingray.ui.local.settings.AboutFragment instance) {
    com.quavidex.stingray.ui.local.settings.AboutFragmentMembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  @Override
  public void injectBasicPlanFragment(com.quavidex.stingray.ui.premium.BasicPlanFragment instance) {
    instance.analytics = new com.quavidex.stingray.ui.premium.PlanAnalytics(analyticsTrackerProvider.get());
    instance.premiumManager = premiumManagerProvider.get();
    instance.presenter = premiumPricePresenterProvider.get();
  }

  @Override
  public void injectContactInfoSectionFragment(com.quavidex.stingray.features.callDetails.presentation.ContactInfoSectionFragment instance) {
    com.quavidex.stingray.features.callDetails.presentation.ContactInfoSectionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectPhoneCallWarningDialogFragment(com.quavidex.stingray.features.activateCallScreener.PhoneCallWarningDialogFragment instance) {
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectVoicemailPlaylistFragment(com.quavidex.stingray.features.callScreener.voicemail.VoicemailPlaylistFragment instance) {
    com.quavidex.stingray.features.callScreener.voicemail.VoicemailPlaylistFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectKeypadFragment(com.quavidex.stingray.ui.keypad.KeypadFragment instance) {
    com.quavidex.stingray.ui.keypad.KeypadFragmentMembersInjector.injectPresenter(instance, keypadPresenterProvider.get());
  }

  @Override
  public void injectPermissionNeededDialog(com.quavidex.stingray.ui.common.error.PermissionNeededDialog instance) {
    com.quavidex.stingray.ui.common.error.PermissionNeededDialog_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  @Override
  public void injectNewsletterFragment(com.quavidex.stingray.ui.premium.NewsletterFragment instance) {
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectSettingsFragmentV2(com.quavidex.stingray.features.settings.SettingsFragmentV2 instance) {
    com.quavidex.stingray.features.settings.SettingsFragmentV2MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectSpamCategoryFragment(com.quavidex.stingray.ui.submitreport.SpamCategoryFragment instance) {
    com.quavidex.stingray.ui.submitreport.SpamCategoryFragmentMembersInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.submitreport.SpamCategoryFragmentMembersInjector.injectPresenter(instance, spamReportPresenterProvider.get());
  }

  @Override
  public void injectOnBoardingLandingFragment(com.quavidex.stingray.features.onboarding.landing.OnBoardingLandingFragment instance) {
    com.quavidex.stingray.features.onboarding.landing.OnBoardingLandingFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectSoftPaywallWinbackFragment(com.quavidex.stingray.ui.premium.SoftPaywallWinbackFragment instance) {
    instance.presenter = subscriptionUpsellPresenterProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
    instance.analytics = new com.quavidex.stingray.ui.premium.upsell.UpsellAnalytics(analyticsTrackerProvider.get());
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.paywallManager = paywallManagerProvider.get();
    instance.softPaywallAnalytics = new com.quavidex.stingray.ui.premium.SoftPaywallAnalytics(analyticsTrackerProvider.get());
  }

  @Override
  public void injectAccountManager(com.quavidex.stingray.manager.HolidayPromoDialog instance) {
    com.quavidex.stingray.manager.ManagerMembersInjector.injectSettings(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.manager.ManagerMembersInjector.injectRemoteConfig(instance, remoteConfigManagerProvider.get());
  }

  @Override
  public void injectCallLogDetailsFragment(com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsFragment instance) {
    com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsFragment_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectCommonHelper(com.quavidex.stingray.ui.common.BaseActivity instance) {
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectAnalyticsLogger(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectSessionManager(instance, prefSettingsProvider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectPreferencesManager(instance, callLogManager2Provider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectDisposables(instance, compositeDisposableProvider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectEventManager(instance, contactPresenceCheckerProvider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectActivityTracker(instance, forceUpdateCheckerProvider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectLifecycleSubject(instance, behaviorSubjectProvider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectEventBus(instance, rxEventBusProvider.get());
    com.quavidex.stingray.ui.common.BaseActivityMembersInjector.injectStartupHelper(instance, appStateManagerProvider.get());
  }

  @Override
  public void injectManualBlockDialog(com.quavidex.stingray.ui.customblock.ManualBlockDialog instance) {
    com.quavidex.stingray.ui.customblock.ManualBlockDialogInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.customblock.ManualBlockDialogInjector.injectCountryCodeProvider(instance, DoubleCheck.lazy(stringProvider));
    com.quavidex.stingray.ui.customblock.ManualBlockDialogInjector.injectRecentNumberManager(instance, simInfoProviderProvider.get());
    com.quavidex.stingray.ui.customblock.ManualBlockDialogInjector.injectPreferences(instance, clientPreferencesProvider.get());
  }

  @Override
  public void injectHostFragment(com.quavidex.stingray.ui.local.common.HostFragment instance) {
    com.quavidex.stingray.ui.local.common.HostFragmentMembersInjector.injectManager(instance, analyticsTrackerProvider.get());
  }

  @Override
  public void injectGenericSettingsFragment(com.quavidex.stingray.ui.local.settings.GenericSettingsFragment instance) {
    instance.settingsAdapter = settingsAdapterProvider.get();
    instance.genericSettingsFragmentAnalytics = settingAnalyticsTrackerProvider.get();
    instance.deviceUserInfoManager = userSettingsManagerProvider.get();
    instance.settingsManager = settingsManagerProvider.get();
  }

  @Override
  public void injectPermissionFragment(com.quavidex.stingray.ui.onboarding.PermissionFragment instance) {
    instance.permissionHandler = permissionHelperProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectErrorAlertDialog(com.quavidex.stingray.ui.common.error.ErrorAlertDialog instance) {
  }

  @Override
  public void injectSubscriptionUpsellFragmentImpl(com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl instance) {
    instance.presenter = subscriptionUpsellPresenterProvider.get();
    instance.analytics = new com.quavidex.stingray.ui.premium.upsell.UpsellAnalytics(analyticsTrackerProvider.get());
    instance.permissionHandler = permissionHelperProvider.get();
    instance.billingManager = callLogManager2Provider.get();
    instance.zenDeskManager = zenDeskManagerProvider.get();
    instance.sticky = stickyEventBusProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.defaultDialerManager = callerIdOverlayManagerProvider.get();
  }

  @Override
  public void injectDisableCallScreenerDialogFragment(com.quavidex.stingray.features.settings.changeNumber.DisableCallScreenerDialogFragment instance) {
    com.quavidex.stingray.features.settings.changeNumber.DisableCallScreenerDialogFragmentMembersInjector.injectField(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectBaseFragment(com.quavidex.stingray.ui.common.BaseFragment instance) {
    instance.lifecycleSubject = behaviorSubjectProvider2.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
  }

  @Override
  public void injectPelvoTecContactsFragment(com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecContactsFragment instance) {
    com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecContactsFragment_MembersInjector.injectPelvoTecAdapter(instance, pelvoTecAdapterProvider.get());
    com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecContactsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectInCallUIPromotionActivity(com.quavidex.stingray.ui.local.incall.InCallUIPromotionActivity instance) {
    instance.defaultDialerManager = callerIdOverlayManagerProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
    instance.sticky = stickyEventBusProvider.get();
  }

  @Override
  public void injectBaseDialogFragment(com.quavidex.stingray.ui.common.BaseDialogFragment instance) {
    com.quavidex.stingray.ui.common.BaseDialogFragmentMembersInjector.injectDisposable(instance, compositeDisposableProvider.get());
    com.quavidex.stingray.ui.common.BaseDialogFragmentMembersInjector.injectLifecycleSubject(instance, behaviorSubjectProvider2.get());
  }

  @Override
  public void injectUserReportsListFragment(com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsListFragment instance) {
    com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsListFragment_MembersInjector.injectAdapter(instance, userReportsAdapterProvider.get());
  }

  @Override
  public void injectEnableCallerIdFragment(com.quavidex.stingray.features.callerId.EnableCallerIdFragment instance) {
    com.quavidex.stingray.features.callerId.EnableCallerIdFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectSubmitReportFragment(com.quavidex.stingray.ui.submitreport.SubmitReportFragment instance) {
    com.quavidex.stingray.ui.submitreport.SubmitReportFragmentMembersInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.submitreport.SubmitReportFragmentMembersInjector.injectPresenter(instance, spamReportPresenterProvider.get());
  }

  @Override
  public void injectVerificationHelper(com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedViewModel instance) {
    com.quavidex.stingray.ui.onboarding.verification.VerificationViewModelMembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.VerificationViewModelMembersInjector.injectDisposables(instance, compositeDisposableProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.VerificationViewModelMembersInjector.injectUserSettingsManager(instance, userSettingsManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.VerificationViewModelMembersInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.VerificationViewModelMembersInjector.injectSelectManager(instance, selectManagerProvider.get());
    com.quavidex.stingray.ui.onboarding.verification.VerificationViewModelMembersInjector.injectPreferences(instance, clientPreferencesProvider.get());
  }

  @Override
  public void injectMyNumberFragment(com.quavidex.stingray.ui.setting.MyNumberFragment instance) {
    com.quavidex.stingray.ui.setting.MyNumberFragmentInjector.injectAnalytics(instance, analyticsProvider.get());
    com.quavidex.stingray.ui.setting.MyNumberFragmentInjector.injectSelectManager(instance, selectManagerProvider.get());
    com.quavidex.stingray.ui.setting.MyNumberFragmentInjector.injectPreferences(instance, clientPreferencesProvider.get());
  }

  @Override
  public void injectMyNumberViewModel(com.quavidex.stingray.ui.setting.MyNumberViewModel instance) {
    com.quavidex.stingray.ui.setting.MyNumberViewModelInjector.injectUserManager(instance, accountManagerProvider.get());
    com.quavidex.stingray.ui.setting.MyNumberViewModelInjector.injectAuthenticationManager(instance, authTokenManagerProvider.get());
    com.quavidex.stingray.ui.setting.MyNumberViewModelInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
    com.quavidex.stingray.ui.setting.MyNumberViewModelInjector.injectDeviceUserInfoManager(instance, userSettingsManagerProvider.get());
    com.quavidex.stingray.ui.setting.MyNumberViewModelInjector.injectPremiumManager(instance, premiumManagerProvider.get());
  }

  @Override
  public void injectActivationFailedErrorDialog(com.quavidex.stingray.features.activateCallScreener.ActivationFailedErrorDialog instance) {
    instance.analyticsManager = analyticsTrackerProvider.get();
  }

  @Override
  public void injectLegacyOnBoardingActivity(com.quavidex.stingray.features.onboarding.OnBoardingActivity instance) {
    instance.onBoardingManager = onBoardingManagerProvider.get();
    instance.appSettingsManager = prefSettingsProvider.get();
    instance.deviceUserInfoManager = userSettingsManagerProvider.get();
    instance.premiumManager = premiumManagerProvider.get();
    instance.defaultDialerManager = callerIdOverlayManagerProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
  }

  @Override
  public void injectSoftPaywallFragmentImpl(com.quavidex.stingray.ui.premium.SoftPaywallFragmentImpl instance) {
    instance.presenter = subscriptionUpsellPresenterProvider.get();
    instance.permissionHandler = permissionHelperProvider.get();
    instance.analytics = new com.quavidex.stingray.ui.premium.upsell.UpsellAnalytics(analyticsTrackerProvider.get());
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.paywallManager = paywallManagerProvider.get();
    instance.softPaywallAnalytics = new com.quavidex.stingray.ui.premium.SoftPaywallAnalytics(analyticsTrackerProvider.get());
  }

  @Override
  public void injectContactDetailFragment(com.quavidex.stingray.ui.contactdetails.ContactDetailFragment instance) {
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectWorkflow(instance, contactDetailAdapterProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectCallback(instance, callerProfileTrackerProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectPresenter(instance, contactDetailPresenterProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectOnboardingHelper(instance, permissionHelperProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectPicasso(instance, picassoProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectRouter(instance, reputationTypeResolverProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectEventBus(instance, rxEventBusProvider.get());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectFeedbackListener(instance, new com.quavidex.stingray.ui.userfeedback.FeedbackLauncher());
    com.quavidex.stingray.ui.contactdetails.ContactDetailFragmentMembersInjector.injectFeedbackPresenter(instance, feedbackPresenterProvider.get());
  }

  @Override
  public void injectSelectExpireFragment(com.quavidex.stingray.ui.premium.SelectExpireFragment instance) {
    instance.selectManager = selectManagerProvider.get();
    instance.paywallManager = paywallManagerProvider.get();
  }

  @Override
  public void injectCountryListFragment(com.quavidex.stingray.ui.customblock.countrylist.CountryListFragment instance) {
    com.quavidex.stingray.ui.customblock.countrylist.CountryListFragmentInjector.injectAnalyticsManager(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.customblock.countrylist.CountryListFragmentInjector.injectAdapter(instance, countryListAdapterProvider.get());
    com.quavidex.stingray.ui.customblock.countrylist.CountryListFragmentInjector.injectPresenter(instance, countryListPresenterProvider.get());
  }

  @Override
  public void injectVerificationPhoneInputFragment(com.quavidex.stingray.features.settings.changeNumber.VerificationPhoneInputFragment instance) {
    com.quavidex.stingray.features.settings.changeNumber.VerificationPhoneInputFragmentMembersInjector.injectField(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectCallScreenerSectionFragment(com.quavidex.stingray.features.callDetails.presentation.CallScreenerSectionFragment instance) {
    com.quavidex.stingray.features.callDetails.presentation.CallScreenerSectionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectCallLogFragment(com.quavidex.stingray.features.callLogs.presentation.CallLogFragment instance) {
    com.quavidex.stingray.features.callLogs.presentation.CallLogFragmentMembersInjector.injectAnalytics(instance, viewModelFactoryProvider.get());
    com.quavidex.stingray.features.callLogs.presentation.CallLogFragmentMembersInjector.injectPreferenceManager(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.features.callLogs.presentation.CallLogFragmentMembersInjector.injectCallLogAdapter(instance, callLogAdapterProvider.get());
    com.quavidex.stingray.features.callLogs.presentation.CallLogFragmentMembersInjector.injectOnboardingManager(instance, permissionHelperProvider.get());
  }

  @Override
  public void injectRecentReportsSectionFragment(com.quavidex.stingray.features.callDetails.presentation.RecentReportsSectionFragment instance) {
    com.quavidex.stingray.features.callDetails.presentation.RecentReportsSectionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectRecentActivitySectionFragment(com.quavidex.stingray.features.callDetails.recentActivities.RecentActivitySectionFragment instance) {
    com.quavidex.stingray.features.callDetails.recentActivities.RecentActivitySectionFragmentMembersInjector.injectAnalytics(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectOnBoardingVerificationFragment(com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationFragment instance) {
    com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationFragmentMembersInjector.injectVerificationAnalytics(instance, verificationAnalyticsProvider.get());
    com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectDataFragment(com.quavidex.stingray.ui.local.settings.DataFragment instance) {
    com.quavidex.stingray.ui.local.settings.DataFragmentMembersInjector.injectDataHelper(instance, dataCollectionReporterProvider.get());
    com.quavidex.stingray.ui.local.settings.DataFragmentMembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  @Override
  public void injectSetDefaultPhoneAppDialogFragment(com.quavidex.stingray.features.activateCallScreener.SetDefaultPhoneAppDialogFragment instance) {
    instance.dialerComponent = viewModelFactoryProvider.get();
    instance.defaultDialerManager = callerIdOverlayManagerProvider.get();
    instance.analyticsManager = analyticsTrackerProvider.get();
    instance.userFlagsManager = analyticsUserFlagsManagerProvider.get();
  }

  @Override
  public void injectMainActivity(com.quavidex.stingray.ui.local.MainActivity instance) {
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectLogger(instance, appStateManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectSubscriptionManager(instance, accountManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectUserManager(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectNotificationManager(instance, numberVerificationManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectMainViewModelProvider(instance, DoubleCheck.lazy(callLogManager2Provider));
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectPreferences(instance, appPreferencesProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectBillingManager(instance, callerIdOverlayManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectSettingsManager(instance, userSettingsManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectExperimentManager(instance, experimentManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectFeatureUtils(instance, flagStateProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectFragmentProvider(instance, mainActivityFragmentProviderProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectRouterProvider(instance, DoubleCheck.lazy(holidayPromoManagerProvider));
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectLookupManager(instance, lookupManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectPaywallManager(instance, paywallManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectOnboardingHelper(instance, permissionHelperProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectSyncProvider(instance, DoubleCheck.lazy(postCallSurveyManagerProvider));
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectUtilsHelper(instance, rxEventBusProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectSelectManager(instance, selectManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectVersionName(instance, stringProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectAdsManager(instance, simInfoProviderProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectPhoneUtils(instance, stickyEventBusProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectCallerIdManager(instance, pushTokenManagerProvider.get());
    com.quavidex.stingray.ui.local.MainActivityMembersInjector.injectErrorHandler(instance, errorHandlingHelperProvider.get());
  }

  @Override
  public void injectVoicemailPlayDialogFragment(com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayDialogFragment instance) {
    com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayDialogFragmentMembersInjector.injectOnboardingManager(instance, permissionHelperProvider.get());
    com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayDialogFragmentMembersInjector.injectAnalytics(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectCallScreenerDisableFragment(com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableFragment instance) {
    com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectBlockingFragment(com.quavidex.stingray.features.block.presentation.BlockingFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  @Override
  public void injectOnBoardingSuccessFragment(com.quavidex.stingray.features.onboarding.success.OnBoardingSuccessFragment instance) {
    com.quavidex.stingray.features.onboarding.success.OnBoardingSuccessFragmentInjector.injectMembers(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectSettingsFragment(com.quavidex.stingray.ui.local.settings.SettingsFragment instance) {
    com.quavidex.stingray.ui.local.settings.SettingsFragmentMembersInjector.injectManager(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.local.settings.SettingsFragmentMembersInjector.injectCallSettingsFragment(instance, callSettingsFragmentProvider.get());
    com.quavidex.stingray.ui.local.settings.SettingsFragmentMembersInjector.injectExperimentManager(instance, experimentManagerProvider.get());
    com.quavidex.stingray.ui.local.settings.SettingsFragmentMembersInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
    com.quavidex.stingray.ui.local.settings.SettingsFragmentMembersInjector.injectUtilsHelper(instance, rxEventBusProvider.get());
    com.quavidex.stingray.ui.local.settings.SettingsFragmentMembersInjector.injectSettingsHelper(instance, settingsPresenterProvider.get());
    com.quavidex.stingray.ui.local.settings.SettingsFragmentMembersInjector.injectPhoneUtils(instance, stickyEventBusProvider.get());
  }

  @Override
  public void injectCallScreenerSettingsSectionFragment(com.quavidex.stingray.features.settings.CallScreenerSettingsSectionFragment instance) {
    com.quavidex.stingray.features.settings.CallScreenerSettingsSectionFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    com.quavidex.stingray.features.settings.CallScreenerSettingsSectionFragmentMembersInjector.injectNavigator(instance, permissionHelperProvider.get());
  }

  @Override
  public void injectDebugActivity(com.quavidex.stingray.ui.setting.DebugActivity instance) {
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectAnalyticsEventLog(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectAnalyticsUserFlagsManager(instance, analyticsUserFlagsManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectSimManager(instance, simInfoProviderProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectDebugSettingsManager(instance, callLogManager2Provider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectDeviceUserInfoManager(instance, userSettingsManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectUserInfoManager(instance, accountManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectUserSharedPreferences(instance, clientPreferencesProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectCallLogItemInfoProvider(instance, infoRepositoryProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectCallerIdProvider(instance, callerIdRepositoryProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectCallerGridManager(instance, callerGridManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectCommonSharedPreferences(instance, appPreferencesProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectDataCollectionManager(instance, phoneNumberEventProcessorProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectDefaultDialerManager(instance, callerIdOverlayManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectEncryptedUserSharedPreferences(instance, appPreferences2Provider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectExperimentManager(instance, experimentManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectFeatureFlagProvider(instance, flagStateProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectHolidayPromoPremiumManager(instance, holidayPromoManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectLocalOverrideManager(instance, localOverrideManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectPermissionHandler(instance, permissionHelperProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectPhoneEventManager(instance, phoneEventManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectPhoneNumberInfoProvider(instance, phoneNumberInfoProviderProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectPostCallSurveyManager(instance, postCallSurveyManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectPremiumManager(instance, premiumManagerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectPromoPremiumManager(instance, promoPremiumSchedulerProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectRxEventBus(instance, rxEventBusProvider.get());
    com.quavidex.stingray.ui.setting.DebugActivityInjector.injectSelectManager(instance, selectManagerProvider.get());
  }

  @Override
  public void injectSyncManager(com.quavidex.stingray.manager.PostCallSurveyDialog instance) {
    com.quavidex.stingray.manager.ActivityMembersInjector.injectSettings(instance, analyticsTrackerProvider.get());
    com.quavidex.stingray.manager.ActivityMembersInjector.injectRemoteConfig(instance, remoteConfigManagerProvider.get());
  }

  @Override
  public void injectRecentActivityListFragment(com.quavidex.stingray.features.callDetails.recentActivities.RecentActivityListFragment instance) {
    com.quavidex.stingray.features.callDetails.recentActivities.RecentActivityListFragmentMembersInjector.injectViewModelFactory(instance, recentActivityAdapterProvider.get());
    com.quavidex.stingray.features.callDetails.recentActivities.RecentActivityListFragmentMembersInjector.injectAnalytics(instance, viewModelFactoryProvider.get());
  }

  @Override
  public void injectLoginFragment(com.quavidex.stingray.ui.login.LoginFragment instance) {
    com.quavidex.stingray.manager.GoogleApiClientManager googleApiClientManager =
        new com.quavidex.stingray.manager.GoogleApiClientManager(c_2Provider.get());
    com.quavidex.stingray.ui.login.LoginFragment_MembersInjector.injectMembers(instance,
        new com.quavidex.stingray.ui.login.LoginPresenter(contextProvider.get()),
        com.facebook.CallbackManager.Factory.create(), googleApiClientManager,
        new com.quavidex.stingray.ui.login.SetupHelper(googleApiClientManager),
        new com.quavidex.stingray.manager.SessionManager(contextProvider.get()), analyticsTrackerProvider.get());
  }

  // k23b
  @Override
  public void injectCallerGridFullPageActivity(com.quavidex.stingray.ui.callergrid.CallerGridFullPageActivity instance) {
    instance.presenter = new com.quavidex.stingray.ui.callergrid.CallerGridPresenter(callerGridManagerProvider.get());
    instance.adapter = new com.quavidex.stingray.ui.callergrid.CallerGridAdapter();
    instance.analytics = new com.quavidex.stingray.ui.callergrid.CallerGridAnalytics(analyticsTrackerProvider.get());
  }

  @Override
  public void injectSetLocationActivity(com.quavidex.stingray.ui.local.location.SetLocationActivity instance) {
    instance.presenter = new location.SetLocationPresenter(contextProvider.get());
    instance.searchResultsAdapter = new location.LocationAdapter();
    instance.recentPlacesAdapter = new location.LocationAdapter();
    instance.permissionHandler = permissionHelperProvider.get();
    instance.googleMapsHelper = new location.GoogleMapsHelper();
    instance.locationAnalytics = new location.LocationAnalytics(analyticsTrackerProvider.get());
  }

  @Override
  public com.quavidex.stingray.data.db.SmsReader getSmsReader() {
    return smsReaderProvider.get();
  }

  @Override
  public com.quavidex.stingray.manager.ContactPresenceChecker getContactPresenceChecker() {
    return contactPresenceCheckerProvider.get();
  }

  @Override
  public String getCountryIso() {
    return stringProvider.get();
  }

  @Override
  public void injectSettingsActivity(com.quavidex.stingray.ui.setting.SettingsActivity instance) {
    com.quavidex.stingray.ui.setting.SettingsActivity_MembersInjector.injectMembers(instance,
        rxEventBusProvider.get(), errorHandlingHelperProvider.get());
  }

  @Override
  public void injectDevSettingsFragment(com.quavidex.stingray.ui.setting.DevSettingsFragment instance) {
    com.quavidex.stingray.ui.setting.DevSettingsFragment_MembersInjector.injectMembers(instance,
        analyticsTrackerProvider.get(), premiumManagerProvider.get(), forceUpdateCheckerProvider.get(),
        appPreferences2Provider.get(), prefSettingsProvider.get(), rxEventBusProvider.get(),
        callerIdRepositoryProvider.get(), permissionHelperProvider.get(), premiumManagerProvider.get(),
        authTokenManagerProvider.get(), settingsManagerProvider.get(), notificationsManagerProvider.get(),
        feedbackManagerProvider.get(), remoteConfigManagerProvider.get(), appPreferences2Provider.get());
  }

  public static final class Builder implements AppGraph.Builder {
    private app.di.factory.AppModule appModule;

    private app.di3.CoreModule coreModule;

    private Builder() {
    }

    public Builder appModule(app.di.factory.AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder coreModule(app.di3.CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Override
    public DaggerAppGraph build() {
      Preconditions.checkBuilderRequirement(appModule, app.di.factory.AppModule.class);
      Preconditions.checkBuilderRequirement(coreModule, app.di3.CoreModule.class);
      return new DaggerAppGraph(appModule, coreModule);
    }
  }
}
