package com.quavidex.client.callerid.ui

import android.os.Parcelable
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventDirection
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Every member has a default body, so an implementation overrides only what it needs. With none
 * overridden, all the should checks return true, and the update, display and reset callbacks do
 * nothing.
 */
interface Displayable {

    /**
     * Implement this function to update the displayable if entry
     */
    fun updateDisplay(candidateCallerIdWithSource: CallerIdWithSource?, displayOptions: DisplayOptions) {}

    /**
     * Implement this function to prevent showing the displayable for certain numbers.
     *
     * @param number the number requested
     * @param direction whether the call is inbound or outbound.
     */
    fun shouldDisplayNumber(number: PhoneNumber, direction: EventDirection) = true

    /**
     * Implement this function to prevent showing the displayable for certain caller IDs.
     *
     * @param number the phone number associated with the caller ID
     * @param direction whether the call is inbound or outbound.
     */
    fun shouldDisplayCallerId(number: PhoneNumber, direction: EventDirection) = true

    /**
     * Implement this function to show your UI/entry.
     *
     * @param number the phone number associated with the caller ID
     * @param callerIdWithSource the caller ID resolved
     * @param direction whether the call is inbound or outbound.
     */
    fun displayCallerId(
            number: PhoneNumber,
            callerIdWithSource: CallerIdWithSource,
            direction: EventDirection,
            displayOptions: DisplayOptions
    ) {
    }

    /**
     * The default is a no-op. Unlike displayCallerId, it receives no direction or display options.
     */
    fun onCallerIdResolved(number: PhoneNumber, callerId: CallerIdWithSource) {}

    /**
     * Called when the in-call UI has looked up the caller; by default handled like [onCallerIdResolved].
     */
    fun onCallerIdFetched(number: PhoneNumber, callerId: CallerIdWithSource) = onCallerIdResolved(number, callerId)

    /**
     * Called when screened calls have been synced into the call log. The default does nothing.
     */
    fun refreshCallLogs() {}

    /**
     * Implement this function to return true to override display of other displayables.
     *
     * @param number the phone number associated with the caller ID
     * @param callerId the caller ID resolved
     * @param direction whether the call is inbound or outbound.
     */
    fun shouldOverrideDisplay(
            number: PhoneNumber,
            callerId: CallerIdWithSource,
            direction: EventDirection,
            hasNearByLocation: Boolean
    ) = true

    /**
     * The default accepts every direction, whether or not a nearby location is attached.
     */
    fun shouldDisplayForDirection(direction: EventDirection, hasNearByLocation: Boolean) = true

    /**
     * Implement this function to create custom display options. A null [DisplayOptions] means you can use custom options. Otherwise if null
     * is returned, default options are applied which can be used to change which layout is inlfated based on each entry E.g. disable the avatar,
     * description, ..etc.
     */
    fun createDisplayOptions(
            number: PhoneNumber?,
            callerIdWithSource: CallerIdWithSource?,
            direction: EventDirection,
            hasNearByLocation: Boolean
    ): DisplayOptions? {
        // The default never returns null. It copies the resolved caller ID into callerIdOverride
        // and keeps avatar and description on. With a null callerIdWithSource the result equals
        // DisplayOptions().
        return DisplayOptions(callerIdOverride = callerIdWithSource?.callerId)
    }

    /**
     * Called when displaied item is not on screen anymore and due for deletion.
     */
    fun reset() {}

    /**
     * Display options of each callerId view
     */
    @Parcelize
    data class DisplayOptions(
            val displayAvatar: Boolean = true,
            val displayDescription: Boolean = true,
            val callerIdOverride: @RawValue CallerId? = null
    ) : Parcelable
}
