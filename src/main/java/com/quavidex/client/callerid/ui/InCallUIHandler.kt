package com.quavidex.client.callerid.ui

import android.content.Context
import app.translation.ReportCategory
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.Termination

/**
 * Every member has a default. By default shouldReportCall is true only for an ongoing call that
 * was not declined: incomingCall = true gives false for any termination, and incomingCall = false
 * with Termination.DECLINED also gives false. submitReport returns false, and the option getters
 * return their data classes' defaults.
 */
interface InCallUIHandler {

    /**
     * Implement this method if you want to exclude your callerId from being reported by the current disposition of the call.
     * By default the SDK reports a call if [incomingCall] is false and it was *NOT* declined.
     *
     * @param number the current phone number the user is on a call while or after
     * @param callerIdWithSource the current callerId resolved based on the [CallerIdRepository] implementation
     * @param incomingCall whether the disposition is incoming or ongoing call
     * @param direction the direction of the event
     * @param termination the termination of the call
     * @param ringTime the ring time of the call, can be used to check whether ring got cancelled by termination or timeout
     */
    fun shouldReportCall(
            number: PhoneNumber,
            callerIdWithSource: CallerIdWithSource?,
            incomingCall: Boolean,
            direction: EventDirection,
            termination: Termination,
            ringTime: Long
    ) = !incomingCall && termination != Termination.DECLINED

    /**
     * Submits a report request.
     *
     */
    fun submitReport(
            number: PhoneNumber,
            callerIdWithSource: CallerIdWithSource?,
            category: ReportCategory,
            comment: String,
            reportSource: ReportSource
    ): Boolean = false

    /**
     * Implement this function to override default ringing/active call options of the incall UI.
     *
     * @param number the disposition's phone number
     * @param incoming whether the disposition is incoming or ongoing call
     */
    fun getRingingCallOptions(
            number: PhoneNumber,
            hasNearbyLocation: Boolean,
            incoming: Boolean
    ) = RingingCallOptions()

    /**
     * Implement this function to override default post call options of the incall UI.
     *
     * @param number the disposition's phone number
     * @param callerIdWithSource the caller ID resolved
     * @param direction the direction of the event
     * @param ringTime the ring time of the call, can be used to check whether ring got cancelled by termination or timeout
     */
    fun getPostCallOptions(
            number: PhoneNumber,
            hasNearbyLocation: Boolean,
            direction: EventDirection,
            callerIdWithSource: CallerIdWithSource?,
            ringTime: Long
    ) = PostCallCallOptions()

    /**
     * Implement this function to override default in call options of the incall UI.
     *
     * @param number the disposition's phone number
     * @param callerIdWithSource the caller ID resolved
     * @param direction the direction of the event
     */
    fun getInActiveCallOptions(
            number: PhoneNumber,
            hasNearbyLocation: Boolean,
            direction: EventDirection,
            callerIdWithSource: CallerIdWithSource?
    ) = InActiveCallOptions()

    /**
     * Implement this function to perform custom in call action e.g. call logging
     *
     * @param inActiveCallAction the in call action performed
     * @param number the current phone number
     * @param hasNearbyLocation whether a nearby location is attached to callerID
     * @param direction the direction of the event
     * @param callerIdWithSource the caller ID resolved
     */
    fun onInActiveCallAction(
            inActiveCallAction: InActiveCallAction,
            number: PhoneNumber,
            hasNearbyLocation: Boolean,
            direction: EventDirection,
            callerIdWithSource: CallerIdWithSource?
    ) {
        // No-op
    }

    /**
     * Implement this function to perform post call survey action e.g. call logging
     *
     * @param number the current phone number
     * @param hasNearbyLocation whether a nearby location is attached to callerID
     * @param direction the direction of the event
     * @param callerIdWithSource the caller ID resolved
     * @param ringTime the ring time of the call, can be used to check whether ring got cancelled by termination or timeout
     * @param postCallSurveyAction the post call survey action performed
     */
    fun onPostCallSurveyAction(
            number: PhoneNumber,
            hasNearbyLocation: Boolean,
            direction: EventDirection,
            callerIdWithSource: CallerIdWithSource?,
            ringTime: Long,
            postCallSurveyAction: PostCallSurveyAction
    ) {
        // No-op
    }

