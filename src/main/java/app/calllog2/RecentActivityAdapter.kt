/*
 * Shows a list of call log entries, followed by one "view all" row when that row is enabled;
 * clicking the row goes to a listener. The item count and each row's view type both come from
 * countItems. Positions below it are entries, bound through the CallLogItemBinder each holder
 * keeps, and the one position after it is the footer. Callers set the items, the footer flag and
 * the listener, then must notify the adapter themselves, because none of the setters does.
 */
package app.calllog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.contactdetails.section.CallLogItemBinder
import com.webascender.callerid.R
import ui.adapter.ItemViewHolder

class RecentActivityAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable; countItems counts null as zero rows, so a null list with the footer on shows only
     * the footer.
     */
    private var items: List<CallLogItem>? = emptyList()
    private var showViewAll = false
    private var viewAllListener: (() -> Unit)? = null

    fun setItems(items: List<CallLogItem>?) {
        this.items = items
    }

    fun setViewAllListener(viewAllListener: (() -> Unit)?) {
        this.viewAllListener = viewAllListener
    }

    private fun countItems(): Int {
        return if (items != null){
            items!!.size
        } else 0
    }

    override fun getItemCount(): Int {
        // Example: three items with showViewAll true gives 4, with positions 0 to 2 as entries and
        // 3 as the footer; with the flag false the count is 3.
        return if (showViewAll) countItems() + 1 else countItems()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < countItems()) VIEW_TYPE_RECENT else VIEW_TYPE_VIEW_MORE
    }

    fun setShowViewAll(showViewAll: Boolean) {
        this.showViewAll = showViewAll
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_RECENT -> {
                // The !! holds because this branch runs only when position is below countItems,
                // and countItems is 0 for a null list.
                val item = items!![position]
                (holder as RecentActivityViewHolder).recentActivityItemView.bindCallLogItem(item)
            }
            VIEW_TYPE_VIEW_MORE -> (holder as ItemViewHolder).bind(context.getString(R.string.view_all_activity), viewAllListener)
            else -> throw IllegalStateException("Invalid recent activity view holder type onBind: " + getItemViewType(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RECENT -> {
                // Inflated with attachToRoot false, so the parent's layout params apply while
                // RecyclerView attaches the view itself.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.contact_recent_item_view,
                    parent,
                    false
                )
                // The binder is made once per holder and reused each time the holder is bound
                // again.
                val binder = CallLogItemBinder(view)
                RecentActivityViewHolder(view, binder)
            }
            VIEW_TYPE_VIEW_MORE -> ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_more_activity_item,
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Invalid recent activity view holder type onCreate: $viewType")
        }
    }


    class RecentActivityViewHolder(view: View, val recentActivityItemView: CallLogItemBinder) : RecyclerView.ViewHolder(view) {

    }

    companion object {
        /**
         * These are the only two values getItemViewType returns and the ones onCreateViewHolder
         * switches on.
         */
        const val VIEW_TYPE_RECENT = 0
        const val VIEW_TYPE_VIEW_MORE = 1
    }
}
