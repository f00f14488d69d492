/*
 * Shows the premium subscription upsell screen and forwards purchase, restore, help, close and
 * permission actions to an injected presenter. It implements the presenter's view contract, so
 * prices, loading state, errors and how the screen closes are pushed back into it. The Source
 * passed through newInstance is read in onViewCreated and decides the colour theme, which views
 * are visible, the upsell type and what handleSourceClose does. Texts first come from remote
 * config and are later replaced when the presenter calls showPrices. Injection in onCreate must
 * run before onViewCreated, which uses every injected field.
 */
package com.quavidex.stingray.ui.premium.upsell

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import app.permission.contract.IntentResultContract

import com.quavidex.stingray.util.setVisible
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.ZenDeskManager
import com.quavidex.stingray.model.CallLogRawItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.local.MainActivity
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.StringExt
import com.quavidex.stingray.util.findViewsByType
import com.quavidex.stingray.util.findViewsWithStringTag
import com.quavidex.stingray.util.getThemeColor
import com.quavidex.stingray.util.hideStatusBar
import com.quavidex.stingray.util.setStatusBarColor
import com.quavidex.stingray.util.setUrlSpan
import com.quavidex.stingray.util.withMessage
import com.webascender.callerid.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_subscription_upsell.*

class SubscriptionUpsellFragmentImpl : BaseFragment(), SubscriptionUpsellView {

    // Where the upsell was opened from; it travels as a Serializable argument and selects theme,
    // visibility, analytics and close behaviour.
    enum class Source {
        DEFAULT, AFTER_UPDATE, DETAILS, CALL_SETTINGS, POST_CALL_IDENTIFY, POST_CALL_AUTO_BLOCK, TAB, BASIC_TAB, PAYWALL, SELECT_EXPIRE, PROMO_LINK, HOLIDAY_PROMO
    }

    // Receives every user action; attached in onViewCreated and flagged as detached in onDestroy.
    @Inject
    lateinit var presenter: SubscriptionUpsellPresenter
    @Inject
    lateinit var analytics: UpsellAnalytics
    @Inject
    lateinit var permissionHandler: PermissionHelper
    @Inject
    lateinit var billingManager: CallLogManager2
    @Inject
    lateinit var zenDeskManager: ZenDeskManager
    // Carries navigation events for MainActivity, posted before that activity is started in
    // openCallerLookup and handleSourceClose.
    @Inject
    lateinit var sticky: StickyEventBus
    // Supplies the feature texts, placeholder prices, subtitles and the terms URL, all looked up
    // by string key.
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    // Consulted only when a PAYWALL screen closes, to decide whether to ask for the dialer role.
    @Inject
    lateinit var defaultDialerManager: CallerIdOverlayManager

    // Guards pricesShown so analytics records it on the first showPrices call of this instance
    // only.
    private var initialized = false

    // Assigned in onViewCreated; reading it earlier, for example through getUpsellType, throws
    // because it is lateinit.
    lateinit var source: Source

    // Only PROMO_LINK gives the promo type; every other source gives the plain upsell.
    override fun getUpsellType(): SubscriptionUpsellView.UpsellType =
        if (source == Source.PROMO_LINK) SubscriptionUpsellView.UpsellType.UPSELL_PROMO else SubscriptionUpsellView.UpsellType.UPSELL

    // Registered as a field initializer so it exists before the fragment starts; whatever the
    // dialer-role request returns, the presenter's onGetStarted runs.
    private val defaultDialerLauncher = registerForActivityResult(IntentResultContract()) {
        presenter.onGetStarted()
    }

    override fun getAnalyticsScreenName() = analytics.getScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the @Inject fields; everything after this point depends on them.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription_upsell, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or non-Source argument falls back to DEFAULT through the safe cast.
        val serializable = arguments?.getSerializable(SOURCE) as? Source
        source = serializable ?: Source.DEFAULT
        analytics.screenOpened(source)

        presenter.attachView(this)
        // Runs after attachView because theming asks the presenter whether the holiday promo
        // applies.
        applySourceTheme()

