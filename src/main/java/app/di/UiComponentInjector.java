/*
 * Declares one abstract inject method per screen, dialog, view model or helper type. Default
 * inject overloads let code holding an instance write inject(x) and reach the type-specific
 * method. Java picks the overload from the argument's declared type at compile time, so a subclass
 * passed through a BaseActivity or BaseDialogFragment reference goes to injectCommonHelper or
 * injectBaseDialogFragment, not to its own overload. Eleven named methods have no overload and can
 * be reached only by name. Two classes called OnBoardingActivity exist: the imported one routes to
 * injectOnBoardingActivity, and the one under features.onboarding routes to
 * injectLegacyOnBoardingActivity.
 */
package app.di;

import app.calllog.viewmodel.CallStatsViewModel;
import app.feedback.FeatureHandler;
import com.quavidex.stingray.features.activateCallScreener.ActivationErrorWithDisableOptionFragment;
import com.quavidex.stingray.features.activateCallScreener.ActivationFailedErrorDialog;
import com.quavidex.stingray.features.activateCallScreener.CallScreenerActivateSuccessFragment;
import com.quavidex.stingray.features.activateCallScreener.CallScreenerActivationFragment;
import com.quavidex.stingray.features.activateCallScreener.PhoneCallWarningDialogFragment;
import com.quavidex.stingray.features.activateCallScreener.SetDefaultPhoneAppDialogFragment;
import com.quavidex.stingray.features.block.presentation.BlockListFragment;
import com.quavidex.stingray.features.block.presentation.BlockingFragment;
import com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecActivity;
import com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecCallLogsFragment;
import com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecContactsFragment;
import com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsFragment;
import com.quavidex.stingray.features.callDetails.presentation.CallScreenerSectionFragment;
import com.quavidex.stingray.features.callDetails.presentation.ContactInfoSectionFragment;
import com.quavidex.stingray.features.callDetails.presentation.RecentReportsSectionFragment;
import com.quavidex.stingray.features.callDetails.recentActivities.RecentActivityListFragment;
import com.quavidex.stingray.features.callDetails.recentActivities.RecentActivitySectionFragment;
import com.quavidex.stingray.features.callLogs.presentation.CallLogFragment;
import com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayDialogFragment;
import com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableFragment;
import com.quavidex.stingray.features.callScreener.voicemail.VoicemailPlaylistFragment;
import com.quavidex.stingray.features.callScreener.voicemail.VoicemailRecordingDialogFragment;
import com.quavidex.stingray.features.callerId.EnableCallerIdFragment;
import com.quavidex.stingray.features.keypad.presentation.KeypadTabFragment;
import com.quavidex.stingray.features.onboarding.landing.OnBoardingLandingFragment;
import com.quavidex.stingray.features.onboarding.permission.OnBoardingPermissionFragment;
import com.quavidex.stingray.features.onboarding.success.CancelSubscriptionDialogFragment;
import com.quavidex.stingray.features.onboarding.success.OnBoardingSuccessFragment;
import com.quavidex.stingray.features.onboarding.upsell.OnBoardingUpsellFragment;
import com.quavidex.stingray.features.onboarding.upsell.PremiumPlanDialogFragment;
import com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingOtpInputFragment;
import com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationFragment;
import com.quavidex.stingray.features.settings.CallScreenerSettingsSectionFragment;
import com.quavidex.stingray.features.settings.CallerIdSettingsSectionFragment;
import com.quavidex.stingray.features.settings.SettingsFragmentV2;
import com.quavidex.stingray.features.settings.changeNumber.DisableCallScreenerDialogFragment;
import com.quavidex.stingray.features.settings.changeNumber.MyPhoneNumberFragment;
import com.quavidex.stingray.features.settings.changeNumber.VerificationOtpInputFragment;
import com.quavidex.stingray.features.settings.changeNumber.VerificationPhoneInputFragment;
import com.quavidex.stingray.features.splash.presentation.SplashActivity;
import com.quavidex.stingray.manager.HolidayPromoDialog;
import com.quavidex.stingray.manager.PostCallSurveyDialog;
import com.quavidex.stingray.notification.NotificationLaunchActivity;
import com.quavidex.stingray.ui.CallPickerDialog;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.ui.common.error.ErrorAlertDialog;
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog;
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity;
import com.quavidex.stingray.ui.contactdetails.ContactDetailFragment;
import com.quavidex.stingray.ui.contactdetails.recentactivity.RecentActivitiesFragment;
import com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsListFragment;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog;
import com.quavidex.stingray.ui.customblock.countrylist.CountryListFragment;
import com.quavidex.stingray.ui.keypad.KeypadFragment;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.local.common.HostFragment;
import com.quavidex.stingray.ui.local.dialer.DialerFragment;
import com.quavidex.stingray.ui.local.incall.InCallUIPromotionActivity;
import com.quavidex.stingray.ui.local.settings.AboutFragment;
import com.quavidex.stingray.ui.local.settings.CallSettingsFragment;
import com.quavidex.stingray.ui.local.settings.DataFragment;
import com.quavidex.stingray.ui.local.settings.GenericSettingsFragment;
import com.quavidex.stingray.ui.local.settings.HelpFragment;
import com.quavidex.stingray.ui.local.settings.SettingsFragment;
import com.quavidex.stingray.ui.lookup.LookupFragment;
import com.quavidex.stingray.ui.onboarding.MarketingFragment;
import com.quavidex.stingray.ui.onboarding.OnBoardingActivity;
import com.quavidex.stingray.ui.onboarding.PermissionFragment;
import com.quavidex.stingray.ui.onboarding.PermissionsOnBoardingActivity;
import com.quavidex.stingray.ui.onboarding.PermissionsOnBoardingFragment;
import com.quavidex.stingray.ui.onboarding.verification.NumberVerificationViewModel;
import com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedFragment;
import com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedWarningFragment;
import com.quavidex.stingray.ui.onboarding.verification.VerificationFragment;
import com.quavidex.stingray.ui.onboarding.verification.PremiumProvidedViewModel;
import com.quavidex.stingray.ui.premium.BasicPlanFragment;
import com.quavidex.stingray.ui.premium.NewsletterActivity;
import com.quavidex.stingray.ui.premium.NewsletterFragment;
import com.quavidex.stingray.ui.premium.PremiumInfoFragment;
import com.quavidex.stingray.ui.premium.PremiumTabFragment;
import com.quavidex.stingray.ui.premium.PremiumUpgradeActivity;
import com.quavidex.stingray.ui.premium.SelectExpireFragment;
import com.quavidex.stingray.ui.premium.SoftPaywallActivity;
import com.quavidex.stingray.ui.premium.SoftPaywallFragmentImpl;
import com.quavidex.stingray.ui.premium.SoftPaywallFragmentImpl2;
import com.quavidex.stingray.ui.premium.SoftPaywallWinbackFragment;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.quavidex.stingray.ui.searcher.SearcherFragment;
import com.quavidex.stingray.ui.setting.DebugActivity;
import com.quavidex.stingray.ui.setting.MyNumberFragment;
import com.quavidex.stingray.ui.setting.MyNumberViewModel;
import com.quavidex.stingray.ui.setting.SettingsCallHistoryDialog;
import com.quavidex.stingray.ui.stats.CallStatsFragment;
import com.quavidex.stingray.ui.submitreport.ReportActivity;
import com.quavidex.stingray.ui.submitreport.SpamCategoryFragment;
import com.quavidex.stingray.ui.submitreport.SubmitReportFragment;
import com.quavidex.stingray.ui.userfeedback.NotSpamDialog;
import com.quavidex.stingray.ui.userfeedback.WrongNameDialog;

