/*
 * Shows a premium user's blocking counts, their provider or subscription name, and a dialog of two
 * switches for scam and spam blocking. The fragment registers itself as the presenter's view in
 * onCreate. It asks the presenter and CallStatsViewModel to load when its view is created and
 * again whenever it becomes visible, and the presenter pushes results back through the show and
 * set methods. The dialog opens from the setup button or from a sticky navigation event read on
 * resume. Each switch change goes straight to the presenter and analytics, and Done asks the
 * presenter to refresh its neutral state.
 */
package com.quavidex.stingray.ui.premium

import android.animation.LayoutTransition
import android.content.Context
import android.content.DialogInterface
import android.database.DataSetObserver
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.model.SubscriptionInfo
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.local.navigateTo
import com.quavidex.stingray.ui.stats.CallStatsFragment
import com.quavidex.stingray.util.StickyEventBus
import androidx.core.view.isVisible
import com.webascender.callerid.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_premium_info.*
import kotlinx.android.synthetic.main.premium_info_dialog_item.view.*
import app.calllog.viewmodel.CallStatsViewModel

class PremiumInfoFragment : BaseFragment(), PremiumInfoView {
    @Inject lateinit var presenter: CallLogBlockPresenter
    @Inject lateinit var premiumManager: PremiumManager
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var experimentManager: ExperimentManager
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var sticky: StickyEventBus

    private val viewModelLazy: CallStatsViewModel by viewModels()
    /**
     * True until the first setCompactLayout call, which removes any layout transition so the first
     * layout appears without animation; every later call installs a fresh LayoutTransition so
     * compact changes animate.
     */
    private var layoutTransitionPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setView, since presenter is a lateinit field filled here.
        fragmentComponent.inject(this@PremiumInfoFragment)
        presenter.setView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_premium_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.load()

        viewModelLazy.loadStats()

        setupSetupButton.setOnClickListener(this::onSetupClick)
        // Stays hidden until bindBlockedStats decides from the loaded stats.
        viewStats.isVisible = false
        viewStats.setOnClickListener(this::onViewStatsClick)

