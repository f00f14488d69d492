/*
 * Sends analytics events for actions on the caller profile screen through the injected
 * AnalyticsTracker, usually as an event name plus a Parameters object. Public methods are thin
 * wrappers that pick one of three private shapes: make_call events, generic user_action events
 * tagged as overflow menu items, or caller actions where the action name itself becomes the event
 * name. Premium state is read from PremiumManager at the moment an event is built, so labels
 * reflect the status when the event fires. No state is kept between calls, and each public method
 * makes one logging call.
 */
package com.quavidex.stingray.ui.contactdetails

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallLogLabels
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.util.AnalyticsLogger
import com.quavidex.stingray.util.analytics.Parameters

open class CallerProfileTracker(private val analyticsManager: AnalyticsTracker, private val premiumManager: PremiumManager) {
    /**
     * The placement tells apart the calling controls ("fab" or "inline"), and the detail label
     * takes the current premium state, so the same item can log different details for premium and
     * non-premium users.
     */
    private fun logMakeCall(source: String, callLogItem: CallLogItem) {
        analyticsManager.logEventWithParameters(
            "make_call",
            Parameters.Builder.create()
                .setPlacement(source)
                .setScreen("caller_profile")
                .setDetail(CallLogLabels.getCallLogLabel(callLogItem, premiumManager.isPremium))
                .setReputationType(CallLogLabels.getReputationTypeLabel(callLogItem.reputationDataItem))
                .build()
        )
    }

    /**
     * Every overflow menu event shares the name user_action and the detail overflow_menu_item, so
     * only the action value separates them; for example, logBlock yields action "block".
     */
    private fun logOverflowMenuAction(action: String) {
        analyticsManager.logEventWithParameters(
            "user_action",
            Parameters.Builder.create().setAction(action)
                .setDetail("overflow_menu_item").setScreen("caller_profile")
                .build()
        )
    }

    /**
     * Here the source string becomes the event name rather than a parameter, the placement is
     * fixed to caller_profile, no screen is set, and the label uses the single-argument
     * getCallLogLabel without premium state.
     */
    private fun logCallerAction(source: String, callLogItem: CallLogItem) {
        analyticsManager.logEventWithParameters(
            source, Parameters.Builder.create().setPlacement("caller_profile")
                .setDetail(CallLogLabels.getCallLogLabel(callLogItem))
                .setReputationType(CallLogLabels.getReputationTypeLabel(callLogItem.reputationDataItem))
                .build()
        )
    }

    fun logAddToBlockList(item: CallLogItem) {
        logCallerAction("add_to_block_list", item)
    }

    fun logBlock() {
        logOverflowMenuAction("block")
    }

    /**
     * A true allow logs action contacts_permission_allow and false logs contacts_permission_deny,
     * both under the event name user_prompt_action.
     */
    fun logContactsPermissionPrompt(allow: Boolean) {
        val params = Parameters.Builder.create()
            .setScreen("caller_profile")
            .setAction(
                when {
                    allow -> "contacts_permission_allow"
                    else -> "contacts_permission_deny"
                }
            )
            .build()
        analyticsManager.logEventWithParameters("user_prompt_action", params)
    }

    fun logMakeCallFab(callLogItem: CallLogItem) {
        logMakeCall("fab", callLogItem)
    }

    fun logMakeCallInline(callLogItem: CallLogItem) {
        logMakeCall("inline", callLogItem)
    }

    fun logNotSpam() {
        logOverflowMenuAction("not_spam")
    }

    fun logRemoveFromBlockList(item: CallLogItem) {
        logCallerAction("remove_from_block_list", item)
    }

    fun logReportCaller(item: CallLogItem) {
        logCallerAction("report_caller", item)
    }

    fun logReportSpam() {
        logOverflowMenuAction("report_spam")
    }

    fun logSaveContact(item: CallLogItem) {
        logCallerAction("save_contact", item)
    }

    /**
     * Uses the same parameter shape as logMakeCall with placement fixed to inline, but under the
     * event name send_text.
     */
    fun logSendText(item: CallLogItem) {
        analyticsManager.logEventWithParameters(
            "send_text",
            Parameters.Builder.create()
                .setPlacement("inline")
                .setScreen("caller_profile")
                .setDetail(CallLogLabels.getCallLogLabel(item, premiumManager.isPremium))
                .setReputationType(CallLogLabels.getReputationTypeLabel(item.reputationDataItem))
                .build()
        )
    }

    fun logShare(item: CallLogItem) {
        logCallerAction("share", item)
    }

    fun logUnblock() {
        logOverflowMenuAction("unblock")
    }

    /**
     * Goes through the AnalyticsLogger helper with plain strings instead of a Parameters builder.
     */
    fun logUpgrade() {
        AnalyticsLogger.logEvent(analyticsManager, "upgrade", "caller_profile")
    }

    fun logViewCommunicationActivity() {
        analyticsManager.logEventWithParameters(
            "user_action",
            Parameters.Builder.create().setAction("view_communication_activity")
                .setScreen("caller_profile")
                .build()
        )
    }

    /**
     * Builds the same user_action shape as the other view actions, with no detail, but into a
     * local first.
     */
    fun logViewMapDirections() {
        val params = Parameters.Builder.create()
            .setScreen("caller_profile")
            .setAction("view_map_directions")
            .build()
        analyticsManager.logEventWithParameters("user_action", params)
    }

    fun logViewMoreReports() {
        analyticsManager.logEventWithParameters(
            "user_action",
            Parameters.Builder.create().setAction("view_more_reports")
                .setScreen("caller_profile")
                .build()
        )
    }

    /**
     * The screen name is carried in the action field here, not through setScreen.
     */
    fun logViewScreen(item: CallLogItem) {
        analyticsManager.logEventWithParameters(
            "view_screen",
            Parameters.Builder.create()
                .setAction("caller_profile")
                .setReputationType(CallLogLabels.getReputationTypeLabel(item.reputationDataItem))
                .setDetail(CallLogLabels.getCallLogLabel(item, premiumManager.isPremium))
                .build()
        )
    }

    fun logWarnFriends() {
        logOverflowMenuAction("warn_friends")
    }

    fun logWrongInfo() {
        logOverflowMenuAction("wrong_info")
    }
}
