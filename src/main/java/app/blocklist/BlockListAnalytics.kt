/*
 * Records block-list analytics by passing screen names, event names and builder-made parameter
 * sets to the injected tracker. The class keeps no state, and each method stands alone. Every
 * event built here sets the screen to block_list, and the container value tells the
 * add-to-block-list FAB menu apart from the FAB itself.
 */
package app.blocklist

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.AnalyticsLogger
import com.quavidex.stingray.util.analytics.Parameters

class BlockListAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun logScreenView() {
        AnalyticsLogger.logScreen(analyticsManager, "block_list")
    }

    /**
     * Shared by logCloseFab. eventName becomes the action under the container
     * add_to_block_list_fab, so close_fab gives action close_fab.
     */
    fun logBlockListFabAction(eventName: String) {
        analyticsManager.logEventWithParameters(
            "user_action", Parameters.Builder()
                .action(eventName)
                .container("add_to_block_list_fab")
                .screen("block_list")
                .build()
        )
    }

    fun logCloseFab() {
        logBlockListFabAction("close_fab")
    }

    /**
     * Unlike logBlockListFabAction, this uses the container fab and a fixed action.
     */
    fun logAddToBlockListFab() {
        analyticsManager.logEventWithParameters(
            "user_action", Parameters.Builder()
                .action("add_to_block_list")
                .container("fab")
                .screen("block_list")
                .build()
        )
    }

    /**
     * true gives contacts_permission_allow and false gives contacts_permission_deny, both under
     * the dialog block_from_contacts.
     */
    fun logContactsPermissionPrompt(userAccepted: Boolean) {
        analyticsManager.logEventWithParameters(
            "user_prompt_action", Parameters.Builder.newInstance()
                .screen("block_list")
                .dialog("block_from_contacts")
                .action(if (userAccepted) "contacts_permission_allow" else "contacts_permission_deny")
                .build()
        )
    }

    /**
     * The map is handed to the tracker unchanged.
     */
    fun setUserProperties(userPropertyMap: Map<String, String>) {
        analyticsManager.setUserProperties(userPropertyMap)
    }
}
