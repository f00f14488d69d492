/*
 * Shows a full-screen survey prompt with two buttons. The open button passes url to
 * ContactActions.openUrl and then dismisses the dialog; the close button only dismisses. As in the
 * feedback faces dialog, the window is transparent and stretched to match its parent, so only the
 * layout's own drawing is seen.
 */
package app.feedback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.util.ContactActions
import com.webascender.callerid.R

class SurveyDialog(context: Context, private val url: String) : Dialog(context) {

    /**
     * The url is opened first, while the dialog's context is still in use, and the dialog is
     * dismissed afterwards.
     */
    private val onOpenSurveyClick = View.OnClickListener {
        ContactActions.openUrl(context, url)
        dismiss()
    }

    private val onCloseSurveyClick = View.OnClickListener {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_survey)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // Listeners are attached only after setContentView, because the buttons exist only once
        // the layout is set.
        findViewById<Button>(ResourceIds.surveyOpen).setOnClickListener(onOpenSurveyClick)
        findViewById<Button>(ResourceIds.surveyClose).setOnClickListener(onCloseSurveyClick)
    }

}
