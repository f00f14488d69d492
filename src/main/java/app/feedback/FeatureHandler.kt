/*
 * Shows a full-screen feedback dialog in two steps: first three faces, then a follow-up screen
 * whose OK button acts on the face that was picked. The onCreate method inflates the layout and
 * injects the lateinit managers and analytics. Only after that does it set the source, fill the
 * texts and attach listeners, because all of those read the injected fields. The shared state is
 * selectedFace: each face listener sets it before switching screens, the show*State methods read
 * it for the icon and analytics, and onOkClick reads it to choose between sharing, rating in the
 * store, or support. All visible text comes from remote config keys.
 */
package app.feedback

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.viewmodel.Injector
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.ZenDeskManager
import com.quavidex.stingray.util.ContactActions
import com.webascender.callerid.R

/**
 * The source is handed to analytics in onCreate and tags the events this dialog logs.
 */
class FeatureHandler(private val source: FeedbackManager.Source, context: Context) : Dialog(context) {
    lateinit var feedbackManager: FeedbackManager
    /**
     * This stays null until a face is tapped. The not-null assertions below depend on a face being
     * picked first. The OK button is hidden until then, which keeps showZenDeskSupport from
     * running without a face.
     */
    private var selectedFace: String? = null
    lateinit var remoteConfigManager: RemoteConfigManager
    lateinit var analytics: FeedbackAnalytics
    lateinit var zenDeskManager: ZenDeskManager

    /**
     * This getter is evaluated on every access. Both showPositiveState and onOkClick read it, so
     * the happy screen text and the OK action follow the same flag.
     */
    private val isShareAppEnabled: Boolean get() = remoteConfigManager.getBoolean("feedback_enable_share_app")

    /**
     * selectedFace must be set before showNegativeState runs, because that method uses it to pick
     * the icon and to log the view.
     */
    private val onSadClick = View.OnClickListener {
        selectedFace = "sad"
        showNegativeState()
        feedbackManager.submitFace(FeedbackManager.FaceType.SAD)
        analytics.logFaceAction(selectedFace!!)
    }

    private val onMehClick = View.OnClickListener {
        selectedFace = "meh"
        showNegativeState()
        feedbackManager.submitFace(FeedbackManager.FaceType.MEH)
        analytics.logFaceAction(selectedFace!!)
    }

    /**
     * showPositiveState logs "happy" directly, but the face still has to be stored so that
     * onOkClick takes the share or rating path.
     */
    private val onHappyClick = View.OnClickListener {
        selectedFace = "happy"
        showPositiveState()
        feedbackManager.submitFace(FeedbackManager.FaceType.HAPPY)
        analytics.logFaceAction(selectedFace!!)
    }

    /**
     * Logs the face that was picked, or "faces" when the dialog is closed from the first screen
     * before any face is tapped.
     */
    private val onNotNowClick = View.OnClickListener {
        dismiss()
        analytics.logNotNowAction(selectedFace ?: "faces")
    }

    /**
     * Only a happy face leads to sharing or rating; sad and meh both go to support.
     */
    private val onOkClick = View.OnClickListener {
        dismiss()
        if (selectedFace == "happy") {
            if (isShareAppEnabled) {
                shareApp()
            } else {
                openPlayStoreRating()
            }
        } else {
            showZenDeskSupport()
        }
    }