        close.setOnClickListener(this::onCloseClick)
        monthlyButton.setOnClickListener(this::onMonthlyClick)
        priceAnnually.setOnClickListener(this::onAnnualClick)
        buttonSubscribe.setOnClickListener(this::onRestoreClick)
        buttonHelp.setOnClickListener(this::onHelpClick)

        // The comments feature row depends on a boolean resource, not on the source.
        commentsFeature.setVisible(resources.getBoolean(R.bool.commentsForAllNumbers))

        // The block-list feature row is shown only on the paywall.
        blockListFeature.setVisible(source == Source.PAYWALL)

        // In debug builds, long presses add shortcuts next to the normal click handlers.
        if (ActivityUtils.isDebugBuild(requireContext())) {
            // Wraps an action in a confirmation dialog; the action runs before the dialog is
            // dismissed and is skipped on Cancel.
            val showDialog = fun(callback: () -> Unit) {
                AlertDialog.Builder(requireContext())
                    .setTitle("Debug")
                    .setMessage("Subscribe immediately without Play Store?")
                    .setPositiveButton("Subscribe") { dialogInterface, _ ->
                        callback()
                        dialogInterface.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
                    .create()
                    .show()
            }

            // Confirming passes true to purchaseMonthly, while a normal click passes false.
            monthlyButton.setOnLongClickListener {
                showDialog { presenter.purchaseMonthly(true) }
                true
            }

            priceAnnually.setOnLongClickListener {
                showDialog { presenter.purchaseAnnual(true) }
                true
            }

            // Restore passes true right away, with no confirmation dialog.
            buttonSubscribe.setOnLongClickListener {
                presenter.restorePurchases(true)
                true
            }
        }

        // Placeholder texts are bound before the presenter delivers real prices, and the loading
        // overlay starts hidden.
        bindStaticText()
        setLoading(false)
    }

    // Success sends the presenter's onCancelClicked and denial sends onSkipClicked; the
    // permanently flag is ignored.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHandler.handleResult(this, requestCode, permissions, grantResults, object : PermissionHelper.PermissionCallback {
            override fun onSuccess() {
                analytics.permissionGranted()
                presenter.onCancelClicked()
            }

            override fun onDenied(permanently: Boolean) {
                analytics.permissionDenied()
                presenter.onSkipClicked()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        presenter.onStop()
    }

    override fun onPause() {
        super.onPause()
        presenter.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the flag is set here; the presenter is not detached in onDestroyView.
        presenter.setDetached(true)
    }


    // Finishes the host activity without setting a result, so the caller sees the default result.
    private fun onCloseClick(view: View) {
        activity?.finish()
        analytics.closeClicked()
    }

    private fun onMonthlyClick(view: View) {
        presenter.purchaseMonthly(false)
    }

    private fun onAnnualClick(view: View) {
        presenter.purchaseAnnual(false)
    }

    // The buttonSubscribe view is wired to restore purchases, not to a purchase.
    private fun onRestoreClick(view: View) {
        presenter.restorePurchases()
        analytics.restoreClicked()
    }

    private fun onHelpClick(view: View) {
        zenDeskManager.showHelpCenter(requireActivity())
        analytics.helpClicked()
    }

    /**
     * Overrides the layout's texts with remote config values
     */
    private fun bindStaticText() {
        // Each key fills one label; the price labels set here are overwritten once showPrices
        // runs.
        textUpsellBlock.text = remoteConfigManager.getString("premium_upsell_autoblock")
        textIdentity.text = remoteConfigManager.getString("premium_upsell_identify")
        textLookups.text = remoteConfigManager.getString("premium_upsell_lookup")
        textComments.text = remoteConfigManager.getString("premium_upsell_comments")
        textBlocklist.text = remoteConfigManager.getString("premium_upsell_blocklist")
        priceMonthlyTop.text = remoteConfigManager.getString("premium_upsell_monthly_button_top")
        priceAnnuallyTop.text = remoteConfigManager.getString("premium_upsell_annual_button_top")
        // The remote price string is joined directly to the per-month suffix resource, for both
        // monthly and annual.
        priceMonthlyAmount.text = remoteConfigManager.getString("premium_monthly_price") + getString(R.string.premium_per_month_price_suffix)
        priceAnnuallyAmount.text = remoteConfigManager.getString("premium_annual_price") + getString(R.string.premium_per_month_price_suffix)
        // The presenter's eligibility flag picks the introductory terms text.
        updateTermsText(presenter.isUpsellEligible())
    }

