/*
 * Winback soft paywall screen that shows monthly and annual subscription offers and passes the
 * user's choices to SubscriptionUpsellPresenter, serving as its SubscriptionUpsellView.
 * Dependencies are injected in onCreate. onViewCreated then fills in placeholder prices from
 * remote config, attaches the presenter and wires the option and restore buttons. The presenter
 * calls back into the view to show real prices, toggle the loading overlay, show dialogs, request
 * caller ID permissions or finish the activity. Permission and activity results go back to the
 * presenter. While ActivityUtils.isTrialActive is true, long clicks open a confirm dialog that
 * calls the purchase methods with true.
 */
package com.quavidex.stingray.ui.premium

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.model.CallLogRawItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellPresenter
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellView
import com.quavidex.stingray.ui.premium.upsell.UpsellAnalytics
import com.quavidex.stingray.ui.premium.upsell.UpsellDialogs
import com.quavidex.stingray.ui.premium.upsell.UpsellResultDispatcher
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.isTrialActive
import com.quavidex.stingray.util.setVisible
import com.quavidex.stingray.util.setupAlert
import com.webascender.callerid.R
import javax.inject.Inject
import app.logging.Logger2 as Logger

/**
 * Soft paywall offering monthly and annual subscriptions.
 */
class SoftPaywallWinbackFragment : BaseFragment(), SubscriptionUpsellView {

