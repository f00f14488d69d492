/*
 * Shows statistics about blocked calls. On the first resume it asks the view model to load the
 * stats, shows a loading overlay and makes the content views transparent. When the stats LiveData
 * emits, bindStats fills the graph, the pie, the counters and the recent-blocked list, fades the
 * views in one after another, hides the overlay and scrolls to the top. Views are looked up
 * through findCachedView, which keeps findViewById results in viewCache until onDestroyView clears
 * them. BlockedAdapter draws each recently blocked call with an icon, the number and a subtitle
 * picked by privacy, premium and reputation rules.
 */
package com.quavidex.stingray.ui.stats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.BlockStatus
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.setVisible
import com.quavidex.stingray.util.setupToolbar
import com.quavidex.stingray.util.trackScreenView
import com.webascender.callerid.R
import androidx.core.content.ContextCompat
import app.calllog.viewmodel.CallStatsViewModel

 class  CallStatsFragment : BaseFragment() {

    /**
     * Set in onResume and never reset, so the load request and the hiding of views run only on the
     * first resume of this fragment instance.
     */
    private var animated = false

    private val viewModel: CallStatsViewModel  by   viewModels()

    
    /**
     * Filled by fragmentComponent.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsTracker

    
    lateinit var  premiumManager: PremiumManager

    /**
     * Keyed by view id and holding views of the current hierarchy only; onDestroyView clears it so
     * a recreated view never gets views from the old one.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * The order of this list sets each view's fade-in delay in bindStats.
     */
    private lateinit var views: List<View>

    private fun bindStats(stats: CallStatsViewModel.CallStats) {
        (
findCachedView(ResourceIds.callsStatsGraph)!!as CallsStatsGraph).setData(
            stats.blockedByDay
        )
        (
findCachedView(ResourceIds.callsStatsPie)!!as CallsStatsPie).setData(
            stats
        )
        (
findCachedView(ResourceIds.spamCount)!!as TextView).text = getString(R.string.call_stats_spam_count, stats.blockedSpam)
        (
findCachedView(ResourceIds.fraudCount)!!as TextView).text = getString(R.string.call_stats_fraud_count, stats.blockedFraud)
        (
findCachedView(ResourceIds.blockListCount)!!as TextView).text = getString(R.string.call_stats_block_list_count, stats.blockedBlockList)
        (
findCachedView(ResourceIds.privateCount)!!as TextView).text = getString(R.string.call_stats_private_count, stats.blockedPrivate)
        (
findCachedView(ResourceIds.blockedList)!!as FullHeightListView).adapter.let { adapter ->
            (adapter as BlockedAdapter).setCallLogs(stats.recentlyBlocked)
            
        }

        // Each view waits index times ANIMATION_DELAY before starting, so the fifth view (index 4)
        // begins 400 ms after the first; the start action sets alpha back to 0 so each one fades
        // up from invisible.
        views.forEachIndexed { index, view ->
            view.animate()
                .alpha(1f)
                .withStartAction { resetView(view) }
                .setStartDelay(index * ANIMATION_DELAY).start()
        }

        (
findCachedView(ResourceIds.loadingView)!!as FrameLayout).setVisible(false)

        (
findCachedView(ResourceIds.scrollView)!!as ScrollView).postDelayed(
            {
                // Posted to the scroll view's queue and run 100 ms later, after bindStats has
                // returned.
                scrollToTop()
            },
            100
        )
    }

    /**
     * Runs as each view's fade starts, so the graph and pie replay their own animations in step
     * with their fade.
     */
    private fun resetView(view: View) {
        view.alpha = 0f

        if (view is CallsStatsGraph) {
            view.animateData()
        }
        if (view is CallsStatsPie) {
            view.animateData()
        }
    }

    private fun scrollToTop() {
findCachedView(ResourceIds.scrollView)?.let { scrollView ->
            scrollView.scrollTo(0, 0)
        }
    }

     /**
      * The non-local return leaves before getOrPut stores anything, so a missing hierarchy or a
      * missing id gives null and is not cached; only found views stay in the map.
      */
     fun findCachedView(@IdRes resId: Int): View? {
        return viewCache.getOrPut(resId) { view?.findViewById(resId) ?:return null }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_call_stats, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()

        analyticsManager.trackScreenView("blocked_call_stats")

        // The overlay and transparent views stay in place until the first stats emission reaches
        // bindStats.
        if (!animated) {
            viewModel.loadStats()

            (
findCachedView(ResourceIds.loadingView)!!as FrameLayout).setVisible(true)
            views.forEach { it.alpha = 0f }

            animated = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views = listOf(
findCachedView(ResourceIds.callsBlockedTitle)!!,
findCachedView(ResourceIds.callsStatsGraph)!!as CallsStatsGraph,
findCachedView(ResourceIds.callsTypeTitle)!!,
findCachedView(ResourceIds.callsStatsPie)!!as CallsStatsPie,
findCachedView(ResourceIds.spamCount)!!as TextView,
findCachedView(ResourceIds.fraudCount)!!as TextView,
findCachedView(ResourceIds.blockListCount)!!as TextView,
findCachedView(ResourceIds.privateCount)!!as TextView,
findCachedView(ResourceIds.recentlyBlockedTitle)!!,
findCachedView(ResourceIds.blockedList)!!as FullHeightListView
        )

        (
findCachedView(ResourceIds.callsBlockedTitle)!!as TextView).text = getString(R.string.call_stats_calls_blocked_title)
        (
findCachedView(ResourceIds.callsTypeTitle)!!as TextView).text = getString(R.string.call_stats_calls_type_title)
        (
findCachedView(ResourceIds.recentlyBlockedTitle)!!as TextView).text = getString(R.string.call_stats_recently_blocked_title)

        (
findCachedView(ResourceIds.toolBar)!!as Toolbar).let { toolbar ->
            toolbar.setupToolbar(requireActivity(), getString(R.string.call_stats_title))
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view; views is assigned
        // above, before any emission can reach bindStats.
        viewModel.stats.observe(viewLifecycleOwner, Observer { stats ->
            bindStats(stats)
        })

        (
findCachedView(ResourceIds.blockedList)!!as FullHeightListView).adapter = BlockedAdapter(requireContext(), premiumManager)

        ScrollElevationListener(
            requireContext(),
            scrollView = findCachedView(ResourceIds.scrollView)!!as ScrollView,
            headerView = findCachedView(ResourceIds.elevationView)!!
        )
    }

    /**
     * Inflates a new row on every getView call; convertView is not reused.
     */
    class BlockedAdapter(
        private val context: Context,
        private val premiumManager: PremiumManager
    ) : BaseAdapter() {
        private var callLogs: List<CallLogItem> = emptyList()

        fun setCallLogs(callLogs: List<CallLogItem>) {
            this.callLogs = callLogs
            notifyDataSetChanged()
        }

        override fun getCount() = callLogs.size

        override fun getItem(position: Int) = callLogs[position]

        /**
         * Requires a non-null id; an item without one throws NullPointerException here.
         */
        override fun getItemId(position: Int) = getItem(position).id!!.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.calls_stats_blocked_item, parent, false)
            val item = getItem(position)

            // The checks run in order, so the first match wins: a manually blocked private number
            // gets the block icon, and a private number with a spam reputation gets the private
            // icon.
            val drawable = when {
                item.blockStatus == BlockStatus.MANUAL_BLOCKED -> ContextCompat.getDrawable(context, R.drawable.ic_block_24)
                JsonUtils.isPrivateNumber(item.phone) -> ContextCompat.getDrawable(context, R.drawable.ic_private_24)
                item.reputationDataItem.reputationType == ReputationType.SPAM -> ContextCompat.getDrawable(context, R.drawable.ic_spam_24)
                item.reputationDataItem.reputationType == ReputationType.FRAUD -> ContextCompat.getDrawable(context, R.drawable.ic_table_fraud_small)
                else -> ContextCompat.getDrawable(context, R.drawable.ic_unknown_24)
            }

            view.findViewById<ImageView>(ResourceIds.itemIcon).setImageDrawable(drawable)

            view.findViewById<TextView>(ResourceIds.itemTitle).text =
                if (JsonUtils.isPrivateNumber(item.phone)) context.getString(R.string.private_number) else
                    PhoneNumberFormatter2.format(item.phone)

            // The caller's name is shown unless it is locked behind premium
            val hasTag = item.identityData.name.isNotEmpty() && (
                premiumManager.isPremium() || !(
                    premiumManager.hasPremiumIdentity(
                            item.identityData,
                            item.reputationDataItem
                        )
                    )
                )

            // Priority is private text, then the name when hasTag allows it, then the reputation
            // category, then the no-name text; for example, a non-premium user seeing a premium
            // identity whose category is non-empty gets that category.
            view.findViewById<TextView>(ResourceIds.itemSubtitle).text =
                when {
                    JsonUtils.isPrivateNumber(item.phone) ->
                        context.getString(R.string.call_stats_private_subtitle)

                    hasTag -> item.identityData.name

                    item.reputationDataItem.category.isNotEmpty() -> item.reputationDataItem.category

                    else -> context.getString(R.string.searcher_no_name)
                }

            // Hides the divider on the last row only; with 3 rows, positions 0 and 1 show it and
            // position 2 does not.
            view.findViewById<View>(ResourceIds.divider).setVisible(position != count - 1)

            return view
        }
    }

    companion object {

        /**
         * The gap in milliseconds between fade starts; with the ten views in the list, the last
         * one starts 900 ms after the first.
         */
        private const val ANIMATION_DELAY = 100L
    }
}
