package com.quavidex.stingray.features.callLogs.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for displaying call log items.
 */
class CallLogViewHolder(
    v: View,
    val logItem: CallLogItemActionListener
) : RecyclerView.ViewHolder(v) {
}
