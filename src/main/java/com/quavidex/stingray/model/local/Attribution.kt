package com.quavidex.stingray.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The source a listing comes from: its name, logo and link.
 */
@Parcelize
data class Attribution(
    val name: String,
    val imageUrl: String,
    val url: String
) : Parcelable
