/*
 * Runs the soft paywall screen: it fills in remote-config prices, then lets the injected presenter
 * drive purchases, restores and result handling through the view callbacks implemented here. The
 * order is onCreate (injection), onViewCreated (placeholder text, presenter wiring and click
 * listeners), then showPrices when real prices arrive. showPrices replaces the placeholders and
 * shows either the trial button or the subscribe buttons. Activity results go to the presenter and
 * the dispatcher, and permission results go through PermissionHelper with a callback that reports
 * back to the presenter.
 */
package com.quavidex.stingray.ui.premium

import android.app.Activity
import android.content.Intent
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
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellPresenter
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellView
import com.quavidex.stingray.ui.premium.upsell.UpsellAnalytics
import com.quavidex.stingray.ui.premium.upsell.UpsellResultDispatcher
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.isVisibleStrict
import com.quavidex.stingray.util.setContent
import com.webascender.callerid.R
import javax.inject.Inject

class SoftPaywallFragmentImpl : BaseFragment(), SubscriptionUpsellView, PaywallView {

    @Inject
    lateinit var presenter: SubscriptionUpsellPresenter
    /**
     * Created here rather than injected; onActivityResult hands it every request code along with
     * the presenter.
     */
    private val activityResultHandler = UpsellResultDispatcher()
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
     * Keeps onPricesShown to one event per fragment instance even if showPrices runs several
     * times; it is not saved to the Bundle, so a recreated fragment reports again.
     */
    private var analyticsTracked = false

    override fun openCallerLookup(item: CallLogRawItem?) {
        //Do nothing
    }

    override fun finishWithSuccess() {
        // Safe calls mean nothing happens if the fragment is detached; otherwise the host gets
        // RESULT_OK before it closes.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun getHostActivity(): Activity {
        return requireActivity()
    }

    override fun getAnalyticsScreenName(): String {
        return "soft_paywall"
    }

    override fun getUpsellType(): SubscriptionUpsellView.UpsellType {
        return SubscriptionUpsellView.UpsellType.SOFT_PAYWALL
    }

    override fun showPrices(monthly: PremiumManager.Price, annual: PremiumManager.Price, isTrailPeriodEligible: Boolean) {
        // Hides the spinner that onResume turned on.
        setLoading(false)
        requireView().findViewById<TextView>(R.id.monthlyPriceText).text = monthly.formatted(requireContext())
        // Shows the annual plan as a per-month amount, as the placeholder set in onViewCreated
        // does.
        requireView().findViewById<TextView>(R.id.annualPriceText).text = annual.formattedMonthly(requireContext())
        // Replaces the literal "[price]" token, so a subtitle "then [price]" becomes "then "
        // followed by the monthly per-month text. If the token is missing, the subtitle is shown
        // unchanged.
        requireView().findViewById<TextView>(R.id.trialSubtitle).text = remoteConfigManager.getString("soft_paywall_trail_button_subtitle").replace("[price]", monthly.formattedMonthly(requireContext()))

        // Show the trial option only to eligible users
        requireView().findViewById<LinearLayout>(R.id.trialButton).isVisibleStrict = isTrailPeriodEligible
        requireView().findViewById<TextView>(R.id.trialText).isVisibleStrict = isTrailPeriodEligible
        // Exactly one of the trial group or the subscribe group is shown, decided by eligibility.
        requireView().findViewById<LinearLayout>(R.id.subscribeButtons).isVisibleStrict = !isTrailPeriodEligible
        if (!analyticsTracked) {
            analyticsTracked = true
            softPaywallAnalytics.onPricesShown(isTrailPeriodEligible)
        }
    }

