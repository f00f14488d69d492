/*
 * Sends feedback dialog events to AnalyticsTracker, tagging each one with a source name chosen by
 * setSource. Actions are logged as user_prompt_action with a screen and a name, and views are
 * logged as user_prompt_view. Views are skipped entirely when the source is DEBUG. Until setSource
 * is called, the source is null and the name is empty.
 */
package app.feedback

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.util.analytics.Parameters

class FeedbackAnalytics(private val analyticsManager: AnalyticsTracker) {

    private var source: FeedbackManager.Source? = null
    private var sourceName: String = ""

    fun logFaceAction(face: String) {
        analyticsManager.logEventWithParameters("user_prompt_action", Parameters.Builder.create().screen("faces").name(face).source(sourceName).build())
    }

    /**
     * fromFace becomes the screen; for example, "meh" logs screen=meh with name=ok.
     */
    fun logOkAction(fromFace: String) {
        analyticsManager.logEventWithParameters("user_prompt_action", Parameters.Builder.create().screen(fromFace).name("ok").source(sourceName).build())
    }

    fun logNotNowAction(screen: String) {
        analyticsManager.logEventWithParameters("user_prompt_action", Parameters.Builder.create().screen(screen).name("not_now").source(sourceName).build())
    }

    /**
     * This produces the same event as logOkAction("happy").
     */
    fun logHappyAction() {
        analyticsManager.logEventWithParameters("user_prompt_action", Parameters.Builder.create().screen("happy").name("ok").source(sourceName).build())
    }

    /**
     * Only view events check for DEBUG; action events are logged for every source.
     */
    fun logViewEvent(name: String) {
        if (source == FeedbackManager.Source.DEBUG) return
        analyticsManager.logEventWithParameters("user_prompt_view", Parameters.Builder.create().type("feedback_dialog").name(name).source(sourceName).build())
    }

    /**
     * DEBUG, null and any unlisted source map to an empty name. The raw source is still stored, so
     * that logViewEvent can recognise DEBUG.
     */
    fun setSource(source: FeedbackManager.Source?) {
        this.sourceName = when (source) {
            FeedbackManager.Source.SPAM_REPORT -> "spam_report"
            FeedbackManager.Source.APP_LAUNCH -> "app_launch"
            FeedbackManager.Source.BLOCK -> "block"
            FeedbackManager.Source.HELP -> "help"
            FeedbackManager.Source.SAVE_TO_CONTACTS -> "save_to_contacts"
            else -> ""
        }
        this.source = source
    }
}
