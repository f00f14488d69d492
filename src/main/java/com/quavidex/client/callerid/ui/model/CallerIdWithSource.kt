package com.quavidex.client.callerid.ui.model

import android.os.Parcelable
import com.quavidex.client.model.CallerId
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A caller ID and whether it came from the phone's own contacts rather than from a lookup.
 */
@Parcelize
data class CallerIdWithSource(
    val callerId: @RawValue CallerId,
    val isContact: Boolean
) : Parcelable {

    val isLocalContact: Boolean get() = isContact

    /**
     * A contact is shown from the phone's own data, without a lookup.
     */
    val isWithoutLookup: Boolean get() = isContact
}
