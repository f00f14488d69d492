/*
 * Feeds the search screen's RecyclerView with a list of identities plus at most one leading row:
 * the contacts-permission prompt, a status message or a lookup row, chosen in that order. The
 * three flags and the status message decide both the item count and the one-row offset, so
 * getItemCount, getItemViewType and adjustPosition must agree, and each setter that changes them
 * calls notifyDataSetChanged. The class also acts as the section callbacks for SectionAdapter,
 * supplying a single header section whose title depends on whether the permission prompt is shown.
 * The query and the click listeners reach view holders at bind or creation time.
 */
package com.quavidex.stingray.ui.searcher

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.model.IdentityData
import com.squareup.picasso.Picasso
import com.webascender.callerid.R
import app.recyclerview.SectionAdapter

class SearcherAdapter(private val context: Context, private val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SectionAdapter.SectionCallbacks {
    enum class ViewTypes {
        IDENTITY, CONTACTS_PERMISSION, LOOKUP, IDENTITIES_STATUS
    }

    private var showContactsPermission: Boolean = false
    /**
     * The identity click listeners are passed by value when a holder is created, so they must be
     * set before the first identity rows are created to reach those holders.
     */
    private var onIdentityClick: ((IdentityData) -> Unit)? = null
    private var onIdentityLongClick: ((IdentityData) -> Unit)? = null
    /**
     * The permission holder reads this field through a lambda each time it is clicked, so a later
     * assignment still takes effect on existing rows.
     */
    var onContactsPermissionClick: (() -> Unit)? = null
    private var lookupInProgress: Boolean = false
    private var onLookupClick: (() -> Unit)? = null
    private var statusMessage: String? = null

    private var identities: List<IdentityData> = listOf()
    /**
     * Passed to identity and lookup rows on bind; setQuery does not notify, so rows see a new
     * query only when they are rebound.
     */
    private var query: String = ""

    /**
     * Uses the contacts variant of the title when the permission prompt is hidden, and the plain
     * calls variant otherwise.
     */
    val sectionHeaderText: String
        get() = when {
            !showContactsPermission -> context.getText(R.string.calls_contacts_section_header).toString()
            else -> context.getText(R.string.calls_section_header).toString()
        }

    companion object {
        // Section header view type, placed after all ViewTypes
        private val SECTION_HEADER_ID = ViewTypes.values().size + 1
    }

    val sectionHeaders: List<SectionAdapter.Section>
        get() {
            // Yields one section at position 0, or none when there are no identities, no
            // permission prompt and no status message; an in-progress lookup alone gets no header.
            return listOfNotNull(
                when {
                    identities.isEmpty() && !showContactsPermission && statusMessage == null -> null
                    else -> SectionAdapter.Section(0, sectionHeaderText, SECTION_HEADER_ID)
                }
            )
        }

    /**
     * The unchecked cast relies on SectionAdapter handing back holders made by
     * createSectionViewHolder.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, section: SectionAdapter.Section) {
        val holder = viewHolder as SectionHeaderViewHolder
        holder.bind(sectionHeaderText)
    }

    /**
     * Turns an adapter position into an index in identities by removing the leading row when one
     * exists. Example: with the permission prompt and three identities, position 3 becomes index
     * 2. Other view types keep their position.
     */
    private fun adjustPosition(position: Int, viewType: ViewTypes): Int {
        val headerOffset = when {
            showContactsPermission || lookupInProgress || statusMessage != null -> 1
            else -> 0
        }
        return when (viewType) {
            ViewTypes.IDENTITY -> position - headerOffset
            else -> position
        }
    }

    override fun createSectionViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sectionHeaderView = LayoutInflater.from(viewGroup.context).inflate(R.layout.detail_section_slim, viewGroup, false)
        return SectionHeaderViewHolder(sectionHeaderView)
    }

    /**
     * Uses the same condition as adjustPosition, so at most one extra row is counted; five
     * identities with a status message give 6.
     */
    override fun getItemCount() = identities.size + when {
        showContactsPermission || lookupInProgress || statusMessage != null -> 1
        else -> 0
    }

    /**
     * Only position 0 can be a special row; when several flags are set, the permission prompt wins
     * over the status message, which wins over the lookup row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            showContactsPermission && position == 0 -> ViewTypes.CONTACTS_PERMISSION.ordinal
            statusMessage != null && position == 0 -> ViewTypes.IDENTITIES_STATUS.ordinal
            lookupInProgress && position == 0 -> ViewTypes.LOOKUP.ordinal
            else -> ViewTypes.IDENTITY.ordinal
        }
    }

    fun setIdentities(value: List<IdentityData>) {
        identities = value
        notifyDataSetChanged()
    }

    fun setStatusMessage(value: String?) {
        statusMessage = value
        notifyDataSetChanged()
    }

    fun setOnIdentityClickListener(listener: ((IdentityData) -> Unit)?) {
        onIdentityClick = listener
    }

    fun setOnIdentityLongClickListener(listener: ((IdentityData) -> Unit)?) {
        onIdentityLongClick = listener
    }

    fun setOnLookupClick(listener: (() -> Unit)?) {
        onLookupClick = listener
    }

    fun setQuery(value: String) {
        query = value
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts skip a holder of the wrong type instead of crashing, and a null status
        // message binds as empty text.
        when (getItemViewType(position)) {
            ViewTypes.IDENTITY.ordinal -> (viewHolder as? IdentityViewHolder)?.bind(identities[adjustPosition(position, ViewTypes.IDENTITY)], query)
            ViewTypes.CONTACTS_PERMISSION.ordinal -> (viewHolder as? TapViewHolder)?.bind()
            ViewTypes.LOOKUP.ordinal -> (viewHolder as? LookupViewHolder)?.bind(context, query, onLookupClick)
            ViewTypes.IDENTITIES_STATUS.ordinal -> (viewHolder as? StatusViewHolder)?.bind(statusMessage ?: "")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates one layout per item view type; any other value, including the section header
        // id, throws IllegalStateException.
        return when (viewType) {
            ViewTypes.IDENTITY.ordinal -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_identity, viewGroup, false)
                IdentityViewHolder(view, viewGroup.context, picasso, onIdentityClick, onIdentityLongClick)
            }
            ViewTypes.CONTACTS_PERMISSION.ordinal -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_searcher_contacts_permission, viewGroup, false)
                TapViewHolder(view) { onContactsPermissionClick?.invoke() }
            }
            ViewTypes.LOOKUP.ordinal -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.searcher_lookup, viewGroup, false)
                LookupViewHolder(view)
            }
            ViewTypes.IDENTITIES_STATUS.ordinal -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.searcher_status, viewGroup, false)
                StatusViewHolder(view)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * This changes both the row count and the header title, so the fragment refreshes its section
     * and its fixed header text after calling it.
     */
    fun setShowContactsPermission(value: Boolean) {
        showContactsPermission = value
        notifyDataSetChanged()
    }

    fun setLookupInProgress(value: Boolean) {
        lookupInProgress = value
        notifyDataSetChanged()
    }
}