    private fun openPlayStoreRating() {
        analytics.logHappyAction()
        // NO_HISTORY keeps the opened page off the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a separate task each time.
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        var intent: Intent
        try {
            // The market scheme is tried first. If no activity resolves it, startActivity throws
            // ActivityNotFoundException and the catch branch runs.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            intent.addFlags(flags)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store app can handle the market link, fall back to the web page
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.settings_rate_this_app_url)))
            intent.addFlags(flags)
            context.startActivity(intent)
        }
    }

    private fun showZenDeskSupport() {
        // The OK press is logged with the face screen it came from, for example screen "sad" with
        // name "ok".
        analytics.logOkAction(selectedFace!!)
        val intent = zenDeskManager.requestActivityBuilder(context, ZenDeskManager.Source.FEEDBACK)
        intent.show(context)
    }

    /**
     * Sets the first-screen texts and hides the follow-up views. The not-now button gets a zero
     * width and weight 2 so that it fills the button row while OK is gone.
     */
    private fun initViews() {
        findViewById<TextView>(ResourceIds.feedbackTitle).text = remoteConfigManager.getString("feedback_dialog_title")
        findViewById<Button>(ResourceIds.feedbackOk).text = remoteConfigManager.getString("feedback_dialog_ok")
        findViewById<Button>(ResourceIds.feedbackNotNow).text = remoteConfigManager.getString("feedback_dialog_not_now")
        // The ok button, icon and subtitle stay hidden until a face is picked
        val viewList = arrayOf<View>(
            findViewById<Button>(ResourceIds.feedbackOk),
            findViewById<ImageView>(ResourceIds.feedbackIcon),
            findViewById<TextView>(ResourceIds.feedbackSubtitle)
        )
        for (view in viewList) {
            view.visibility = View.GONE
        }
        findViewById<Button>(ResourceIds.feedbackOk).visibility = View.GONE
        findViewById<Button>(ResourceIds.feedbackNotNow).layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2F)
    }

    /**
     * This screen serves both sad and meh; only the icon differs. The meh icon is used when
     * selectedFace is "meh", and the sad icon otherwise.
     */
    private fun showNegativeState() {
        val viewList = arrayOf<View>(
            findViewById<LinearLayout>(ResourceIds.feedbackButtons),
            findViewById<ImageView>(ResourceIds.feedbackIcon),
            findViewById<TextView>(ResourceIds.feedbackSubtitle)
        )
        for (view in viewList) {
            view.visibility = View.VISIBLE
        }
        // Hiding the faces and showing OK turns the dialog into its second screen. The not-now
        // weight drops to 1 so it shares the row with OK.
        findViewById<LinearLayout>(ResourceIds.feedbackFaces).visibility = View.GONE
        findViewById<Button>(ResourceIds.feedbackOk).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.feedbackNotNow).layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
        findViewById<TextView>(ResourceIds.feedbackTitle).text = remoteConfigManager.getString("feedback_dialog_negative_title")
        findViewById<TextView>(ResourceIds.feedbackSubtitle).text = remoteConfigManager.getString("feedback_dialog_negative_subtitle")
        findViewById<Button>(ResourceIds.feedbackNotNow).text = remoteConfigManager.getString("feedback_dialog_dismiss")
        findViewById<ImageView>(ResourceIds.feedbackIcon).setImageDrawable(ContextCompat.getDrawable(context, if (selectedFace == "meh") R.drawable.ic_rate_smiley_meh_selected else R.drawable.ic_rate_smiley_sad_selected))
        analytics.logViewEvent(selectedFace!!)
    }

    /**
     * Mirrors showNegativeState, except that the title and subtitle depend on isShareAppEnabled.
     * This matches the action onOkClick will later take.
     */
    private fun showPositiveState() {
        val viewList = arrayOf<View>(
            findViewById<LinearLayout>(ResourceIds.feedbackButtons),
            findViewById<ImageView>(ResourceIds.feedbackIcon),
            findViewById<TextView>(ResourceIds.feedbackSubtitle)
        )
        for (view in viewList) {
            view.visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(ResourceIds.feedbackFaces).visibility = View.GONE
        findViewById<Button>(ResourceIds.feedbackOk).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.feedbackNotNow).layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
        if (isShareAppEnabled) {
            findViewById<TextView>(ResourceIds.feedbackTitle).text = remoteConfigManager.getString("feedback_share_app_title")
            findViewById<TextView>(ResourceIds.feedbackSubtitle).text = remoteConfigManager.getString("feedback_share_app_desc")
        } else {
            findViewById<TextView>(ResourceIds.feedbackTitle).text = remoteConfigManager.getString("feedback_dialog_positive_title")
            findViewById<TextView>(ResourceIds.feedbackSubtitle).text = remoteConfigManager.getString("feedback_dialog_positive_subtitle")
        }
        findViewById<Button>(ResourceIds.feedbackNotNow).text = remoteConfigManager.getString("feedback_dialog_dismiss")
        findViewById<ImageView>(ResourceIds.feedbackIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rate_smiley_happy_selected))
        analytics.logViewEvent("happy")
    }

    private fun shareApp() {
        ContactActions.shareText(context, context.getString(R.string.settings_share_this_app_title), context.getString(R.string.settings_share_this_app_body))
    }

    /**
     * Call order matters. findViewById works only after setContentView, and setSource and
     * initViews read fields that are assigned by the inject call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_faces)
        Injector.getComponent(context).inject(this)
        analytics.setSource(source)
        // With a transparent background and a match-parent size, only the layout's own drawing is
        // seen, across the whole window.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        initViews()
        findViewById<ImageButton>(ResourceIds.feedbackSad).setOnClickListener(onSadClick)
        findViewById<ImageButton>(ResourceIds.feedbackMeh).setOnClickListener(onMehClick)
        findViewById<ImageButton>(ResourceIds.feedbackHappy).setOnClickListener(onHappyClick)
        findViewById<Button>(ResourceIds.feedbackNotNow).setOnClickListener(onNotNowClick)
        findViewById<Button>(ResourceIds.feedbackOk).setOnClickListener(onOkClick)
    }

    /**
     * super.show must run first, because on the first show it triggers onCreate, which injects
     * analytics. The first-screen view is logged on every show, while the face screens are logged
     * by the show*State methods.
     */
    override fun show() {
        super.show()
        analytics.logViewEvent("faces")
    }
}
