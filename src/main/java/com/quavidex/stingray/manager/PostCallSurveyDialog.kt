/*
 * A full-screen dialog with a transparent background that asks the user to like or dislike a
 * caller after a call, showing the caller's name and an optional avatar from PostCallSurveyInfo.
 * onCreate sets the layout, injects its fields and wires each button. show logs a view event, and
 * every click logs a user_prompt_action event before acting. Like and dislike swap the buttons for
 * a thank-you title and a dismiss button, while manage preferences, the dismiss button and a
 * background tap close the dialog.
 */
package com.quavidex.stingray.manager

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.UiUtils
import com.quavidex.stingray.util.ViewUtils
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import javax.inject.Inject
import app.viewmodel.Injector

class PostCallSurveyDialog(context: Context, private val postCallSurveyInfo: PostCallSurveyInfo) : Dialog(context) {

    @Inject lateinit var remoteConfig: RemoteConfigManager

    @Inject lateinit var analyticsManager: AnalyticsTracker

    // The views of R.layout.postcall_survey.
    private val postcall_survey_title: TextView get() = findViewById(R.id.postcall_survey_title)
    /**
     * Each of these properties calls findViewById again on every access, so they only resolve
     * after setContentView in onCreate.
     */
    private val postcall_survey_avatar: ImageView get() = findViewById(R.id.postcall_survey_avatar)
    private val postcall_survey_like_button: View get() = findViewById(R.id.postcall_survey_like_button)
    private val postcall_survey_dislike_button: View get() = findViewById(R.id.postcall_survey_dislike_button)
    private val postcall_survey_background_overlay: View get() = findViewById(R.id.postcall_survey_background_overlay)
    private val buttons: View get() = findViewById(R.id.buttons)
    private val dismiss: View get() = findViewById(R.id.dismiss)
    private val manageNotificationsPreferences: View get() = findViewById(R.id.manageNotificationsPreferences)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.postcall_survey)

        // Fills analyticsManager before any click handler can run, since the listeners are
        // attached further down in this method.
        Injector.get(context).inject(this)
        // The transparent window and match-parent size let the layout's overlay cover the whole
        // screen, so background taps reach postcall_survey_background_overlay.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The dismiss button starts hidden and only appears after a like or dislike.
        ViewUtils.setVisible(dismiss, false)
        // The title format string receives the caller's name as its argument.
        postcall_survey_title.text = context.getString(R.string.post_call_survey_survey, postCallSurveyInfo.name)

        // With a blank URL the avatar view keeps whatever the layout gives it.
        if (postCallSurveyInfo.avatarUrl.isNotBlank()) {
            UiUtils.loadImage(postCallSurveyInfo.avatarUrl, postcall_survey_avatar, R.dimen.post_call_survey_avatar_size, null, null)
        }

        manageNotificationsPreferences.setOnClickListener { onManagePreferencesClick(it) }
        dismiss.setOnClickListener { onDismissClick(it) }
        postcall_survey_like_button.setOnClickListener { onLikeClick(it) }
        postcall_survey_dislike_button.setOnClickListener { onDislikeClick(it) }
        postcall_survey_background_overlay.setOnClickListener { onBackgroundDismissClick(it) }
    }

    override fun show() {
        super.show()

        // Dialog.show runs onCreate on first display before returning, so injection has happened
        // by this point. has_avatar uses the same blank check as onCreate.
        analyticsManager.logEventWithMap("user_prompt_view", mapOf(
                "name" to "post_call_survey",
                "has_avatar" to postCallSurveyInfo.avatarUrl.isNotBlank()
        ))
    }

    private fun onManagePreferencesClick(view: View) {
        analyticsManager.logEventWithParameters("user_prompt_action",
                Parameters.Builder.create()
                        .action("manage_preferences")
                        .screen("post_call_survey")
                        .build()
        )
        // Preferences are opened first, and then the dialog closes.
        ContactActions.openManagePreferences(context)
        dismiss()
    }

    private fun onDismissClick(view: View) {
        // Shares the action "dismiss" with the background tap, and the location "button" tells the
        // two apart.
        analyticsManager.logEventWithParameters("user_prompt_action",
                Parameters.Builder.create()
                        .action("dismiss")
                        .screen("post_call_survey")
                        .location("button")
                        .build()
        )
        dismiss()
    }

    private fun onLikeClick(view: View) {
        analyticsManager.logEventWithParameters("user_prompt_action",
                Parameters.Builder.create()
                        .action("like")
                        .screen("post_call_survey")
                        .build()
        )
        // The dialog stays open, and the user closes it with the now visible dismiss button or by
        // tapping the background.
        ViewUtils.setVisible(buttons, false)
        ViewUtils.setVisible(dismiss, true)
        ViewUtils.setVisible(manageNotificationsPreferences, false)
        postcall_survey_title.text = context.getString(R.string.post_call_survey_thanks)
    }

    private fun onDislikeClick(view: View) {
        analyticsManager.logEventWithParameters("user_prompt_action",
                Parameters.Builder.create()
                        .action("dislike")
                        .screen("post_call_survey")
                        .build()
        )
        // Produces the same thank-you state as a like, and only the logged action differs.
        ViewUtils.setVisible(buttons, false)
        ViewUtils.setVisible(dismiss, true)
        ViewUtils.setVisible(manageNotificationsPreferences, false)
        postcall_survey_title.text = context.getString(R.string.post_call_survey_thanks)
    }

    private fun onBackgroundDismissClick(view: View) {
        analyticsManager.logEventWithParameters("user_prompt_action",
                Parameters.Builder.create()
                        .action("dismiss")
                        .screen("post_call_survey")
                        .location("background")
                        .build()
        )
        dismiss()
    }
}
