/*
 * Fills a RecyclerView with spam report rows, followed by a row that opens the full list, and
 * shows single-row states for missing or empty data. getItemCount and getItemViewType together
 * decide the layout: a null list gives one error row, an empty list gives one "no reports" row,
 * and more than ten reports are capped at ten rows plus the view-all row. onCreateViewHolder maps
 * the report, error and empty types onto one comment layout, and onBindViewHolder fills each type
 * differently. Callers assign reports and onViewAllClick; assigning them does not itself notify
 * the RecyclerView.
 */
package com.quavidex.stingray.ui.contactdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.Function0 as Action2
import com.quavidex.stingray.model.SpamReportItem
import com.quavidex.stingray.ui.contactdetails.viewholder.CommentsViewHolder
import com.webascender.callerid.R
import org.joda.time.DateTime
import ui.adapter.ItemViewHolder

class SpamReportsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null value selects the error row, and an empty list selects the no-reports row.
     */
    var reports: List<SpamReportItem>? = emptyList()
    /**
     * Handed to the view-all row's bind; it may stay null.
     */
    var onViewAllClick: Action2<Unit>? = null

    /**
     * The null check must come first because reportCount turns null into 0, which would otherwise
     * show the no-reports row. With 15 reports, positions 0–9 are VT_REPORT and position 10 is
     * VT_VIEW_ALL.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            reports == null -> VT_ERROR
            reportCount == 0 && position == 0 -> VT_NO_REPORTS
            position < 10 -> VT_REPORT
            else -> VT_VIEW_ALL
        }
    }

    /**
     * A size of 0 gives 1 (the error or empty row), 1 to 10 give the size itself, and 11 or more
     * give 11 (ten reports plus view-all).
     */
    override fun getItemCount(): Int {
        val size = reportCount
        return when {
            size == 0 -> 1
            size > 10 -> 11
            else -> size
        }
    }

    /**
     * Treats a null list as 0 reports so the count and type logic need no separate null branch.
     */
    private val reportCount: Int
        get() = if (reports != null) {
            reports!!.size
        } else {
            0
        }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        when (baseHolder.itemViewType) {
            VT_REPORT -> {
                val viewHolder = baseHolder as CommentsViewHolder
                viewHolder.imageView.setImageResource(R.drawable.ic_table_comment)
                // The position indexes reports directly, which holds because report rows only
                // occupy positions below both 10 and the list size.
                viewHolder.commentTv.text = reports!![position].phoneNumber
                val timestamp = reports!![position].timestamp
                val activityDate = DateTime(timestamp)
                // Prints the short month name followed by the day of the month, e.g. "Mar 5",
                // using Joda's default zone and locale.
                val formatted: String = activityDate.monthOfYear().asShortText + " " + activityDate.dayOfMonth().asText
                viewHolder.dateTv.text = formatted
                // This must be reset to visible because holders are shared with the error and
                // empty rows, which set it to GONE.
                viewHolder.dateTv.visibility = View.VISIBLE
            }
            VT_ERROR -> {
                val viewHolder = baseHolder as CommentsViewHolder
                viewHolder.imageView.setImageResource(R.drawable.ic_table_warning)
                viewHolder.commentTv.text = context.getString(R.string.error_report_body_text)
                viewHolder.dateTv.visibility = View.GONE
            }
            VT_NO_REPORTS -> {
                val viewHolder = baseHolder as CommentsViewHolder
                viewHolder.imageView.setImageResource(R.drawable.ic_table_comment)
                viewHolder.commentTv.text = context.getString(R.string.empty_user_reports_text)
                viewHolder.dateTv.visibility = View.GONE
            }
            VT_VIEW_ALL -> {
                val viewHolder = baseHolder as ItemViewHolder
                viewHolder.bind(context.getString(R.string.view_all_reports), onViewAllClick)
            }
            else -> throw IllegalStateException("Invalid recent activity view holder type onBind: ${baseHolder.itemViewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // These three types share one layout and holder class, so bound values from one type
            // can remain on a recycled holder unless each branch overwrites them.
            VT_REPORT, VT_ERROR, VT_NO_REPORTS -> {
                val constructor = LayoutInflater.from(parent.context).inflate(R.layout.spam_comment_item, parent, false)
                return CommentsViewHolder(constructor)
            }
            VT_VIEW_ALL -> {
                val constructor = LayoutInflater.from(parent.context).inflate(R.layout.view_more_activity_item, parent, false)
                return ItemViewHolder(constructor)
            }
            else -> throw IllegalStateException("Invalid recent activity view holder type onCreate: $viewType")
        }
    }

    companion object {
        private const val VT_REPORT: Int = 1
        /**
         * VT_ERROR is 0, and the other types count up from it.
         */
        private const val VT_ERROR: Int = 0
        private const val VT_VIEW_ALL: Int = 2
        private const val VT_NO_REPORTS: Int = 3
    }
}