public interface UiComponentInjector {
  /**
   * The inject(PelvoTecCallLogsFragment) overload below forwards here. Implementers supply the
   * body for this and every other abstract method.
   */
  void injectPelvoTecCallLogsFragment(PelvoTecCallLogsFragment pelvoTecCallLogsFragment);

  /**
   * Reached from inject(CallStatsFragment). Do not confuse it with injectCallStatsViewModel, which
   * takes the view model with the similar name.
   */
  void injectCallStatsFragment(CallStatsFragment callStatsFragment);

  /**
   * Called directly or through inject(PremiumInfoFragment).
   */
  void injectPremiumInfoFragment(PremiumInfoFragment premiumInfoFragment);

  /**
   * Also reached through inject(MarketingFragment); both entry points end in the same
   * implementation.
   */
  void injectMarketingFragment(MarketingFragment marketingFragment);

  /**
   * Reached through inject(CallerIdSettingsSectionFragment). CallScreenerSettingsSectionFragment
   * has its own separate pair.
   */
  void injectCallerIdSettingsSectionFragment(
      CallerIdSettingsSectionFragment callerIdSettingsSectionFragment);

  /**
   * Target of inject(DialerFragment). KeypadFragment and KeypadTabFragment each have their own
   * methods.
   */
  void injectDialerFragment(DialerFragment dialerFragment);

  /**
   * inject(SplashActivity) forwards here.
   */
  void injectSplashActivity(SplashActivity splashActivity);

  /**
   * Forwarded from inject(PremiumTabFragment).
   */
  void injectPremiumTabFragment(PremiumTabFragment premiumTabFragment);

  /**
   * Reached from inject(SubscriptionUpsellActivity). The fragment SubscriptionUpsellFragmentImpl
   * uses its own method instead.
   */
  void injectSubscriptionUpsellActivity(
      SubscriptionUpsellActivity subscriptionUpsellActivity);

  /**
   * Forwarded from inject(CancelSubscriptionDialogFragment).
   */
  void injectCancelSubscriptionDialogFragment(
      CancelSubscriptionDialogFragment cancelSubscriptionDialogFragment);

  /**
   * Forwarded from inject(WrongNameDialog).
   */
  void injectWrongNameDialog(WrongNameDialog wrongNameDialog);

  /**
   * Fragment counterpart of injectPermissionsOnBoardingActivity; each has its own overload.
   */
  void injectPermissionsOnBoardingFragment(
      PermissionsOnBoardingFragment permissionsOnBoardingFragment);

