/*
 * Shows a phone-number search screen with a history list of past lookups. The presenter is
 * attached in onCreate and gets lookup and filter requests from the dial-pad callbacks and from
 * history rows. It answers through the LookupView methods here, which fill the list or open a
 * contact detail screen. On resume and when the page becomes visible, the clipboard is checked,
 * and a paste button appears if the clip looks like a number. Each history row is bound using the
 * current premium state and the two injected mappers, and a non-empty list is wrapped in a
 * one-section adapter with a header.
 */
package com.quavidex.stingray.ui.lookup

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.LookupHistoryEntry
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity
import com.quavidex.stingray.ui.local.common.HostFragment
import com.quavidex.stingray.ui.local.common.HostFragmentCallbacks
import com.quavidex.stingray.ui.local.dialer.DialerViewHelper
import com.quavidex.stingray.ui.local.dialer.DialerViewHelperCallbacks
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.util.setupErrorDialog
import com.quavidex.stingray.util.dialNumber
import com.quavidex.stingray.util.normalize
import com.quavidex.stingray.util.replaceItemDecoration
import com.quavidex.stingray.util.visible
import com.webascender.callerid.R
import app.logging.Logger2
import app.calllog.CallLogDisplayMapper
import app.calllog.IdentityTypeResolver
import app.recyclerview.SectionAdapter
import app.recyclerview.SectionItemDecoration
import java.lang.ref.WeakReference

