/*
 * Shows a subscription paywall with monthly and annual options. The price labels start with
 * remote-config text, and the presenter replaces them through showPrices once it is attached in
 * onViewCreated. Taps go to presenter purchase, restore and expiry calls. The presenter answers
 * through the view methods here, which show alerts, toggle the loading overlay, show success or
 * finish the activity. The host activity must implement SoftPaywallCallback, since onAttach casts
 * to it. Activity results reach the presenter through UpsellResultDispatcher, and permission
 * results go through PermissionHelper.
 */
package com.quavidex.stingray.ui.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.model.CallLogRawItem
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellView
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellPresenter
import com.quavidex.stingray.ui.premium.upsell.UpsellAnalytics
import com.quavidex.stingray.ui.premium.upsell.UpsellDialogs
import com.quavidex.stingray.ui.premium.upsell.UpsellResultDispatcher
import com.quavidex.stingray.util.ViewUtils
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.showAlert
import com.webascender.callerid.R

import javax.inject.Inject

/**
 * Acts as both the presenter's view and a PaywallView, so the presenter drives this fragment only
 * through these override methods.
 */
class SoftPaywallFragmentImpl2 : BaseFragment(), SubscriptionUpsellView, PaywallView {

    @Inject
    lateinit var presenter: SubscriptionUpsellPresenter

    @Inject
    lateinit var analytics: UpsellAnalytics

    @Inject
    lateinit var softPaywallAnalytics: SoftPaywallAnalytics

    @Inject
    lateinit var paywallManager: PaywallManager

    @Inject
    lateinit var permissionHandler: PermissionHelper

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Reports the SOFT_PAYWALL2 variant, and both screen-name accessors return the same fixed
     * string.
     */
    override fun getUpsellType(): SubscriptionUpsellView.UpsellType =
        SubscriptionUpsellView.UpsellType.SOFT_PAYWALL2
    override val screenName: String
        get() = "soft_paywall"
    override fun getAnalyticsScreenName(): String = screenName

    /**
     * Gets each activity request code together with the presenter in onActivityResult.
     */
    private val activityResultHandler = UpsellResultDispatcher()
    /**
     * Makes onPricesShown fire once per fragment instance, so if showPrices runs more than once
     * only the first call's fromCache value is recorded.
     */
    private var pricesShown = false
    /**
     * Assigned in onAttach, so calling onPaywallDismissed before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var softPaywallCallback: SoftPaywallCallback

    override fun showRestoreFailed() {
        ViewUtils.showAlert(AlertDialog.Builder(requireActivity()), null, R.string.premium_upsell_restore_failed_messaage, false).create().show()
    }

    /**
     * Clears the loading overlay and overwrites the placeholder prices set in onViewCreated.
     * Because it uses view!!, a call after the view is destroyed throws.
     */
    override fun showPrices(monthly: PremiumManager.Price, annual: PremiumManager.Price, fromCache: Boolean) {
        setLoading(false)
        view!!.findViewById<TextView>(ResourceIds.monthlyPrice).text = monthly.formatted(requireContext())
        view!!.findViewById<TextView>(ResourceIds.annualPrice).text = annual.formatted(requireContext())
        if (!pricesShown) {
            pricesShown = true
            softPaywallAnalytics.onPricesShown(fromCache)
        }
    }

    /**
     * Uses null-safe lookups, so it does nothing when there is no view or no progress layout.
     */
    override fun setLoading(visible: Boolean) {
        view?.findViewById<FrameLayout>(ResourceIds.progressLayout)?.let { frameLayout ->
            ViewUtils.setVisible(frameLayout, visible)
        }
    }

    override fun openCallerLookup(callLogItem: CallLogRawItem?) {}

    override fun handleSourceClose() {
        UpsellDialogs.showSuccess(this)
    }

