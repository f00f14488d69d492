package com.quavidex.client.callerid.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A named checkpoint and the time (ms) it was reached.
 */
@Parcelize
data class NameAndTimestamp(val name: String, val timestamp: Long) : Parcelable
