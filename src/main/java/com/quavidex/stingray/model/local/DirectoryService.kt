package com.quavidex.stingray.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A service a listing offers (reservation or delivery) and the link that books it.
 */
@Parcelize
data class DirectoryService(
    val type: DirectoryServiceType,
    val url: String
) : Parcelable
