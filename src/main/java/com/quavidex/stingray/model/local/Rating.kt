package com.quavidex.stingray.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A listing's review score and how many reviews it rests on.
 */
@Parcelize
data class Rating(
    val score: Double,
    val reviewCount: Int
) : Parcelable