    private fun updateTermsText(holidayPromo: Boolean) {
        // The terms link uses a tab-specific colour on the tab and white everywhere else.
        val accentColor = if (source == Source.TAB) {
            ContextCompat.getColor(requireContext(), R.color.premium_upsell_footer_tab_link)
        } else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }

        val termsText = if (holidayPromo) {
            requireContext().getString(R.string.premium_upsell_introductory_terms)
        } else {
            requireContext().getString(R.string.premium_upsell_terms)
        }
        // Greedy match from the first '|' to the last, so "Agree to |Terms|." matches "|Terms|";
        // with three pipes it spans from the first to the third.
        val linkRangeRegex = "\\|.*\\|".toRegex()
        val linkRangeMatch = linkRangeRegex.find(termsText)
        // Without a pair of markers the footer text and link are left as they were.
        if (linkRangeMatch != null) {
            // The link text is marked with '|' in the resource; drop the markers and link that range
            val cleanedText = termsText.replaceRange(linkRangeMatch.range, termsText.substring(linkRangeMatch.range).replace("|", ""))

            footer.text = cleanedText
            // The link target comes from remote config; a tap opens it and logs the click.
            footer.setUrlSpan(linkRangeMatch.range, remoteConfigManager.getString("settings_terms_of_use_url"), accentColor) { url ->
                ContactActions.openUrl(requireActivity(), url)
                analytics.termsClicked()
            }
        }
    }

    private fun applySourceTheme() {
        // The tab variant uses a white background and hides the close button; every other source
        // gets the full-screen background.
        if (source == Source.TAB) {
            background.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            close.visibility = View.GONE
            title.setImageResource(R.drawable.premium_upsell_title_tab)
            subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_subtitle_tab))
            monthlyButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.premium_upsell_button_tab)
            footer.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_footer_tab))

            background
                .findViewsWithStringTag(getString(R.string.view_tag_feature_title))
                .filterIsInstance<TextView>()
                .forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_feature_title_tab)) }

            background
                .findViewsWithStringTag(getString(R.string.view_tag_feature_line))
                .forEach { it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_feature_line_tab)) }

            buttonSubscribe.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
        } else {
            // Only the non-tab path changes the status bar here.
            activity?.hideStatusBar(false)
            background.background = ContextCompat.getDrawable(requireContext(), R.drawable.premium_upsell_background)
            close.visibility = View.VISIBLE
            title.setImageResource(R.drawable.premium_upsell_title)
            subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_subtitle))
            monthlyButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.premium_upsell_button)
            monthlyButton.findViewsByType(TextView::class.java)
                .forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_button_text_color)) }

            priceAnnually.background = ContextCompat.getDrawable(requireContext(), R.drawable.premium_upsell_button_annual)
            footer.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_footer))

            background
                .findViewsWithStringTag(getString(R.string.view_tag_feature_title))
                .filterIsInstance<TextView>()
                .forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_feature_title)) }

            background
                .findViewsWithStringTag(getString(R.string.view_tag_feature_line))
                .forEach { it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_feature_line)) }

            buttonSubscribe.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_upsell_footer))
        }

        // The holiday promo is applied after the source theme, so its transparent background and
        // text shadows override either variant.
        if (presenter.isUpsellEligible()) {
            background.setBackgroundColor(requireContext().getThemeColor(R.color.transparent))
            activity?.setStatusBarColor(R.color.premium_holiday_promo_upsell_status_bar)
            footer.setShadowLayer(5f, 0f, 0f, requireContext().getThemeColor(R.color.premium_holiday_promo_upsell_text_shadow))
            buttonSubscribe.setShadowLayer(5f, 0f, 0f, requireContext().getThemeColor(R.color.premium_holiday_promo_upsell_text_shadow))
        }
        // The four promo decorations share the same eligibility check.
        holidayPromoSnow.setVisible(presenter.isUpsellEligible())
        holidayPromoHills.setVisible(presenter.isUpsellEligible())
        holidayPromoBackground.setVisible(presenter.isUpsellEligible())
        holidayPromoTopSpacer.setVisible(presenter.isUpsellEligible())
        // Paywall swaps the title image for the header and removes the close button, overriding
        // the visibility set earlier for TAB.
        title.setVisible(source != Source.PAYWALL)
        header.setVisible(source == Source.PAYWALL)
        close.setVisible(source != Source.PAYWALL)

        if (source == Source.PAYWALL) {
            activity?.setStatusBarColor(R.color.premium_upsell_paywall_status_bar)
            // Posting waits for layout so header.height is real and not 0; the safe call skips
            // padding if contentContainer is not found when this runs.
            header.post {
                // Push the content below the header once its height is known
                contentContainer?.setPadding(contentContainer.paddingLeft, header.height, contentContainer.paddingRight, contentContainer.paddingBottom)
            }
        }
    }


    ///
    // MVP View
    ///

    override fun getHostActivity(): Activity = requireActivity()

    override fun showPrices(monthly: PremiumManager.Price, annual: PremiumManager.Price, isTrialEligible: Boolean) {
        // An introductory price takes priority over the regular formatted price for each plan.
        val monthlyPrice = if (monthly.hasIntroductory) monthly.formattedIntroductory(requireContext()) else monthly.formatted(requireContext())
        priceMonthlyAmount.text = monthlyPrice
        val annualPrice = if (annual.hasIntroductory) annual.formattedIntroductory(requireContext()) else annual.formatted(requireContext())
        priceAnnuallyAmount.text = annualPrice

        // Three cases in priority order: holiday promo eligibility, then no trial available, then
        // trial available.
        if (presenter.isUpsellEligible()) {
            subtitle.text = requireContext().getString(R.string.premium_upsell_holiday_promo_subtitle)
            priceMonthlyTop.text = if (monthly.hasIntroductory) StringExt.capitalizeFirst(monthly.formattedIntroductoryPeriod(requireContext(), true)) else remoteConfigManager.getString("premium_upsell_monthly_button_top")
            priceAnnuallyTop.text = if (monthly.hasIntroductory) StringExt.capitalizeFirst(annual.formattedIntroductoryPeriod(requireContext(), true)) else remoteConfigManager.getString("premium_upsell_annual_button_top")
            priceMonthlyBottom.text = if (monthly.hasIntroductory) requireContext().getString(R.string.premium_upsell_then_price, monthly.formatted(requireContext())) else remoteConfigManager.getString("premium_upsell_monthly_button_bottom_expired")
            priceAnnuallyBottom.text = if (monthly.hasIntroductory) requireContext().getString(R.string.premium_upsell_then_price, annual.formatted(requireContext())) else remoteConfigManager.getString("premium_upsell_annual_button_bottom_expired")
        } else if (!isTrialEligible) {
            subtitle.text = remoteConfigManager.getString("premium_upsell_subtitle_expired")
            priceMonthlyBottom.text = if (monthly.hasIntroductory) requireContext().getString(R.string.premium_upsell_then_price, monthly.formatted(requireContext())) else remoteConfigManager.getString("premium_upsell_monthly_button_bottom_expired")
            priceAnnuallyBottom.text = remoteConfigManager.getString("premium_upsell_annual_button_bottom_expired")
        } else {
            // The remote subtitle is a format string filled with the monthly subscription's trial
            // length, for example 7 days.
            subtitle.text = String.format(remoteConfigManager.getString("premium_upsell_subtitle"), presenter.getMonthlySubscription().trialLengthDays)
            priceMonthlyBottom.text = if (monthly.hasIntroductory) requireContext().getString(R.string.premium_upsell_then_price, monthly.formatted(requireContext())) else remoteConfigManager.getString("premium_upsell_monthly_button_bottom")
            priceAnnuallyBottom.text = remoteConfigManager.getString("premium_upsell_annual_button_bottom")
        }

        // Later calls, for example after a price refresh, update the labels but do not log again.
        if (!initialized) {
            initialized = true
            analytics.pricesShown(isTrialEligible)
        }
    }

    override fun setLoading(loading: Boolean) {
        loadingView.setVisible(loading)
    }

    // Not cancelable, so it cannot be dismissed by tapping outside it or pressing back.
    override fun showRestoreFailed() {
        AlertDialog.Builder(requireActivity())
            .withMessage(message = R.string.premium_upsell_restore_failed_messaage, cancelable = false)
            .create()
            .show()
    }

    override fun finishWithSuccess() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    // Delegates to UpsellDialogs with this fragment as the host.
    override fun startPurchase() {
        UpsellDialogs.show(this)
    }

    override fun showDefaultError() {
        AlertDialog.Builder(requireActivity())
            .withMessage(message = R.string.premium_subscription_default_error_message)
            .create()
            .show()
    }

    // When permissions are already held, it continues the same way as a granted request.
    override fun requestCallerIdPermissions() {
        if (!permissionHandler.hasRequiredPermissions()) {
            analytics.permissionRequested()
            // The request code 6003 comes back through onRequestPermissionsResult, where
            // permissionHandler handles it.
            permissionHandler.requestMissingPermissions(requireActivity(), this, PermissionHelper.getRequiredPermissions(), 6003)
        } else {
            presenter.onCancelClicked()
        }
    }

    override fun openCallerLookup(item: CallLogRawItem?) {
        // A null item skips the lookup event, but MainActivity is still started.
        item?.let {
            sticky.post(
                DeepLinkingManager.NavigateSticky(
                    DeepLinkingManager.NavigateEventDestination.LOOKUP,
                    mapOf(DeepLinkingManager.NavigateSticky.DataKey.PHONE_NUMBER to it.phone)
                )
            )
        }
        // Starts MainActivity without finishing this activity.
        activity?.startActivity(Intent(context, MainActivity::class.java))
    }

    override fun handleSourceClose() {
        // Decides what happens once the upsell flow ends, based on where it was opened from.
        when (source) {
            Source.PAYWALL -> {
                // Both overlay checks must pass to request the dialer role; the launcher's
                // callback then resumes the presenter flow instead of finishing.
                if (defaultDialerManager.isInCallUiEnabled() && defaultDialerManager.isOverlayShownFlag()) {
                    defaultDialerManager.requestDialerRoleWithLauncher(defaultDialerLauncher)
                } else {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
            // Opens MainActivity and leaves this activity running.
            Source.AFTER_UPDATE -> {
                MainActivity.start(requireContext())
            }
            // These sources simply close the host activity.
            Source.TAB,
            Source.CALL_SETTINGS,
            Source.BASIC_TAB,
            Source.DEFAULT,
            Source.DETAILS -> {
                activity?.finish()
            }
            // Asks MainActivity to open premium info with the auto-blocking settings shown, then
            // starts it without finishing this activity.
            Source.POST_CALL_AUTO_BLOCK -> {
                sticky.post(DeepLinkingManager.NavigateSticky(DeepLinkingManager.NavigateEventDestination.PREMIUM_INFO, mapOf(DeepLinkingManager.NavigateSticky.DataKey.SHOW_AUTO_BLOCKING_SETTINGS to true)))
                activity?.startActivity(Intent(context, MainActivity::class.java))
            }
            // The presenter loads the latest call log before the activity finishes.
            Source.POST_CALL_IDENTIFY -> {
                presenter.loadLatestCallLog()
                activity?.finish()
            }
            else -> activity?.finish()
        }
    }

    companion object {
        private const val SOURCE = "SOURCE"

        /**
         * The only place the Source argument is written; onViewCreated reads it back under the
         * same key.
         */
        fun newInstance(source: Source) = SubscriptionUpsellFragmentImpl().apply {
            arguments = Bundle().apply {
                putSerializable(SOURCE, source)
            }
        }
    }
}