  /**
   * No inject overload takes a SettingsCallHistoryDialog, so callers must use this name directly.
   */
  void injectSettingsCallHistoryDialog(
      SettingsCallHistoryDialog settingsCallHistoryDialog);

  /**
   * Forwarded from inject(VoicemailRecordingDialogFragment).
   */
  void injectVoicemailRecordingDialogFragment(
      VoicemailRecordingDialogFragment voicemailRecordingDialogFragment);

  /**
   * Forwarded from inject(OnBoardingOtpInputFragment). VerificationOtpInputFragment on the
   * settings side uses a different method.
   */
  void injectOnBoardingOtpInputFragment(
      OnBoardingOtpInputFragment onBoardingOtpInputFragment);

  /**
   * Reached through inject(LookupFragment).
   */
  void injectLookupFragment(LookupFragment lookupFragment);

  /**
   * Forwarded from inject(ActivationErrorWithDisableOptionFragment).
   */
  void injectActivationErrorWithDisableOptionFragment(
      ActivationErrorWithDisableOptionFragment activationErrorWithDisableOptionFragment);

  /**
   * Forwarded from inject(CallScreenerActivationFragment).
   */
  void injectCallScreenerActivationFragment(
      CallScreenerActivationFragment callScreenerActivationFragment);

  /**
   * Forwarded from inject(PremiumProvidedWarningFragment).
   */
  void injectPremiumProvidedWarningFragment(
      PremiumProvidedWarningFragment premiumProvidedWarningFragment);

  /**
   * Reached through inject(PelvoTecActivity). The two PelvoTec fragments have their own methods.
   */
  void injectPelvoTecActivity(PelvoTecActivity pelvoTecActivity);

  /**
   * Forwarded from inject(PermissionsOnBoardingActivity).
   */
  void injectPermissionsOnBoardingActivity(
      PermissionsOnBoardingActivity permissionsOnBoardingActivity);

  /**
   * Forwarded from inject(PremiumUpgradeActivity).
   */
  void injectPremiumUpgradeActivity(PremiumUpgradeActivity premiumUpgradeActivity);

  /**
   * Reached only by this name, because no inject overload in this interface accepts a
   * CallPickerDialog.
   */
  void injectCallPickerDialog(CallPickerDialog callPickerDialog);

  /**
   * inject(NewsletterActivity) forwards here. NewsletterFragment has its own method.
   */
  void injectNewsletterActivity(NewsletterActivity newsletterActivity);

  /**
   * Forwarded from inject(PremiumPlanDialogFragment).
   */
  void injectPremiumPlanDialogFragment(
      PremiumPlanDialogFragment premiumPlanDialogFragment);

  /**
   * Forwarded from inject(NotificationLaunchActivity).
   */
  void injectNotificationLaunchActivity(
      NotificationLaunchActivity notificationLaunchActivity);

  /**
   * Forwarded from inject(OnBoardingPermissionFragment). It is separate from
   * injectPermissionFragment and injectPermissionsOnBoardingFragment, which take other types.
   */
  void injectOnBoardingPermissionFragment(
      OnBoardingPermissionFragment onBoardingPermissionFragment);

  /**
   * Forwarded from inject(SoftPaywallActivity). The three soft-paywall fragments each have their
   * own methods.
   */
  void injectSoftPaywallActivity(SoftPaywallActivity softPaywallActivity);

  /**
   * Takes the contactdetails RecentActivitiesFragment. The callDetails list and section fragments
   * use injectRecentActivityListFragment and injectRecentActivitySectionFragment.
   */
  void injectRecentActivitiesFragment(RecentActivitiesFragment recentActivitiesFragment);

  /**
   * Forwarded from inject(MyPhoneNumberFragment). MyNumberFragment is a different type with its
   * own method.
   */
  void injectMyPhoneNumberFragment(MyPhoneNumberFragment myPhoneNumberFragment);

  /**
   * Forwarded from inject(VerificationFragment).
   */
  void injectVerificationFragment(VerificationFragment verificationFragment);

  /**
   * Forwarded from inject(SoftPaywallFragmentImpl2).
   */
  void injectSoftPaywallFragmentImpl2(
      SoftPaywallFragmentImpl2 softPaywallFragmentImpl2);

  /**
   * Forwarded from inject(PremiumProvidedFragment).
   */
  void injectPremiumProvidedFragment(PremiumProvidedFragment premiumProvidedFragment);

  /**
   * Forwarded from inject(BlockListFragment).
   */
  void injectBlockListFragment(BlockListFragment blockListFragment);

  /**
   * Forwarded from inject(HelpFragment).
   */
  void injectHelpFragment(HelpFragment helpFragment);

  /**
   * Forwarded from inject(ReportActivity).
   */
  void injectReportActivity(ReportActivity reportActivity);

