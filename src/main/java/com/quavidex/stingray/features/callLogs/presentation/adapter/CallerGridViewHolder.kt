/*
 * Pairs a grid row's view with the CallerGridView that the adapter renders into on bind.
 */
package com.quavidex.stingray.features.callLogs.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CallerGridViewHolder(v: View, val callerGridView: CallerGridView) : RecyclerView.ViewHolder(v)