        // Observing with viewLifecycleOwner ties the observer to this view, so it is dropped when
        // the view is destroyed and added again on the next onViewCreated.
        viewModelLazy.stats.observe(viewLifecycleOwner, this::bindBlockedStats)
    }

    override fun onResume() {
        super.onResume()
        handleNavigationEvent()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Reloads the counts each time the tab becomes visible, since the parent tab forwards its
        // visibility hint here.
        if (isVisibleToUser) {
            analytics.trackRefresh()
            presenter.load()
            viewModelLazy.loadStats()
        }
    }

    private fun handleNavigationEvent() {
        // Opens the dialog only when a navigation sticky aimed at PREMIUM_INFO has
        // SHOW_AUTO_BLOCKING_SETTINGS equal to true; comparing with == true makes a missing
        // sticky, missing data or missing key all count as false.
        if (sticky.findSticky(DeepLinkingManager.NavigateSticky::class.java, true) { it.where == DeepLinkingManager.NavigateEventDestination.PREMIUM_INFO }
                ?.data?.get(DeepLinkingManager.NavigateSticky.DataKey.SHOW_AUTO_BLOCKING_SETTINGS) == true) {
            showSpamDialog()
        }
    }

    private fun onSetupClick(view: View) {
        showSpamDialog()
    }

    private fun showSpamDialog() {
        // Order must match items and onToggleChanged: position 0 is scam, bound to isBlocked, and
        // position 1 is spam, bound to isAllowed.
        val checkedArray = listOf(presenter.isBlocked(), presenter.isAllowed())
        val items = listOf(
            getString(R.string.premium_info_setup_dialog_scam), getString(R.string.premium_info_setup_dialog_spam))

        val adapter = OptionsAdapter(items, checkedArray, this::onToggleChanged)
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.premium_info_setup_dialog_title)
            .setSingleChoiceItems(adapter, 0, this::onOptionSelected)
            .setPositiveButton(R.string.menu_action_done, this::onDialogDone)
            .create()
        adapter.setDialog(dialog)

        dialog.show()
    }

    private fun onViewStatsClick(view: View) {
        navigateTo(this, CallStatsFragment())
    }

    private fun bindBlockedStats(stats: CallStatsViewModel.CallStats) {
        // Shown only for experiment participants whose four blocked counts together reach the
        // remote minimum; for example counts 2, 1, 3 and 0 sum to 6, so the link appears when the
        // configured minimum is 6 or less.
        viewStats.isVisible = experimentManager.isParticipating(ExperimentManager.Experiment.BLOCKED_CALL_STATS) &&
                listOf(stats.blockedBlockList, stats.blockedFraud, stats.blockedSpam, stats.blockedPrivate).sum() >=
                remoteConfigManager.getLong("blocked_call_stats_min_count")
    }

    private fun onOptionSelected(dialog: DialogInterface, index: Int) {
    }

    private fun onDialogDone(dialog: DialogInterface, index: Int) {
        dialog.dismiss()
        presenter.refreshNeutralState()
    }

    /**
     * rowType is the adapter position; any value other than 0 or 1 is ignored.
     */
    private fun onToggleChanged(rowType: Int, isOn: Boolean) {
        when (rowType) {
            0 -> {
                presenter.setBlocked(isOn)
                analytics.trackBlockedToggle(isOn)
            }
            1 -> {
                presenter.setAllowed(isOn)
                analytics.trackAllowedToggle(isOn)
            }
        }
    }

    override fun showBlockedCount(count: Int) {
        numScamBlocked.text = count.toString()
    }

    override fun showSpamCount(count: Int) {
        numSpamBlocked.text = count.toString()
    }

    override fun showCallCount(count: Int) {
        numCallsBlocked.text = count.toString()
    }

    override fun showProvider(provider: String?) {
        // A null provider hides providerInfo and shows subscriptionType instead; the provider text
        // is still set in both cases.
        val hasProvider = provider != null
        providerInfo.isVisible = hasProvider
        subscriptionType.isVisible = !hasProvider
        providerInfo.text = getString(R.string.premium_info_provided_by, provider)
    }

    override fun setLoading(loading: Boolean) {
        loadingView.isVisible = loading
    }

    override fun setCompactLayout(compact: Boolean) {
        if (layoutTransitionPending) {
            topSection.layoutTransition = null
            layoutTransitionPending = false
        } else {
            topSection.layoutTransition = LayoutTransition()
        }

        // When compact is true, the calls-blocked label shows and the setup button text is
        // centered; otherwise the label is gone and the text sits at the left, centered
        // vertically.
        numCallsBlockedLabel.visibility = if (compact) View.VISIBLE else View.GONE
        setupSetupButton.textAlignment = if(compact) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START
        setupSetupButton.gravity = if(compact) Gravity.CENTER else Gravity.CENTER_VERTICAL or Gravity.LEFT
    }

    override fun onSubscriptionInfoChanged(subscriptionInfo: SubscriptionInfo) {
        subscriptionType.text = premiumManager.subscriptionName()
    }

    override fun hostContext(): Context? {
        // Null while the fragment is not attached to a context.
        return context
    }

    /**
     * Serves a fixed list of labels with matching checked states; observers are not kept because
     * the adapter never changes its lists, and each item's id equals its position.
     */
    inner class OptionsAdapter(private val strings: List<String>, private val checked: List<Boolean>,
                               private val callback: (Int, Boolean) -> Unit) : ListAdapter {
        override fun getCount() = strings.size
        override fun getItem(pos: Int) = strings[pos]
        override fun getItemId(pos: Int) = pos.toLong()
        override fun areAllItemsEnabled() = true
        override fun isEnabled(pos: Int) = true
        override fun hasStableIds() = true
        override fun getViewTypeCount() = 1
        override fun getItemViewType(pos: Int) = 1
        override fun isEmpty() = strings.isEmpty()
        override fun registerDataSetObserver(observer: DataSetObserver?) {}
        override fun unregisterDataSetObserver(observer: DataSetObserver?) {}

        override fun getView(pos: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row is inflated on every call, and convertView is not reused.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.premium_info_dialog_item, parent, false)
            view.menuItemLabel.text = strings[pos]
            view.menuItemToggle.isChecked = checked[pos]
            // Tapping anywhere on the row flips the switch, which fires the listener below, so row
            // taps and direct switch taps both reach callback.
            view.menuItemContainer.setOnClickListener {
                view.menuItemToggle.isChecked = !view.menuItemToggle.isChecked
            }

            // Set after the initial isChecked assignment, so binding the row does not report a
            // change.
            view.menuItemContainer.menuItemToggle.setOnCheckedChangeListener { _, isOn ->
                callback(pos, isOn)
            }
            return view
        }

        fun setDialog(dialog: AlertDialog) {

        }
    }
}
