/*
 * Shows the call log list in a RecyclerView that mixes two row kinds: caller grid rows and call
 * log rows. submitItems hands new lists to an AsyncListDiffer, which works out the changes off the
 * main thread and updates currentList. The item count, view type and bind lookups all read that
 * currentList. onCreateViewHolder picks the row view by type and, for log rows, by the feature
 * flag, and it passes in the click lambdas held at that moment. onBindViewHolder casts the list
 * entry and hands it to the row view, so setClickListeners must run before any rows are created.
 */
package com.quavidex.stingray.features.callLogs.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.features.callLogs.presentation.CallLogListState
import com.quavidex.stingray.features.utils.CallLogDisplayFormatter
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.manager.CallerGridManager.CallerGridItem
import com.quavidex.stingray.model.CallLogItem
import com.squareup.picasso.Picasso
import app.ui.binding.CallLogItemBinding
import app.ui.binding.CallerGridViewBinding
import app.ui.binding.LogItemBinding

class CallLogAdapter(private val picasso: Picasso,
                              private val featureFlagProvider: FlagState,
                              private val callLogItemHelper: CallLogDisplayFormatter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * All four lambdas stay null until setClickListeners runs. The grid, phone icon and voicemail
     * lambdas are copied into row views in onCreateViewHolder, while the row click lambda is read
     * fresh on each bind.
     */
    private var gridItemClickListener: ((CallerGridItem) -> Unit)? = null
    private var callLogItemClickListener: ((CallLogItem) -> Unit)? = null
    private var phoneIconClickListener: ((CallLogItem) -> Unit)? = null
    private var voicemailClickListener: ((CallLogItem) -> Unit)? = null

    private val diffCallback = CallLogDiffCallback()

    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Items count as the same only when they are fully equal, so an edited entry is matched as a
     * removal plus an insertion. Contents are then compared by viewType alone.
     */
    private class CallLogDiffCallback : DiffUtil.ItemCallback<CallLogListState>() {
        override fun areItemsTheSame(oldItem: CallLogListState, newItem: CallLogListState): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CallLogListState, newItem: CallLogListState): Boolean {
            return oldItem.viewType == newItem.viewType
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a CallLogList is given the grid type and is cast to CallGridList when
        // bound.
        return if (differ.currentList[position] is CallLogListState.CallLogList) VIEW_ITEM_LOG_ITEM
        else VIEW_ITEM_GRID
    }

    /**
     * The differ sends the insert, remove and move calls to this adapter once the diff finishes,
     * so getItemCount can still report the old size right after this returns.
     */
    fun submitItems(callLogListItem: List<CallLogListState>) {
        differ.submitList(callLogListItem)
    }

    fun setClickListeners(
        gridItemClick: (CallerGridItem) -> Unit,
        callLogItemClick: (CallLogItem) -> Unit,
        callLogPhoneIconClick: (CallLogItem) -> Unit,
        voicemailClick: (CallLogItem) -> Unit,
    ) {
        gridItemClickListener = gridItemClick
        callLogItemClickListener = callLogItemClick
        phoneIconClickListener = callLogPhoneIconClick
        voicemailClickListener = voicemailClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_ITEM_LOG_ITEM -> {
                // The flag is read each time a log row holder is created. True builds the newer
                // layout wired to the voicemail lambda, and false builds the older layout wired to
                // the phone icon lambda.
                if (featureFlagProvider.defaultFlag) {
                    val binding = CallLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    val child = LogItemViewV2(
                        binding, picasso, callLogItemHelper, voicemailClickListener
                    )
                    CallLogViewHolder(binding.root, child)
                } else {
                    val logItemBinding = LogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    val child = LegacyLogItemView(logItemBinding, picasso, phoneIconClickListener)
                    CallLogViewHolder(logItemBinding.root, child)
                }
            }
            VIEW_ITEM_GRID -> {
                val binding = CallerGridViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val callerGridView = CallerGridView(binding, picasso, gridItemClickListener)
                CallerGridViewHolder(binding.root, callerGridView)
            }
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_ITEM_LOG_ITEM -> {
                // This cast holds because getItemViewType returns the log type only for
                // CallLogList entries.
                val data = differ.currentList[position] as CallLogListState.CallLogList
                (holder as CallLogViewHolder).logItem.onItemAction(data.callLogItem, data.displayType, data.count)

                // The listener is replaced on every bind, so a recycled holder reports the item it
                // now shows rather than the one it held before.
                holder.itemView.setOnClickListener { callLogItemClickListener?.invoke(data.callLogItem) }
            }
            VIEW_ITEM_GRID -> {
                // For example, the list [grid, log, log] binds position 0 here and positions 1 and
                // 2 in the branch above.
                val data = differ.currentList[position] as CallLogListState.CallGridList
                (holder as CallerGridViewHolder).callerGridView.render(data.callGridItems)
            }
            else -> Unit
        }
    }

    /**
     * getItemViewType returns only these two values, and both create and bind switch on them, so
     * the else branch in onCreateViewHolder is not reached by this adapter's own types.
     */
    private companion object {
        const val VIEW_ITEM_LOG_ITEM = 0
        const val VIEW_ITEM_GRID = 1
    }
}
