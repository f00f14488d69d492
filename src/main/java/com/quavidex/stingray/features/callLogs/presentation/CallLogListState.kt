/*
 * Models the rows of a call-log list as a closed set of two kinds: a single call-log entry with
 * its display type and a count, or one row holding a list of caller grid items. Each kind exposes
 * viewType, taken from the entry's id or fixed at -1 for the grid, and defines equality and
 * hashing over all its fields so rows can be compared by content.
 */
package com.quavidex.stingray.features.callLogs.presentation

import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.CallLogDisplayType

sealed class CallLogListState {
    abstract val viewType: Int?

    class CallLogList(val callLogItem: CallLogItem, val displayType: CallLogDisplayType, var count: Int) : CallLogListState() {
        override val viewType: Int? = callLogItem.id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallLogList) return false

            if (this.callLogItem != other.callLogItem) return false
            if (this.displayType != other.displayType) return false
            // count takes part in equality and in the hash, so the same entry with a count of 2
            // and with a count of 3 compares as two different rows.
            if (this.count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            var result = callLogItem.hashCode()
            result = 31 * result + displayType.hashCode()
            result = 31 * result + count
            return result
        }

        override fun toString(): String {
            return "CallLogList(callLogItem=$callLogItem, displayType=$displayType, count=$count)"
        }


    }

    class CallGridList(val callGridItems: List<CallerGridManager.CallerGridItem>) : CallLogListState() {
        /**
         * Every grid row reports the same viewType of -1, whatever items it holds.
         */
        override val viewType: Int = -1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallGridList) return false

            if (this.callGridItems != other.callGridItems) return false

            return true
        }

        override fun hashCode(): Int {
            return callGridItems.hashCode()
        }

        override fun toString(): String {
            return "GridItem(callGridItems=$callGridItems)"
        }


    }
}