    /**
     * All lateinit fields are filled by fragmentComponent in onCreate; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SubscriptionUpsellPresenter

    @Inject
    lateinit var permissionHandler: PermissionHelper

    @Inject
    lateinit var analytics: UpsellAnalytics

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var paywallManager: PaywallManager

    @Inject
    lateinit var softPaywallAnalytics: SoftPaywallAnalytics

    /**
     * Maps the request codes of returned activity results onto presenter calls; see
     * onActivityResult.
     */
    private val upsellResultHandler = UpsellResultDispatcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads remoteConfigManager and presenter.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_soft_paywall_winback, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ResourceIds.restoreButton).setOnClickListener {
            onRestoreClicked(it)
        }

        // Placeholder text until showPrices runs: the raw remote config price followed by the
        // per-month suffix, used for both options.
        val monthlyPriceText = "${remoteConfigManager.getString("premium_monthly_price")}${getString(
            R.string.premium_per_month_price_suffix)}"
        requireView().findViewById<TextView>(ResourceIds.monthlyPriceText).text = monthlyPriceText
        requireView().findViewById<TextView>(ResourceIds.annualPriceText).text =
                "${remoteConfigManager.getString("premium_annual_price")}${getString(R.string.premium_per_month_price_suffix)}"

        // The presenter is attached after the placeholder texts are set, so any prices it pushes
        // back during attachment overwrite them and are not overwritten by them.
        presenter.attachView(this)

        requireView().findViewById<LinearLayout>(ResourceIds.monthlyOption).setOnClickListener { onMonthlyClicked(it) }
        requireView().findViewById<LinearLayout>(ResourceIds.annualOption).setOnClickListener { onAnnualClicked(it) }

        // Add extra options for debug mode
        if (ActivityUtils.isTrialActive(context)) {
            // Takes the purchase to run and shows it behind a confirm dialog; the positive button
            // runs the callback and then dismisses the dialog.
            val showDialog: (() -> Unit) -> Unit = { callback ->
                AlertDialog.Builder(requireContext())
                        .setTitle("Debug")
                        .setMessage("Subscribe immediately without Play Store?")
                        .setPositiveButton("Subscribe") { dialog, _ ->
                            callback.invoke()
                            dialog.dismiss()
                        }
                        .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
            }
            // The long-click handlers return true, which consumes the event, so the plain click
            // listener set above does not also fire.
            requireView().findViewById<LinearLayout>(ResourceIds.monthlyOption).setOnLongClickListener {
                onMonthlyLongClicked(showDialog, it)
            }
            requireView().findViewById<LinearLayout>(ResourceIds.annualOption).setOnLongClickListener {
                onAnnualLongClicked(showDialog, it)
            }
        }
    }

    override fun getUpsellType(): SubscriptionUpsellView.UpsellType {
        return SubscriptionUpsellView.UpsellType.SOFT_PAYWALL_WINBACK
    }

    override fun startPurchase() {
        UpsellDialogs.show(this)
    }

    override fun handleSourceClose() {
        UpsellDialogs.showSuccess(this)
    }

    /**
     * When phone permissions are missing, requests the optional permission set under code 6003.
     * When they are already held, goes straight to presenter.onCancelClicked, the same call a
     * grant leads to below.
     */
    override fun requestCallerIdPermissions() {
        if (!permissionHandler.hasPhonePermissions()) {
            analytics.permissionRequested()
            permissionHandler.requestMissingPermissions(
                requireActivity(),
                this,
                PermissionHelper.getOptionalPermissions(),
                6003
            )
        } else {
            presenter.onCancelClicked()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // PermissionHelper decides from the result whether the callback gets a grant or a denial.
        // A grant continues like permissions that were already held, and a denial goes to
        // onSkipClicked.
        permissionHandler.handleResult(
            this,
            requestCode,
            permissions,
            grantResults,
            object : PermissionHelper.PermissionCallback {
                override fun onSuccess() {
                    analytics.permissionGranted()
                    presenter.onCancelClicked()
                }

                override fun onDenied(denied: Boolean) {
                    analytics.permissionDenied()
                    presenter.onSkipClicked()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 8007 also triggers onGetStarted; every result, that one included, is then passed on
        // to the dispatcher.
        if (requestCode == 8007) {
            presenter.onGetStarted()
        }
        upsellResultHandler.dispatchResult(requestCode, presenter)
    }

    override fun onPause() {
        super.onPause()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        setLoading(true)
        presenter.onStop()
        paywallManager.setPaywallFlag(true)
    }

    private fun onMonthlyClicked(view: View) {
        presenter.purchaseMonthly(false)
    }

    private fun onAnnualClicked(view: View) {
        presenter.purchaseAnnual(false)
    }

    private fun onRestoreClicked(view: View) {
        presenter.onPurchaseSucceeded()
        softPaywallAnalytics.softPaywallWinbackSubscribed()
    }

    /**
     * The long-click paths pass true to the purchase calls, but only after the dialog is
     * confirmed; Cancel just dismisses it.
     */
    private fun onMonthlyLongClicked(showDialog: (callback: () -> Unit) -> Unit, view: View): Boolean {
        showDialog { presenter.purchaseMonthly(true) }
        return true
    }

    private fun onAnnualLongClicked(showDialog: (callback: () -> Unit) -> Unit, view: View): Boolean {
        showDialog { presenter.purchaseAnnual(true) }
        return true
    }

    override fun openCallerLookup(item: CallLogRawItem?) {
        // Nothing
    }

    override fun getHostActivity(): Activity {
        return requireActivity()
    }

    /**
     * The ?. calls skip both steps when the fragment has no activity.
     */
    override fun finishWithSuccess() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Looks the overlay up on each call; requireView throws if this runs before onCreateView
     * returns a view or after onDestroyView.
     */
    override fun setLoading(loading: Boolean) {
        requireView().findViewById<FrameLayout>(ResourceIds.loadingView).setVisible(loading)
    }

    override fun showPrices(monthly: PremiumManager.Price, annual: PremiumManager.Price, trial: Boolean) {
        // Reaching this screen without a trial is unexpected, so report it
        if (!trial && !ActivityUtils.isTrialActive(requireContext())) {
            Logger.logError(IllegalStateException("Entered SoftPaywallWinbackFragment when trial had expired."))
            presenter.onPurchaseSucceeded()
        }
        // Both option texts use the same remote config template. [price] is replaced first, then
        // format fills in the trial length. For example, "Free for %d days, then [price]" with
        // 9.99 and 7 days gives "Free for 7 days, then 9.99". The annual text also takes the
        // monthly subscription's trial length.
        setLoading(false).also {
            requireView().findViewById<TextView>(ResourceIds.monthlyPriceText).text = remoteConfigManager.getString(
                    "soft_paywall_trail_button_subtitle")
                    .replace("[price]", monthly.formatted(requireContext()))
                    .format(presenter.getMonthlySubscription().getTrialLengthDays())
            requireView().findViewById<TextView>(ResourceIds.annualPriceText).text = remoteConfigManager.getString(
                    "soft_paywall_trail_button_subtitle")
                    .replace("[price]", annual.formatted(requireContext()))
                    .format(presenter.getMonthlySubscription().getTrialLengthDays())
            // The subtitle string resource is formatted with that same monthly trial length.
            requireView().findViewById<TextView>(ResourceIds.subtitleText).text = getString(
                    R.string.premium_upsell_subtitle).format(
                    presenter.getMonthlySubscription().getTrialLengthDays())
        }
    }

    /**
     * Passes cancelable = false to setupAlert, unlike showDefaultError, which leaves that argument
     * at its default.
     */
    override fun showRestoreFailed() {
        AlertDialog.Builder(requireActivity())
                .setupAlert(messageRes = R.string.premium_upsell_restore_failed_messaage, cancelable = false)
                .create()
                .show()
    }

    override fun showDefaultError() {
        AlertDialog.Builder(requireActivity())
                .setupAlert(messageRes = R.string.premium_subscription_default_error_message)
                .create()
                .show()
    }

    override fun getAnalyticsScreenName(): String {
        return "soft_paywall"
    }
}