  /**
   * Takes the imported ui.onboarding OnBoardingActivity; the overload written with the unqualified
   * name resolves here.
   */
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);

  /**
   * Forwarded from inject(CallSettingsFragment).
   */
  void injectCallSettingsFragment(CallSettingsFragment callSettingsFragment);

  /**
   * Forwarded from inject(NotSpamDialog).
   */
  void injectNotSpamDialog(NotSpamDialog notSpamDialog);

  /**
   * Forwarded from inject(VerificationOtpInputFragment).
   */
  void injectVerificationOtpInputFragment(
      VerificationOtpInputFragment verificationOtpInputFragment);

  /**
   * Forwarded from inject(KeypadTabFragment).
   */
  void injectKeypadTabFragment(KeypadTabFragment keypadTabFragment);

  /**
   * Forwarded from inject(ContactDetailActivity). ContactDetailFragment has its own pair.
   */
  void injectContactDetailActivity(ContactDetailActivity contactDetailActivity);

  /**
   * Forwarded from inject(CallScreenerActivateSuccessFragment).
   */
  void injectCallScreenerActivateSuccessFragment(
      CallScreenerActivateSuccessFragment callScreenerActivateSuccessFragment);

  /**
   * Forwarded from inject(FeatureHandler).
   */
  void injectFeatureHandler(FeatureHandler featureHandler);

  /**
   * Forwarded from inject(OnBoardingUpsellFragment).
   */
  void injectOnBoardingUpsellFragment(OnBoardingUpsellFragment onBoardingUpsellFragment);

  /**
   * Takes a CallStatsViewModel. Callers use this method name, so renaming it means changing every
   * call site.
   */
  void injectCallStatsViewModel(CallStatsViewModel callStatsViewModel);

  /**
   * Forwarded from inject(SearcherFragment).
   */
  void injectSearcherFragment(SearcherFragment searcherFragment);

  /**
   * Forwarded from inject(NumberVerificationViewModel).
   */
  void injectNumberVerificationViewModel(
      NumberVerificationViewModel numberVerificationViewModel);

  /**
   * Forwarded from inject(AboutFragment).
   */
  void injectAboutFragment(AboutFragment aboutFragment);

  /**
   * Forwarded from inject(BasicPlanFragment).
   */
  void injectBasicPlanFragment(BasicPlanFragment basicPlanFragment);

  /**
   * No inject overload accepts a ContactInfoSectionFragment, unlike CallScreenerSectionFragment
   * and RecentActivitySectionFragment, so this name must be called directly.
   */
  void injectContactInfoSectionFragment(
      ContactInfoSectionFragment contactInfoSectionFragment);

  /**
   * Forwarded from inject(PhoneCallWarningDialogFragment).
   */
  void injectPhoneCallWarningDialogFragment(
      PhoneCallWarningDialogFragment phoneCallWarningDialogFragment);

  /**
   * Forwarded from inject(VoicemailPlaylistFragment).
   */
  void injectVoicemailPlaylistFragment(VoicemailPlaylistFragment voicemailPlaylistFragment);

  /**
   * Forwarded from inject(KeypadFragment).
   */
  void injectKeypadFragment(KeypadFragment keypadFragment);

  /**
   * Called by name only. ErrorAlertDialog has an overload, but PermissionNeededDialog does not.
   */
  void injectPermissionNeededDialog(PermissionNeededDialog permissionNeededDialog);

  /**
   * Forwarded from inject(NewsletterFragment).
   */
  void injectNewsletterFragment(NewsletterFragment newsletterFragment);

  /**
   * No overload takes a SettingsFragmentV2, and inject(SettingsFragment) accepts only
   * SettingsFragment or its subtypes, so use this name.
   */
  void injectSettingsFragmentV2(SettingsFragmentV2 settingsFragmentV2);

  /**
   * Reached only by name, because no inject overload accepts a SpamCategoryFragment.
   */
  void injectSpamCategoryFragment(SpamCategoryFragment spamCategoryFragment);

  /**
   * Forwarded from inject(OnBoardingLandingFragment).
   */
  void injectOnBoardingLandingFragment(OnBoardingLandingFragment onBoardingLandingFragment);

  /**
   * Forwarded from inject(SoftPaywallWinbackFragment).
   */
  void injectSoftPaywallWinbackFragment(
      SoftPaywallWinbackFragment softPaywallWinbackFragment);

  /**
   * Takes a HolidayPromoDialog, and inject(HolidayPromoDialog) forwards here. When tracing calls,
   * search for this name rather than the dialog's.
   */
  void injectAccountManager(HolidayPromoDialog holidayPromoDialog);

  /**
   * Forwarded from inject(CallLogDetailsFragment).
   */
  void injectCallLogDetailsFragment(CallLogDetailsFragment callLogDetailsFragment);

  /**
   * Takes a BaseActivity and is reached from inject(BaseActivity). Any activity passed through a
   * reference declared as BaseActivity lands here.
   */
  void injectCommonHelper(BaseActivity baseActivity);

  /**
   * Forwarded from inject(ManualBlockDialog).
   */
  void injectManualBlockDialog(ManualBlockDialog manualBlockDialog);

  /**
   * Forwarded from inject(HostFragment).
   */
  void injectHostFragment(HostFragment hostFragment);

  /**
   * Forwarded from inject(GenericSettingsFragment).
   */
  void injectGenericSettingsFragment(GenericSettingsFragment genericSettingsFragment);

  /**
   * Forwarded from inject(PermissionFragment).
   */
  void injectPermissionFragment(PermissionFragment permissionFragment);

  /**
   * Forwarded from inject(ErrorAlertDialog).
   */
  void injectErrorAlertDialog(ErrorAlertDialog errorAlertDialog);

  /**
   * Forwarded from inject(SubscriptionUpsellFragmentImpl).
   */
  void injectSubscriptionUpsellFragmentImpl(
      SubscriptionUpsellFragmentImpl subscriptionUpsellFragmentImpl);

  /**
   * Forwarded from inject(DisableCallScreenerDialogFragment). CallScreenerDisableFragment has its
   * own method.
   */
  void injectDisableCallScreenerDialogFragment(
      DisableCallScreenerDialogFragment disableCallScreenerDialogFragment);

  /**
   * BaseFragment has no inject overload, unlike BaseActivity and BaseDialogFragment, so a fragment
   * held as BaseFragment must call this name.
   */
  void injectBaseFragment(BaseFragment baseFragment);

  /**
   * Forwarded from inject(PelvoTecContactsFragment).
   */
  void injectPelvoTecContactsFragment(
      PelvoTecContactsFragment pelvoTecContactsFragment);

  /**
   * Reached only by name, because no overload accepts an InCallUIPromotionActivity.
   */
  void injectInCallUIPromotionActivity(
      InCallUIPromotionActivity inCallUIPromotionActivity);

  /**
   * Reached from inject(BaseDialogFragment), which also catches any dialog fragment passed through
   * a BaseDialogFragment reference.
   */
  void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);

  /**
   * Forwarded from inject(UserReportsListFragment).
   */
  void injectUserReportsListFragment(UserReportsListFragment userReportsListFragment);

  /**
   * Forwarded from inject(EnableCallerIdFragment).
   */
  void injectEnableCallerIdFragment(EnableCallerIdFragment enableCallerIdFragment);

  /**
   * Reached only by name, because no overload accepts a SubmitReportFragment.
   */
  void injectSubmitReportFragment(SubmitReportFragment submitReportFragment);

  /**
   * Takes a PremiumProvidedViewModel. Callers use this method name as it stands.
   */
  void injectVerificationHelper(PremiumProvidedViewModel premiumProvidedViewModel);

  /**
   * Forwarded from inject(MyNumberFragment).
   */
  void injectMyNumberFragment(MyNumberFragment myNumberFragment);

  /**
   * Forwarded from inject(MyNumberViewModel).
   */
  void injectMyNumberViewModel(MyNumberViewModel myNumberViewModel);

  /**
   * Forwarded from inject(ActivationFailedErrorDialog).
   */
  void injectActivationFailedErrorDialog(
      ActivationFailedErrorDialog activationFailedErrorDialog);

  /**
   * Takes the features.onboarding OnBoardingActivity. The name is fully qualified because the
   * simple name already means the imported ui.onboarding class.
   */
  void injectLegacyOnBoardingActivity(
      com.quavidex.stingray.features.onboarding.OnBoardingActivity onBoardingActivity);

  /**
   * Forwarded from inject(SoftPaywallFragmentImpl).
   */
  void injectSoftPaywallFragmentImpl(SoftPaywallFragmentImpl softPaywallFragmentImpl);

  /**
   * Forwarded from inject(ContactDetailFragment).
   */
  void injectContactDetailFragment(ContactDetailFragment contactDetailFragment);

  /**
   * Forwarded from inject(SelectExpireFragment).
   */
  void injectSelectExpireFragment(SelectExpireFragment selectExpireFragment);

  /**
   * Forwarded from inject(CountryListFragment).
   */
  void injectCountryListFragment(CountryListFragment countryListFragment);

  /**
   * Forwarded from inject(VerificationPhoneInputFragment).
   */
  void injectVerificationPhoneInputFragment(
      VerificationPhoneInputFragment verificationPhoneInputFragment);

  /**
   * Forwarded from inject(CallScreenerSectionFragment).
   */
  void injectCallScreenerSectionFragment(
      CallScreenerSectionFragment callScreenerSectionFragment);

  /**
   * Forwarded from inject(CallLogFragment).
   */
  void injectCallLogFragment(CallLogFragment callLogFragment);

  /**
   * Reached only by name, because no overload accepts a RecentReportsSectionFragment.
   */
  void injectRecentReportsSectionFragment(
      RecentReportsSectionFragment recentReportsSectionFragment);

  /**
   * Forwarded from inject(RecentActivitySectionFragment).
   */
  void injectRecentActivitySectionFragment(
      RecentActivitySectionFragment recentActivitySectionFragment);

  /**
   * Forwarded from inject(OnBoardingVerificationFragment).
   */
  void injectOnBoardingVerificationFragment(
      OnBoardingVerificationFragment onBoardingVerificationFragment);

  /**
   * Forwarded from inject(DataFragment).
   */
  void injectDataFragment(DataFragment dataFragment);

  /**
   * Forwarded from inject(SetDefaultPhoneAppDialogFragment).
   */
  void injectSetDefaultPhoneAppDialogFragment(
      SetDefaultPhoneAppDialogFragment setDefaultPhoneAppDialogFragment);

  /**
   * Forwarded from inject(MainActivity). A MainActivity passed through a BaseActivity reference
   * goes to injectCommonHelper instead.
   */
  void injectMainActivity(MainActivity mainActivity);

  /**
   * Forwarded from inject(VoicemailPlayDialogFragment).
   */
  void injectVoicemailPlayDialogFragment(
      VoicemailPlayDialogFragment voicemailPlayDialogFragment);

  /**
   * Forwarded from inject(CallScreenerDisableFragment).
   */
  void injectCallScreenerDisableFragment(
      CallScreenerDisableFragment callScreenerDisableFragment);

  /**
   * Forwarded from inject(BlockingFragment).
   */
  void injectBlockingFragment(BlockingFragment blockingFragment);

  /**
   * Forwarded from inject(OnBoardingSuccessFragment).
   */
  void injectOnBoardingSuccessFragment(
      OnBoardingSuccessFragment onBoardingSuccessFragment);

  /**
   * Forwarded from inject(SettingsFragment).
   */
  void injectSettingsFragment(SettingsFragment settingsFragment);

  /**
   * Forwarded from inject(CallScreenerSettingsSectionFragment).
   */
  void injectCallScreenerSettingsSectionFragment(
      CallScreenerSettingsSectionFragment callScreenerSettingsSectionFragment);

  /**
   * Forwarded from inject(DebugActivity).
   */
  void injectDebugActivity(DebugActivity debugActivity);

  /**
   * Takes a PostCallSurveyDialog, and inject(PostCallSurveyDialog) forwards here.
   */
  void injectSyncManager(PostCallSurveyDialog postCallSurveyDialog);

  /**
   * Forwarded from inject(RecentActivityListFragment).
   */
  void injectRecentActivityListFragment(
      RecentActivityListFragment recentActivityListFragment);

  /**
   * The parameter is fully qualified because the file imports no LauncherActivity; the
   * inject(LauncherActivity) overload just below forwards here.
   */
  void injectLauncherActivity(com.quavidex.stingray.ui.LauncherActivity launcherActivity);

  /**
   * No inject overload takes a PostCallActivity, so this name is its only entry point.
   */
  void injectPostCallActivity(com.quavidex.stingray.ui.postcall.PostCallActivity postCallActivity);

  default void inject(com.quavidex.stingray.ui.LauncherActivity instance) {
    injectLauncherActivity(instance);
  }

  void injectCallScreenerFragment(com.quavidex.stingray.ui.local.screener.CallScreenerFragment callScreenerFragment);

  // The screens call inject(this); each overload routes to the method for that type.
  default void inject(com.quavidex.stingray.ui.local.screener.CallScreenerFragment instance) {
    injectCallScreenerFragment(instance);
  }

  /**
   * Sends the view model to injectCallStatsViewModel, not injectCallStatsFragment; the two differ
   * only in argument type.
   */
  default void inject(CallStatsViewModel instance) {
    injectCallStatsViewModel(instance);
  }

  default void inject(FeatureHandler instance) {
    injectFeatureHandler(instance);
  }

  default void inject(ActivationErrorWithDisableOptionFragment instance) {
    injectActivationErrorWithDisableOptionFragment(instance);
  }

  default void inject(ActivationFailedErrorDialog instance) {
    injectActivationFailedErrorDialog(instance);
  }

  default void inject(CallScreenerActivateSuccessFragment instance) {
    injectCallScreenerActivateSuccessFragment(instance);
  }

  default void inject(CallScreenerActivationFragment instance) {
    injectCallScreenerActivationFragment(instance);
  }

  default void inject(BlockListFragment instance) {
    injectBlockListFragment(instance);
  }

  default void inject(BlockingFragment instance) {
    injectBlockingFragment(instance);
  }

  default void inject(CallLogDetailsFragment instance) {
    injectCallLogDetailsFragment(instance);
  }

  default void inject(CallScreenerSectionFragment instance) {
    injectCallScreenerSectionFragment(instance);
  }

  default void inject(RecentActivityListFragment instance) {
    injectRecentActivityListFragment(instance);
  }

  default void inject(RecentActivitySectionFragment instance) {
    injectRecentActivitySectionFragment(instance);
  }

  default void inject(CallLogFragment instance) {
    injectCallLogFragment(instance);
  }

  default void inject(VoicemailPlayDialogFragment instance) {
    injectVoicemailPlayDialogFragment(instance);
  }

  default void inject(CallScreenerDisableFragment instance) {
    injectCallScreenerDisableFragment(instance);
  }

  default void inject(VoicemailPlaylistFragment instance) {
    injectVoicemailPlaylistFragment(instance);
  }

  default void inject(VoicemailRecordingDialogFragment instance) {
    injectVoicemailRecordingDialogFragment(instance);
  }

  default void inject(EnableCallerIdFragment instance) {
    injectEnableCallerIdFragment(instance);
  }

  default void inject(KeypadTabFragment instance) {
    injectKeypadTabFragment(instance);
  }

  /**
   * The qualified name selects the features.onboarding class. An argument of the imported
   * OnBoardingActivity type selects the overload further down instead.
   */
  default void inject(com.quavidex.stingray.features.onboarding.OnBoardingActivity instance) {
    injectLegacyOnBoardingActivity(instance);
  }

  default void inject(OnBoardingLandingFragment instance) {
    injectOnBoardingLandingFragment(instance);
  }

  default void inject(OnBoardingPermissionFragment instance) {
    injectOnBoardingPermissionFragment(instance);
  }

  default void inject(PremiumPlanDialogFragment instance) {
    injectPremiumPlanDialogFragment(instance);
  }

  default void inject(OnBoardingOtpInputFragment instance) {
    injectOnBoardingOtpInputFragment(instance);
  }

  default void inject(OnBoardingVerificationFragment instance) {
    injectOnBoardingVerificationFragment(instance);
  }

  default void inject(PelvoTecActivity instance) {
    injectPelvoTecActivity(instance);
  }

  default void inject(PelvoTecCallLogsFragment instance) {
    injectPelvoTecCallLogsFragment(instance);
  }

  default void inject(PelvoTecContactsFragment instance) {
    injectPelvoTecContactsFragment(instance);
  }

  default void inject(CallScreenerSettingsSectionFragment instance) {
    injectCallScreenerSettingsSectionFragment(instance);
  }

  default void inject(CallerIdSettingsSectionFragment instance) {
    injectCallerIdSettingsSectionFragment(instance);
  }

  default void inject(DisableCallScreenerDialogFragment instance) {
    injectDisableCallScreenerDialogFragment(instance);
  }

  default void inject(MyPhoneNumberFragment instance) {
    injectMyPhoneNumberFragment(instance);
  }

  default void inject(VerificationOtpInputFragment instance) {
    injectVerificationOtpInputFragment(instance);
  }

  default void inject(VerificationPhoneInputFragment instance) {
    injectVerificationPhoneInputFragment(instance);
  }

  default void inject(SplashActivity instance) {
    injectSplashActivity(instance);
  }

  /**
   * The target's name does not follow the dialog's type name, so search for injectAccountManager
   * when tracing this path.
   */
  default void inject(HolidayPromoDialog instance) {
    injectAccountManager(instance);
  }

  /**
   * Same naming gap as the HolidayPromoDialog overload: the survey dialog ends in
   * injectSyncManager.
   */
  default void inject(PostCallSurveyDialog instance) {
    injectSyncManager(instance);
  }

  default void inject(NotificationLaunchActivity instance) {
    injectNotificationLaunchActivity(instance);
  }

  default void inject(MainActivity instance) {
    injectMainActivity(instance);
  }

  default void inject(ContactDetailActivity instance) {
    injectContactDetailActivity(instance);
  }

  default void inject(ReportActivity instance) {
    injectReportActivity(instance);
  }

  default void inject(DebugActivity instance) {
    injectDebugActivity(instance);
  }

  /**
   * Any argument whose declared type is BaseActivity resolves here, including a subclass reference
   * widened to it.
   */
  default void inject(BaseActivity instance) {
    injectCommonHelper(instance);
  }

  default void inject(WrongNameDialog instance) {
    injectWrongNameDialog(instance);
  }

  default void inject(NotSpamDialog instance) {
    injectNotSpamDialog(instance);
  }

  default void inject(ErrorAlertDialog instance) {
    injectErrorAlertDialog(instance);
  }

  default void inject(BaseDialogFragment instance) {
    injectBaseDialogFragment(instance);
  }

  default void inject(ManualBlockDialog instance) {
    injectManualBlockDialog(instance);
  }

  default void inject(RecentActivitiesFragment instance) {
    injectRecentActivitiesFragment(instance);
  }

  default void inject(KeypadFragment instance) {
    injectKeypadFragment(instance);
  }

  default void inject(HostFragment instance) {
    injectHostFragment(instance);
  }

  default void inject(DialerFragment instance) {
    injectDialerFragment(instance);
  }

  default void inject(CallSettingsFragment instance) {
    injectCallSettingsFragment(instance);
  }

  default void inject(SettingsFragment instance) {
    injectSettingsFragment(instance);
  }

  default void inject(LookupFragment instance) {
    injectLookupFragment(instance);
  }

  default void inject(MarketingFragment instance) {
    injectMarketingFragment(instance);
  }

  default void inject(OnBoardingActivity instance) {
    injectOnBoardingActivity(instance);
  }

  default void inject(PermissionFragment instance) {
    injectPermissionFragment(instance);
  }

  default void inject(PermissionsOnBoardingActivity instance) {
    injectPermissionsOnBoardingActivity(instance);
  }

  default void inject(PermissionsOnBoardingFragment instance) {
    injectPermissionsOnBoardingFragment(instance);
  }

  default void inject(NumberVerificationViewModel instance) {
    injectNumberVerificationViewModel(instance);
  }

  default void inject(PremiumProvidedWarningFragment instance) {
    injectPremiumProvidedWarningFragment(instance);
  }

  default void inject(VerificationFragment instance) {
    injectVerificationFragment(instance);
  }

  default void inject(PremiumProvidedViewModel instance) {
    injectVerificationHelper(instance);
  }

  default void inject(BasicPlanFragment instance) {
    injectBasicPlanFragment(instance);
  }

  default void inject(NewsletterActivity instance) {
    injectNewsletterActivity(instance);
  }

  default void inject(NewsletterFragment instance) {
    injectNewsletterFragment(instance);
  }

  default void inject(PremiumUpgradeActivity instance) {
    injectPremiumUpgradeActivity(instance);
  }

  default void inject(SelectExpireFragment instance) {
    injectSelectExpireFragment(instance);
  }

  default void inject(SoftPaywallActivity instance) {
    injectSoftPaywallActivity(instance);
  }

  default void inject(SoftPaywallFragmentImpl instance) {
    injectSoftPaywallFragmentImpl(instance);
  }

  default void inject(SoftPaywallFragmentImpl2 instance) {
    injectSoftPaywallFragmentImpl2(instance);
  }

  default void inject(SoftPaywallWinbackFragment instance) {
    injectSoftPaywallWinbackFragment(instance);
  }

  default void inject(SubscriptionUpsellActivity instance) {
    injectSubscriptionUpsellActivity(instance);
  }

  default void inject(SubscriptionUpsellFragmentImpl instance) {
    injectSubscriptionUpsellFragmentImpl(instance);
  }

  default void inject(SearcherFragment instance) {
    injectSearcherFragment(instance);
  }

  default void inject(MyNumberFragment instance) {
    injectMyNumberFragment(instance);
  }

  default void inject(MyNumberViewModel instance) {
    injectMyNumberViewModel(instance);
  }

  default void inject(CallStatsFragment instance) {
    injectCallStatsFragment(instance);
  }

  default void inject(PhoneCallWarningDialogFragment instance) {
    injectPhoneCallWarningDialogFragment(instance);
  }

  default void inject(SetDefaultPhoneAppDialogFragment instance) {
    injectSetDefaultPhoneAppDialogFragment(instance);
  }

  default void inject(CancelSubscriptionDialogFragment instance) {
    injectCancelSubscriptionDialogFragment(instance);
  }

  default void inject(OnBoardingSuccessFragment instance) {
    injectOnBoardingSuccessFragment(instance);
  }

  default void inject(OnBoardingUpsellFragment instance) {
    injectOnBoardingUpsellFragment(instance);
  }

  default void inject(AboutFragment instance) {
    injectAboutFragment(instance);
  }

  default void inject(DataFragment instance) {
    injectDataFragment(instance);
  }

  default void inject(GenericSettingsFragment instance) {
    injectGenericSettingsFragment(instance);
  }

  default void inject(HelpFragment instance) {
    injectHelpFragment(instance);
  }

  default void inject(PremiumProvidedFragment instance) {
    injectPremiumProvidedFragment(instance);
  }

  default void inject(PremiumInfoFragment instance) {
    injectPremiumInfoFragment(instance);
  }

  default void inject(PremiumTabFragment instance) {
    injectPremiumTabFragment(instance);
  }

  default void inject(ContactDetailFragment instance) {
    injectContactDetailFragment(instance);
  }

  default void inject(UserReportsListFragment instance) {
    injectUserReportsListFragment(instance);
  }

  default void inject(CountryListFragment instance) {
    injectCountryListFragment(instance);
  }

  /**
   * Declared next to its overload, as are the remaining pairs at the end of the interface.
   */
  void injectLoginFragment(com.quavidex.stingray.ui.login.LoginFragment loginFragment);

  default void inject(com.quavidex.stingray.ui.login.LoginFragment instance) {
    injectLoginFragment(instance);
  }

  // k23b
  void injectCallerGridFullPageActivity(com.quavidex.stingray.ui.callergrid.CallerGridFullPageActivity callerGridFullPageActivity);

  default void inject(com.quavidex.stingray.ui.callergrid.CallerGridFullPageActivity instance) {
    injectCallerGridFullPageActivity(instance);
  }

  /**
   * Forwarded from the inject(SetLocationActivity) overload that follows.
   */
  void injectSetLocationActivity(com.quavidex.stingray.ui.local.location.SetLocationActivity setLocationActivity);

  default void inject(com.quavidex.stingray.ui.local.location.SetLocationActivity instance) {
    injectSetLocationActivity(instance);
  }

  /**
   * The qualified name places this SettingsActivity in ui.setting, alongside MyNumberFragment and
   * DebugActivity imported above.
   */
  void injectSettingsActivity(com.quavidex.stingray.ui.setting.SettingsActivity settingsActivity);

  default void inject(com.quavidex.stingray.ui.setting.SettingsActivity instance) {
    injectSettingsActivity(instance);
  }

  /**
   * Forwarded from the inject(DevSettingsFragment) overload that follows.
   */
  void injectDevSettingsFragment(com.quavidex.stingray.ui.setting.DevSettingsFragment devSettingsFragment);

  default void inject(com.quavidex.stingray.ui.setting.DevSettingsFragment instance) {
    injectDevSettingsFragment(instance);
  }
}
