/*
 * Shows the basic plan page with a price line, an upgrade button and a restore button, acting as
 * the view for PremiumPricePresenter. Injection happens in onCreate; onViewCreated then wires the
 * buttons, fills a default price, attaches itself to the presenter and starts loadPrices. The
 * presenter answers through setLoading, showPrice and showRestoreFailed, and button taps are
 * reported to PlanAnalytics.
 */
package com.quavidex.stingray.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.quavidex.stingray.util.ViewUtils
import com.quavidex.stingray.util.showDialog
import com.webascender.callerid.R
import javax.inject.Inject

class BasicPlanFragment : BaseFragment(), BasicPlanView {

    @Inject
    lateinit var analytics: PlanAnalytics

    @Inject
    lateinit var premiumManager: PremiumManager

    @Inject
    lateinit var presenter: PremiumPricePresenter

    private fun openSubscriptionUpsell(view: View) {
        // Opens the upsell screen tagged with the BASIC_TAB source, then logs the upgrade click.
        startActivity(
            SubscriptionUpsellActivity.newIntent(
                requireContext(),
                SubscriptionUpsellFragmentImpl.Source.BASIC_TAB
            )
        )
        analytics.logUpgradeClick()
    }

    private fun onRestoreClick(view: View) {
        // Restore is handled by asking the presenter to refresh prices; the tap is then logged.
        presenter.refreshPrices()
        analytics.logRestoreClick()
    }

    override fun setLoading(loading: Boolean) {
        // Returns without effect when the fragment has no view, so the presenter may call this
        // after onDestroyView.
        val loadingGroup = view?.findViewById<FrameLayout>(ResourceIds.loadingView) ?: return
        val isLoading = loading
        ViewUtils.setVisible(loadingGroup, isLoading)
    }

    override fun showRestoreFailed() {
        // requireActivity throws if the fragment is detached when this is called.
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        ViewUtils.showDialog(
            dialogBuilder,
            null,
            R.string.premium_upsell_restore_failed_messaage,
            false
        )
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_basic_plan,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped only when the fragment is destroyed. setLoading and showPrice
        // do nothing while the view is destroyed, so a load may finish then.
        presenter.setStopped(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView returns the view just created; the lambda's view parameter is the tapped
        // button and shadows onViewCreated's view.
        requireView()
            .findViewById<Button>(ResourceIds.start_free_trial_button)
            .setOnClickListener(
                View.OnClickListener { view -> this@BasicPlanFragment.openSubscriptionUpsell(view) }
            )
        requireView().findViewById<Button>(ResourceIds.premium_restore_button).setOnClickListener { view ->
            this@BasicPlanFragment.onRestoreClick(view)
        }
        val priceText = requireView().findViewById<TextView>(ResourceIds.basic_page_price_textview)
        // Shown until the presenter delivers a price: the default monthly price followed by the
        // per-month suffix, placed into the basic_plan_premium_price format.
        val defaultPriceText =
            getString(R.string.premium_default_monthly_price_text) + getString(R.string.premium_per_month_price_suffix)
        priceText.text = getString(R.string.basic_plan_premium_price, defaultPriceText)

        val commentsTextView =
            requireView().findViewById<TextView>(ResourceIds.textViewCommentsFeature)
        // The comments feature line is shown or hidden by a boolean resource, so it can differ per
        // resource configuration.
        val isVisible = resources.getBoolean(R.bool.commentsForAllNumbers)
        ViewUtils.setVisible(commentsTextView, isVisible)
        // The view is set before loadPrices so results have somewhere to go.
        presenter.setView(this)
        presenter.loadPrices()
    }

    override fun showPrice(price: PremiumManager.Price) {
        // Like setLoading, exits when the view is gone.
        val priceText = view?.findViewById<TextView>(ResourceIds.basic_page_price_textview) ?: return
        // An introductory price, when present, is shown in place of the regular formatted price.
        priceText.text = getString(
            R.string.basic_plan_premium_price,
            if (price.hasIntroductory) price.formattedIntroductory(
                requireContext()
            ) else price.formatted(requireContext())
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each call with true logs one view event, so repeated visibility changes log repeatedly.
        if (isVisibleToUser) {
            analytics.logView()
        }
    }
}