    override fun setLoading(show: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.loadingView).isVisibleStrict = show
    }

    override fun showDefaultError() {
        AlertDialog.Builder(requireActivity()).setContent(message = R.string.premium_subscription_default_error_message).create().show()
    }

    override fun showRestoreFailed() {
        AlertDialog.Builder(requireActivity()).setContent(message = R.string.premium_upsell_restore_failed_messaage, cancelable = false).create().show()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Placeholder text from remote config, shown until showPrices overwrites it with formatted
        // billing prices.
        val monthlyPrice = remoteConfigManager.getString("premium_monthly_price") + getString(R.string.premium_per_month_price_suffix)
        v.findViewById<TextView>(R.id.monthlyPriceText).text = monthlyPrice
        v.findViewById<TextView>(R.id.annualPriceText).text = remoteConfigManager.getString("premium_annual_price") + getString(R.string.premium_per_month_price_suffix)
        v.findViewById<TextView>(R.id.trialSubtitle).text = remoteConfigManager.getString("soft_paywall_trail_button_subtitle").replace("[price]", monthlyPrice)
        // Set before any listener is attached, so the presenter has its view before a click can
        // reach it.
        presenter.view = this
        // Set a default visibility of trial button to gone.
        // Once we get the value of trial eligibility then it will be updated
        v.findViewById<LinearLayout>(R.id.trialButton).isVisibleStrict = false
        // Both groups start hidden so neither flashes before eligibility is known.
        v.findViewById<LinearLayout>(R.id.subscribeButtons).isVisibleStrict = false
        v.findViewById<Button>(R.id.continueButton).setOnClickListener {
            presenter.onPurchaseSucceeded()
            softPaywallAnalytics.onContinueClicked()

        }
        v.findViewById<LinearLayout>(R.id.trialButton).setOnClickListener {
            // The trial button starts the same annual purchase as the annual button.
            presenter.purchaseAnnual(false)
        }
        v.findViewById<LinearLayout>(R.id.monthlyButton).setOnClickListener {
            presenter.purchaseMonthly(false)
        }
        v.findViewById<LinearLayout>(R.id.annualButton).setOnClickListener {
            presenter.purchaseAnnual(false)
        }
        v.findViewById<Button>(R.id.restoreButton).setOnClickListener {
            presenter.restorePurchases(false)
            softPaywallAnalytics.onRestoreClicked()
        }
        // Only in debuggable builds: a long press on a purchase button asks for confirmation, then
        // calls the presenter with true instead of false.
        if (ActivityUtils.isDebuggable(requireContext())) {
            val showDialog = { callback: () -> Unit ->
                AlertDialog.Builder(requireContext()).setTitle("Debug").setMessage("Subscribe immediately without Play Store?").setPositiveButton("Subscribe") { dialog, _ ->
                    callback()
                    dialog.dismiss()
                }.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
            }
            v.findViewById<LinearLayout>(R.id.trialButton).setOnLongClickListener {
                showDialog({ presenter.purchaseAnnual(true) })
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                true
            }
            v.findViewById<LinearLayout>(R.id.monthlyButton).setOnLongClickListener {
                showDialog({ presenter.purchaseMonthly(true) })
                true
            }
            v.findViewById<LinearLayout>(R.id.annualButton).setOnLongClickListener {
                showDialog({ presenter.purchaseAnnual(true) })
                true
            }
            v.findViewById<Button>(R.id.restoreButton).setOnLongClickListener {
                // The restore long press calls the presenter directly, with no confirmation
                // dialog.
                presenter.restorePurchases(true)
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads remoteConfigManager and presenter.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_soft_paywall, container, false)
    }

    override fun requestCallerIdPermissions() {
        // When permissions are already present, the presenter continues as if cancel was pressed.
        // Otherwise a request is sent, and its answer arrives in onRequestPermissionsResult.
        if (permissionHandler.hasPhonePermissions()) {
            presenter.onCancelClicked()
        } else {
            analytics.permissionRequested()
            permissionHandler.requestMissingPermissions(requireActivity(), this, PermissionHelper.getOptionalPermissions(), 6003)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request code the presenter is told to start, and the result is still passed to
        // the dispatcher below.
        if (requestCode == 8007) {
            presenter.onGetStarted()
        }
        activityResultHandler.dispatchResult(requestCode, presenter)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A grant continues the same way as the already-granted path in
        // requestCallerIdPermissions, while a denial goes to the presenter's skip path.
        permissionHandler.handleResult(this, requestCode, permissions, grantResults, object : PermissionHelper.PermissionCallback {
            override fun onSuccess() {
                analytics.permissionGranted()
                presenter.onCancelClicked()
            }

            override fun onDenied(isCritical: Boolean) {
                analytics.permissionDenied()
                presenter.onSkipClicked()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The spinner stays visible until showPrices hides it.
        setLoading(true)
        presenter.onStop()
        // Sets the paywall flag on every resume.
        paywallManager.setPaywallFlag(true)
    }

    override fun onPause() {
        super.onPause()
        presenter.onStart()
    }

    companion object
}