    /**
     * The default returns false for every PostCallAction, REPORT and BLOCK included, and does not
     * use activityContext.
     */
    fun performPostCallAction(
            activityContext: Context,
            action: PostCallAction,
            number: PhoneNumber,
            hasNearbyLocation: Boolean,
            direction: EventDirection,
            callerIdWithSource: CallerIdWithSource?,
            ringTime: Long
    ): Boolean {
        return false
    }

    /**
     * Implement this function to track UI type going to be shown
     *
     * @param ui the UI to be shown
     * @param phoneNumber the current phone number
     * @param callerIdWithSource the caller ID resolved
     */
    fun showUi(phoneNumber: PhoneNumber?, callerIdWithSource: CallerIdWithSource?, ui: UI) {
        // No-op
    }

    /**
     * Tells submitReport where a report came from. END_AND_REPORT shares its name with
     * InActiveCallAction.END_AND_REPORT, but the two enums are separate types and are not
     * interchangeable.
     */
    enum class ReportSource {
        POST_CALL_ACTION,
        END_AND_REPORT
    }

    /**
     * The post call actions.
     */
    enum class PostCallAction {
        /**
         * The default PostCallCallOptions.actions is PostCallAction.values().toList(), so this
         * declaration order is the default order of actions, and any constant added here is
         * offered by default.
         */
        REDIAL,
        MESSAGE,
        ADD_CONTACT,
        REPORT,
        BLOCK
    }

    /**
     * The post call survey actions [InCallUIHandler.PostCallCallOptions.showSurvey].
     */
    enum class PostCallSurveyAction {
        /**
         * These are reported through onPostCallSurveyAction. PostCallCallOptions.showSurvey
         * defaults to false.
         */
        LIKE,
        DISLIKE
    }

    /**
     * The UI types
     */
    enum class UI {
        /**
         * These values are passed to showUi, which also accepts a null phone number and a null
         * caller ID.
         */
        HEADS_UP_NOTIFICATION,
        MULTITASKING_OVERLAY,
        RINGING_SCREEN,
        ACTIVE_SCREEN,
        POST_CALL_SCREEN,
        REPORTING_SCREEN,
    }

    /**
     * The in-call actions.
     */
    enum class InActiveCallAction {
        /**
         * Paired states such as MUTE and UNMUTE are separate constants, so onInActiveCallAction
         * learns the resulting state rather than a toggle.
         */
        SHOW_KEYPAD,
        HIDE_KEYPAD,
        MUTE,
        UNMUTE,
        SPEAKER_ON,
        SPEAKER_OFF,
        SELECT_AUDIO,
        END_AND_REPORT,
        SWAP_CALLS
    }

    /**
     * View style option of the ringing screen.
     */
    enum class RingingCallButtonsStyle {
        /**
         * RingingCallOptions defaults to SWIPE.
         */
        HOLD,
        SWIPE
    }

    /**
     * The post call screen options.
     * By default if not overriden [getPostCallOptions], all available options are shown e.g. Post call screen, Options rows..etc
     */
    data class PostCallCallOptions(
            val actions: List<PostCallAction> = PostCallAction.values().toList(),
            val showSurvey: Boolean = false,
            val postCallSurveyOptions: PostCallSurveyOptions? = null
    )

    /**
     * Both strings are required. PostCallCallOptions holds this as nullable and defaults it to
     * null.
     */
    data class PostCallSurveyOptions(
            val text: String,
            val postActionText: String
    )

    /**
     * The ringing screen options.
     *
     * @param ringingCallButtonsStyle The style of the ringing screen buttons.
     */
    data class RingingCallOptions(val ringingCallButtonsStyle: RingingCallButtonsStyle = RingingCallButtonsStyle.SWIPE)

    /**
     * The in call screen options.
     *
     * @param inActiveCallBottomActionsType The type of the action sheet displayed on the bottom of the in call screen.
     */
    data class InActiveCallOptions(val inActiveCallBottomActionsType: InActiveCallBottomActionsType = InActiveCallBottomActionsType.DISABLED)

    /**
     * InActiveCallOptions defaults to DISABLED.
     */
    enum class InActiveCallBottomActionsType {
        DISABLED,
        BUTTON,
        ACTION_SHEET
    }
}