    /**
     * Passes RESULT_OK to whoever started the activity, and does nothing if the fragment is
     * detached.
     */
    override fun finishWithSuccess() {
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    override fun onPaywallDismissed() {
        softPaywallCallback.onPaywallDismissed()
    }

    override fun showDefaultError() {
        ViewUtils.showAlert(AlertDialog.Builder(requireActivity()), null, R.string.premium_subscription_default_error_message).create().show()
    }

    /**
     * For request 8007, onGetStarted runs first and the generic dispatch still follows, so both
     * handle that code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8007) {
            presenter.onGetStarted()
        }
        activityResultHandler.dispatchResult(requestCode, presenter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement SoftPaywallCallback.
        softPaywallCallback = context as SoftPaywallCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before the view exists, so the lateinit fields are ready when
        // onViewCreated uses them.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_soft_paywall2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onStart()
    }

    override fun getHostActivity(): Activity = requireActivity()

    /**
     * PermissionHelper interprets the grant array, and each branch records analytics before it
     * notifies the presenter.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        permissionHandler.handleResult(this, requestCode, permissions, grantResults, object : PermissionHelper.PermissionCallback {
            override fun onDenied(permanentlyDenied: Boolean) {
                analytics.permissionDenied()
                presenter.onSkipClicked()
            }

            override fun onSuccess() {
                analytics.permissionGranted()
                presenter.onCancelClicked()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The overlay stays visible until showPrices hides it.
        setLoading(true)
        presenter.onStop()
        paywallManager.setPaywallFlag(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remote-config price strings plus a suffix serve as placeholders until the presenter
        // delivers prices.
        view.findViewById<TextView>(ResourceIds.monthlyPrice).text = remoteConfigManager.getString("premium_monthly_price") +
            this.getString(R.string.premium_per_month_price_suffix)
        view.findViewById<TextView>(ResourceIds.annualPrice).text = remoteConfigManager.getString("premium_annual_price") +
            this.getString(R.string.premium_per_month_price_suffix)

        // The placeholders are set before attaching, so any showPrices call from attachView on
        // lands after them and is not overwritten.
        presenter.attachView(this)

        view.findViewById<LinearLayout>(ResourceIds.checkExpiryLayout).setOnClickListener { presenter.checkSubscriptionExpiry() }
        // Normal taps pass false, while the debug long-presses below pass true for the same calls.
        view.findViewById<LinearLayout>(ResourceIds.monthlyOption).setOnClickListener { presenter.purchaseMonthly(false) }
        view.findViewById<LinearLayout>(ResourceIds.annualOption).setOnClickListener { presenter.purchaseAnnual(false) }
        view.findViewById<Button>(ResourceIds.continueButton).setOnClickListener {
            presenter.restorePurchases(false)
            softPaywallAnalytics.onContinueClicked()
        }

        // The debug shortcuts are wired only when a dialog can be shown and the FLAG_DEBUGGABLE
        // bit is set in the app's flags.
        if (ActivityUtils.canShowDialog(context) &&
            (view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Debug shortcut: confirms before purchasing without going through the Play Store
            fun showDebugDialog(callback: () -> Unit) {
                // Runs the callback only from the positive button, and Cancel just dismisses the
                // dialog.
                AlertDialog.Builder(requireContext())
                    .setTitle("Debug")
                    .setMessage("Subscribe immediately without Play Store?")
                    .setPositiveButton("Subscribe") { dialog, _ ->
                        callback()
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }

            // Returning true consumes the long press, so the regular click listener does not also
            // fire.
            view.findViewById<LinearLayout>(ResourceIds.monthlyOption).setOnLongClickListener {
                showDebugDialog { presenter.purchaseMonthly(true) }
                true
            }

            view.findViewById<LinearLayout>(ResourceIds.annualOption).setOnLongClickListener {
                showDebugDialog { presenter.purchaseAnnual(true) }
                true
            }

            // Unlike the purchase options, this long press calls restorePurchases(true) directly,
            // without a confirmation dialog.
            view.findViewById<Button>(ResourceIds.continueButton).setOnLongClickListener {
                presenter.restorePurchases(true)
                true
            }
        }
    }

    /**
     * When phone permissions are missing, it requests the optional set with code 6003 and the
     * outcome arrives in onRequestPermissionsResult. Otherwise it goes straight to
     * onCancelClicked, the same call as the granted path.
     */
    override fun requestCallerIdPermissions() {
        if (!permissionHandler.hasPhonePermissions()) {
            analytics.permissionRequested()
            permissionHandler.requestMissingPermissions(requireActivity(), this, PermissionHelper.getOptionalPermissions(), 6003)
        } else {
            presenter.onCancelClicked()
        }
    }

    /**
     * The host activity implements this to learn that the paywall was dismissed.
     */
    interface SoftPaywallCallback {
        fun onPaywallDismissed()
    }
}