class LookupFragment : BaseFragment(), LookupView, DialerViewHelper.DialerListener,
    HostFragment.BackHandler {

    /**
     * These lateinit fields are filled by fragmentComponent.inject in onCreate, so reading any of
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LookupPresenter
    lateinit var premiumManager: PremiumManager
    lateinit var displayTypeMapper: CallLogDisplayMapper
    lateinit var identityTypeMapper: IdentityTypeResolver
    lateinit var analytics: LookupAnalytics

    /**
     * These three are view-bound and set in onViewCreated, so they are only usable once a view
     * exists.
     */
    private lateinit var lookupHistoryAdapter: LookupHistoryAdapter
    private lateinit var dialerViewHelper: DialerViewHelper
    private lateinit var phoneNumber: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, because presenter itself is one of the injected
        // fields.
        fragmentComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              inState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lookup, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.onStop()
        checkClipboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumber = view.findViewById(ResourceIds.searchBar)
        phoneNumber.hint = getString(R.string.enter_phone_number)
        // The helper gets this fragment as its listener only through a WeakReference, so the
        // helper does not keep the fragment reachable.
        dialerViewHelper = DialerViewHelper(view.findViewById<FrameLayout>(ResourceIds.dialpadWrapper), phoneNumber,
            WeakReference(this), false, true)

        lookupHistoryAdapter = LookupHistoryAdapter(requireContext())
        view.findViewById<RecyclerView>(ResourceIds.recyclerView).layoutManager = LinearLayoutManager(context)
        // Tapping a history row runs a fresh lookup of that row's number through the presenter.
        lookupHistoryAdapter.onItemClickListener = { history ->
            presenter.lookupNumber(history.phoneNumber)
        }
        // The row's action button dials the entry's number with the fragment's context, then
        // records the click in analytics.
        lookupHistoryAdapter.onDeleteClickListener = { entry ->
            entry.phoneNumber.dialNumber(requireContext())
            analytics.trackHistoryItemClick(entry)
        }
        // The plain adapter is installed first; showLookupHistory later swaps in a sectioned
        // wrapper when there are entries.
        view.findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = lookupHistoryAdapter

        view.findViewById<FloatingActionButton>(ResourceIds.actionButton).setImageResource(R.drawable.ic_search_white_24)

        view.findViewById<Button>(ResourceIds.rightButton).setOnClickListener { pasteFromClipboard(it) }

        ScrollElevationListener(requireContext(), view.findViewById(ResourceIds.recyclerView),
            headerView = view.findViewById(ResourceIds.scrollShadow))
    }

    // Offers the paste button when the clipboard holds phone-like text that is not in the search bar yet.
    private fun checkClipboard() {
        // If the fragment is not attached, context is null and the check silently does nothing.
        context?.run {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val data = clipboard.primaryClip ?: return
            if (data.itemCount <= 0) return

            try {
                // coerceToText turns non-text clip items into text; any exception is logged and
                // leaves the paste button as it was.
                val clipboardString = data.getItemAt(0).coerceToText(context)
                // containsMatchIn needs only one matching character anywhere, so "hello world"
                // qualifies through its space, and "call 5" through its 5.
                val pattern = Regex("[\\s0-9\\-()+]+")
                if (pattern.containsMatchIn(clipboardString)) {
                    val normalizedClipboard = clipboardString.toString().normalize()
                    // The button is only shown here, never hidden; it stays hidden when the search
                    // bar already contains the normalized clip text.
                    if (!phoneNumber.text.toString().contains(normalizedClipboard)) {
                        setPasteButtonVisible(true)
                    }
                }
            } catch (e: Exception) {
                Logger2.error(e, "Failed to get clipboard data. Might be containing data other than text.")
            }
        }
    }

    private fun pasteFromClipboard(view: View) {
        // The lookup uses requireContext and a non-null assertion, so this throws if the fragment
        // is detached when the button is tapped.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)!! as ClipboardManager
        val data = clipboard.primaryClip ?: return
        if (data.itemCount <= 0) return
        // Only the first clip item is used, and it replaces the whole search-bar text rather than
        // being inserted.
        phoneNumber.setText(data.getItemAt(0).coerceToText(context))
        dialerViewHelper.setDialerVisible(true)
        phoneNumber.requestFocus()
        // Moving the cursor to the end means further dial-pad input appends after the pasted
        // number.
        phoneNumber.setSelection(phoneNumber.text.length)
        dialerViewHelper.expandDialer()
        setPasteButtonVisible(false)
    }

    private fun setPasteButtonVisible(visible: Boolean) {
        // The paste icon is set as the search bar's right compound drawable, while index 0 (the
        // left drawable) is read back and passed through unchanged.
        val pasteItemButton = requireView().findViewById<Button>(ResourceIds.rightButton)
        pasteItemButton.visible = visible
        requireView().findViewById<EditText>(ResourceIds.searchBar)
            .setCompoundDrawablesWithIntrinsicBounds(
                requireView().findViewById<EditText>(ResourceIds.searchBar).compoundDrawables[0], null,
                if (visible) AppCompatResources.getDrawable(requireContext(), R.drawable.ic_paste_18) else null, null)
    }

    override fun showLookupHistory(history: MutableList<LookupHistoryEntry>) {
        // Assigning entries triggers notifyDataSetChanged through the property setter, so the
        // wrapped adapter sees the new data too.
        lookupHistoryAdapter.entries = history
        if (history.isNotEmpty()) {
            // A new wrapper is built on every non-empty call, with one section whose header sits
            // before position 0 and is titled with the uppercased recent-lookups string.
            val sectionAdapter = SectionAdapter(requireActivity(), R.color.white,
                R.layout.detail_section_slim, R.id.section_text, lookupHistoryAdapter)
            sectionAdapter.setSections(listOf(
                SectionAdapter.Section(
                    0,
                    getString(R.string.recent_lookups).uppercase())
            ))
            // The divider is inset by the call-log divider start offset, converted from a
            // dimension to whole pixels.
            val decoration = SectionItemDecoration(context,
                resources.getDimension(R.dimen.call_log_divider_start_offset).toInt(),
                sectionAdapter)
            decoration.showTopDivider = false
            decoration.showBottomDivider = true
            requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
                .replaceItemDecoration(decoration)
            requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = sectionAdapter
        } else {
            // With no entries, the bare adapter is restored so no section header shows above an
            // empty list.
            requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = lookupHistoryAdapter
        }
    }

    override fun prepareToPop() {
        // Before this fragment is popped from its host, the dial pad is made visible again.
        dialerViewHelper.setDialerVisible(true)
    }

    override fun onBackPressed(): Boolean {
        // Whether back may dismiss this fragment is decided by HostFragmentCallbacks.
        return HostFragmentCallbacks.isDismissable(this)
    }

    override fun setSearchEnabled(enabled: Boolean) {
        val searchButton = requireView().findViewById<View>(ResourceIds.shadow)
        searchButton.visible = enabled
    }

    override fun hideProgress() {
        AlertDialog.Builder(requireActivity())
            .setupErrorDialog()
            .create()
            .show()
    }

    override fun onPhoneNumberChanged() {
        // Every edit re-filters history by the full current search-bar text, not just the changed
        // characters.
        presenter.filterHistory(phoneNumber.text.toString())
    }

    override fun onSearch() {
        // The search is run on the raw text as typed; no normalization is done here.
        presenter.lookupNumber(phoneNumber.text.toString())
        analytics.trackSearch()
    }

    override fun onDialerVisibilityChanged(visible: Boolean) {
        // Dial-pad visibility changes are forwarded, with the visibility flag passed as the
        // enabled state.
        DialerViewHelperCallbacks.setSearchEnabled(this, visible)
    }

    override fun showCallLog(callLogItem: CallLogItem) {
        // The search bar is cleared before the detail screen opens, so it is empty when the user
        // comes back.
        phoneNumber.text.clear()
        startActivity(ContactDetailActivity.createIntent(requireActivity(), callLogItem))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This covers pages shown inside a pager, which become visible without a new onResume;
        // onResume runs the same clipboard check.
        if (isVisibleToUser) checkClipboard()
    }

    internal inner class LookupHistoryAdapter(context: Context)
        : RecyclerView.Adapter<LookupHistoryAdapter.LookupHistoryViewHolder>() {

        /**
         * A null list counts as zero rows in getItemCount, and onBindViewHolder binds nothing for
         * it.
         */
        var entries: List<LookupHistoryEntry>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var onItemClickListener: ((item: LookupHistoryEntry) -> Unit)? = null
        var onDeleteClickListener: ((item: LookupHistoryEntry) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LookupHistoryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return LookupHistoryViewHolder(inflater.inflate(R.layout.lookup_history_item, parent, false))
        }

        override fun onBindViewHolder(holder: LookupHistoryViewHolder, position: Int) {
            entries?.get(position)?.let { holder.bind(it) }
        }

        override fun getItemCount(): Int {
            return entries?.size ?: 0
        }

        internal inner class LookupHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val historyItemView = LookupHistoryItemView(view)

            fun bind(lookup: LookupHistoryEntry) {
                // Premium status is read on each bind, so a change only shows once rows are
                // rebound.
                val nsppVisible = premiumManager.isPremium
                val lookupType = identityTypeMapper.resolveLookupType(lookup)
                val displayType = displayTypeMapper.resolveDisplayType(lookupType,
                    lookup.reputationType, lookup.entityType, nsppVisible)
                historyItemView.bind(lookup, displayType)

                // Listeners are set again on every bind, so a recycled holder always acts on the
                // entry it currently shows.
                this.itemView.setOnClickListener { onItemClickListener?.invoke(lookup) }
                this.itemView.findViewById<ImageButton>(ResourceIds.actionButton)
                    .setOnClickListener { onDeleteClickListener?.invoke(lookup) }
            }
        }
    }
}
