package app.settings

import com.quavidex.client.callerid.ui.model.ScreenedCallLog

/**
 * The screened calls the server holds for the user, oldest first.
 */
data class CallLogsResponse(
    val logs: List<ScreenedCallLog>
)
