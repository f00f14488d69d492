/*
 * Shows the screen that follows a finished call: a caller ID card, a row of post-call action
 * buttons, and either a dismiss button or a like/dislike survey, each with a progress bar that
 * closes the activity when it fills. The call identifier comes in through the fragment arguments
 * and is passed to the view model, whose three LiveData streams drive the screen. The first
 * non-null current call binds the caller ID card once, action-state updates set the buttons and
 * the survey or dismiss area, and post-call actions launch the contacts, SMS or dialer screens.
 * Button clicks go back to the view model. A global layout listener sizes the dismiss progress bar
 * from the dismiss button, and answering the survey clears that flag so the sizing runs again.
 */
package com.quavidex.client.callerid.ui.incallui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.InCallComponent
import com.quavidex.client.callerid.ui.BoolIds
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.InCallUIHandler.PostCallAction
import com.quavidex.client.callerid.ui.InCallUIHandler.PostCallAction.ADD_CONTACT
import com.quavidex.client.callerid.ui.InCallUIHandler.PostCallAction.BLOCK
import com.quavidex.client.callerid.ui.InCallUIHandler.PostCallAction.MESSAGE
import com.quavidex.client.callerid.ui.InCallUIHandler.PostCallAction.REDIAL
import com.quavidex.client.callerid.ui.InCallUIHandler.PostCallAction.REPORT
import com.quavidex.client.callerid.ui.InCallUIHandler.PostCallCallOptions
import com.quavidex.client.callerid.ui.InCallUIHandler.ReportSource
import com.quavidex.client.callerid.ui.IntIds
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.utils.ViewUtils

/**
 * Registers itself as the dismiss button's global layout listener and receives window insets from
 * its host activity.
 */
class InCallDisconnectedFragment : Fragment(), ViewTreeObserver.OnGlobalLayoutListener,
    InCallActivity.InsetsListener {
    /**
     * Created in onCreate and scoped to this fragment, so it is kept across configuration changes
     * of the fragment.
     */
    private lateinit var model: InCallViewModel
    /**
     * Nothing in this class assigns it. It must be set before onViewCreated, which writes its root
     * view and position, and before onResume and onPause call it.
     */
    lateinit var callerIdView: InCallCallerIdView

    /**
     * Makes sure the caller ID card is bound and the UI handler is notified only for the first
     * non-null call, even if currentCall emits again.
     */
    private var callerIdBound = false
    /**
     * Set on the first action-state emission so the delayed progress start is posted only once,
     * whatever later emissions arrive.
     */
    private var progressScheduled = false
    /**
     * Cleared by animateSurveyAway so the next layout pass copies the dismiss button size onto its
     * progress bar again.
     */
    private var layoutSized: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view model is created and before any view exists.
        InCallComponent.create(requireActivity().applicationContext)
            .injectInCallDisconnected(this)
        model = ViewModelProvider(this).get(InCallViewModel::class.java)
        // Registers the view model with the application context instead of the activity.
        model.registerListener(requireActivity().applicationContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_in_call_disconnected, container, false)

    /**
     * Called on every layout pass of the tree. The flag limits the copy to once per reset. For
     * example, a 320x120 button gives a 320x120 progress bar.
     */
    override fun onGlobalLayout() {
        if (layoutSized) {
            return
        }
        val progress = requireView().findViewById<ProgressBar>(ViewIds.dismissProgress)
        progress.layoutParams = progress.layoutParams.apply {
            width = requireView().findViewById<Button>(ViewIds.dismissButton).width
            height = requireView().findViewById<Button>(ViewIds.dismissButton).height
        }
        layoutSized = true
    }

    /**
     * Applies the system bar insets as padding on the background view, so content stays clear of
     * the status and navigation bars.
     */
    override fun onInsetsChanged(top: Int, bottom: Int) {
        val background = requireView().findViewById<View>(ViewIds.background)
        ViewUtils.setPaddingOrDefault(background, top = top, bottom = bottom)
    }

    override fun onPause() {
        super.onPause()
        // Called on each pause, matched by attach() in onResume.
        callerIdView.onUpdate()
    }

    override fun onResume() {
        super.onResume()
        callerIdView.attach()

        // Removing before adding keeps repeated onResume calls from registering this listener more
        // than once.
        requireView().findViewById<Button>(ViewIds.dismissButton).viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
        requireView().findViewById<Button>(ViewIds.dismissButton).viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setStatusBarLight(requireActivity(), lightMode = resources.getBoolean(BoolIds.lightStatusBar))

        // The caller ID view gets its root and offset before any observer can bind call data to
        // it.
        val callerIdViewRoot = requireView().findViewById<View>(ViewIds.callerId)
        callerIdView.rootView = callerIdViewRoot
        callerIdView.position = resources.getDimensionPixelOffset(DimenIds.callerIdPosition)

        // Null when the fragment was not created through newInstance. The null is still passed to
        // the view model calls below.
        val callTransactionId = arguments?.getString("EXTRA_CALL_IDENTIFIER")

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and do not reach into a missing view.
        model.currentCall.observe(viewLifecycleOwner) {
            onCallerIdChanged(it)
        }

        model.callActionState.observe(viewLifecycleOwner) {
            it?.let { onPostCallStateChanged(it) }
        }

        model.postCallAction.observe(viewLifecycleOwner) {
            it?.let { onPostCallActionOpenUi(it) }
        }

        // Subscribes only after all three observers exist, so the first emissions are handled.
        model.subscribeToCall(callTransactionId)

        requireView().findViewById<Button>(ViewIds.redial).setOnClickListener { view -> onRedialClick(view) }
        requireView().findViewById<Button>(ViewIds.message).setOnClickListener { view -> onMessageClick(view) }
        requireView().findViewById<Button>(ViewIds.addContact).setOnClickListener { view -> onAddContactClick(view) }
        requireView().findViewById<Button>(ViewIds.report).setOnClickListener { view -> onReportClick(view) }
        requireView().findViewById<Button>(ViewIds.block).setOnClickListener { view -> onBlockClick(view) }

        requireView().findViewById<Button>(ViewIds.dismissButton).setOnClickListener { view -> onCloseClick(view) }
        requireView().findViewById<ImageButton>(ViewIds.surveyLike).setOnClickListener { onSurveyLikeClick(it) }
        requireView().findViewById<ImageButton>(ViewIds.surveyDislike).setOnClickListener { onSurveyDislikeClick(it) }
        // Forces a layout pass so onGlobalLayout can size the dismiss progress bar.
        requireView().findViewById<Button>(ViewIds.dismissButton).requestLayout()

        model.selectCallForNumber(callTransactionId)
    }

    /**
     * Null calls are ignored. Later calls after the first binding change nothing on screen.
     */
    private fun onCallerIdChanged(callInfo: CallManager.CallInfo?) {
        if (!callerIdBound && callInfo != null) {
            // Attach one time on creation-only
            callerIdView.updateFromCallInfo(CallInfoProvider(callInfo))
            callerIdBound = true
            // Notify inCallHandler the screen just started
            HiyaCallerIdUi.inCallUiHandler.showUi(
                callInfo.phoneNumber,
                callInfo.callerIdWithSource,
                InCallUIHandler.UI.POST_CALL_SCREEN
            )
        }
    }

    /**
     * Each of the five actions is matched to its button and enabled only if callOptions.actions
     * contains it.
     */
    private fun onPostCallStateChanged(callOptions: PostCallCallOptions) {
        val buttonVisibilityMap: Map<PostCallAction, Button> = mapOf(
            REDIAL to requireView().findViewById(ViewIds.redial),
            MESSAGE to requireView().findViewById(ViewIds.message),
            ADD_CONTACT to requireView().findViewById(ViewIds.addContact),
            REPORT to requireView().findViewById(ViewIds.report),
            BLOCK to requireView().findViewById(ViewIds.block)
        )

        buttonVisibilityMap.forEach { (action, button) ->
            updateActionButton(button, callOptions.actions.contains(action))
        }

        // Exactly one of the dismiss area and the survey area is visible, chosen by showSurvey.
        ViewUtils.setVisible(requireView().findViewById(ViewIds.dismissWrapper), !callOptions.showSurvey)
        ViewUtils.setVisible(requireView().findViewById(ViewIds.surveyWrapper), callOptions.showSurvey)

        if (callOptions.showSurvey) {
            requireView().findViewById<TextView>(ViewIds.surveyText).text =
                callOptions.postCallSurveyOptions?.text.orEmpty()
        }

        // The options from the first emission are captured. After 500 ms they pick which bar fills
        // and for how long, and later emissions do not change this.
        if (!progressScheduled) {
            progressScheduled = true
            Handler(Looper.getMainLooper()).postDelayed({
                startDelayedProgress(callOptions)
            }, 500)
        }
    }

    private fun startDelayedProgress(callOptions: PostCallCallOptions) {
        // A null context means the fragment was detached during the 500 ms delay, so nothing is
        // animated.
        if (context == null) {
            return
        }
        // The survey case fills the survey bar with the survey duration; otherwise the dismiss bar
        // fills with the post-call duration. A null view falls through to animateProgress, which
        // then returns.
        val progressBar =
            if (callOptions.showSurvey) view?.findViewById<ProgressBar>(ViewIds.surveyProgress) else view?.findViewById<ProgressBar>(
                ViewIds.dismissProgress
            )
        val progressDuration =
            if (callOptions.showSurvey) resources.getInteger(IntIds.surveyDuration) else
                resources.getInteger(IntIds.postCallDuration)
        animateProgress(progressBar, progressDuration.toLong())
    }

    /**
     * Without a current call there is no number to act on, so the action is ignored.
     */
    private fun onPostCallActionOpenUi(action: PostCallAction) {
        val currentCall = model.currentCall.value ?: return
        when (action) {
            ADD_CONTACT -> {
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = ContactsContract.Contacts.CONTENT_TYPE
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The display name is added only when the caller ID carries one; the phone
                    // number is always added.
                    putExtra(ContactsContract.Intents.Insert.PHONE, currentCall.phoneNumber.number)
                    currentCall.callerIdWithSource?.callerId?.displayName
                        ?.also {
                            putExtra(ContactsContract.Intents.Insert.NAME, it)
                        }
                }
                // The activity is finished and then the new one is started. If no app can handle
                // the intent, nothing happens and the screen stays.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    requireActivity().finish()
                    requireActivity().startActivity(intent)
                }
            }
            MESSAGE -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The number is fully encoded. For example, "555 1234" becomes
                    // "smsto:555%201234".
                    data = Uri.parse("smsto:" + Uri.encode(currentCall.phoneNumber.number))
                }
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    requireActivity().finish()
                    requireActivity().startActivity(intent)
                }
            }
            REDIAL -> {
                val intent = Intent(Intent.ACTION_CALL).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The "+" is left unencoded so international numbers dial correctly. For
                    // example, "+1 555" becomes "tel:+1%20555".
                    data = Uri.parse("tel:" + Uri.encode(currentCall.phoneNumber.number, "+"))
                }
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    requireActivity().finish()
                    requireActivity().startActivity(intent)
                }
            }
            else -> Unit
        }
    }

    private fun animateSurveyAway(
        heartClick: View,
        heartOverlay: View,
        surveyDislikeWrapper: View
    ) {
        // Grow the selected option's background until it covers the survey area,
        // fade out the other option and show the follow-up text. After a delay the
        // survey slides away and the dismiss progress starts.
        val scaler = Math.max(
            2.5f * requireView().findViewById<ViewGroup>(ViewIds.surveyWrapper).height / heartClick.height,
            2.5f * requireView().findViewById<ViewGroup>(ViewIds.surveyWrapper).width / heartClick.width
        )

        // The overlay grows to 2.5 times the larger of the survey-to-button ratios. For example, a
        // 200x1000 survey and a 100x100 button give max(5, 25) = 25.
        heartOverlay
            .animate()
            .scaleX(scaler)
            .scaleY(scaler)
            .setDuration(300)
            .start()

        // The other option fades out in 100 ms, faster than the 300 ms growth.
        surveyDislikeWrapper.animate().alpha(0f).setDuration(100).start()
        // Swaps the question for the follow-up text from the latest action state, or an empty
        // string if there is none.
        requireView().findViewById<TextView>(ViewIds.surveyText).text =
            model.callActionState.value
                ?.postCallSurveyOptions
                ?.postActionText.orEmpty()
        requireView().findViewById<TextView>(ViewIds.surveyText).setTextColor(Color.WHITE)
        val duration = resources.getInteger(IntIds.surveyAnswerDelay).toLong()
        // The dismiss area is about to become visible again, so its progress bar must be resized
        // on the next layout pass.
        layoutSized = false

        requireView().findViewById<FrameLayout>(ViewIds.dismissWrapper).visibility = View.VISIBLE
        requireView().findViewById<Button>(ViewIds.dismissButton).requestLayout()
        // After the surveyAnswerDelay, the survey slides down by its own height and then the
        // dismiss progress starts.
        requireView().findViewById<FrameLayout>(ViewIds.surveyWrapper).animate()
            .translationY(requireView().findViewById<FrameLayout>(ViewIds.surveyWrapper).height.toFloat())
            .setStartDelay(duration)
            .withEndAction {
                startProgressAnimation(this)
            }
            .start()
    }

    /**
     * Works through the passed fragment's view. If that view is already gone, no progress starts
     * and the activity stays open.
     */
    private fun startProgressAnimation(inCallDisconnectedFragment: InCallDisconnectedFragment) {
        // Kicks off the progress bar that occurs during the show timeout period.
        val progressBar = inCallDisconnectedFragment.view?.findViewById<ProgressBar>(ViewIds.dismissProgress)
        progressBar?.let {
            animateProgress(it, inCallDisconnectedFragment.resources.getInteger(IntIds.postCallDuration).toLong())
        }
    }

    /**
     * A max of 1000 gives a smooth fill for any duration. For example, 5000 ms advances one unit
     * every 5 ms at a linear rate, from the bar's current progress up to 1000.
     */
    private fun animateProgress(progressBar: ProgressBar?, progressDuration: Long) {
        progressBar ?: return
        progressBar.max = 1000
        val progressAnimation =
            ObjectAnimator.ofInt(progressBar, "progress", 1000)
                .apply {
                    duration = progressDuration
                    interpolator = LinearInterpolator()
                    start()
                }

        progressAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit

            // Filling the bar closes the host activity. activity is null once the fragment is
            // detached, and then nothing happens.
            override fun onAnimationEnd(animator: Animator) {
                // Once the animation finishes, go ahead and dismiss the view.
                activity?.finish()
            }

            // A cancelled fill closes the activity too, so the screen does not stay open with a
            // stalled bar.
            override fun onAnimationCancel(animator: Animator) {
                // Once the animation is cancelled, go ahead and dismiss the view.
                activity?.finish()
            }

            override fun onAnimationRepeat(animator: Animator) = Unit
        })
    }

    /**
     * The clicked view is unused. Each action handler only passes the activity to the view model.
     */
    private fun onRedialClick(view: View) {
        model.redialCall(requireActivity())
    }

    private fun onMessageClick(view: View) {
        model.sendMessage(requireActivity())
    }

    private fun onAddContactClick(view: View) {
        model.addContact(requireActivity())
    }

    private fun onReportClick(view: View) {
        model.reportCall(requireActivity(), ReportSource.POST_CALL_ACTION)
    }

    private fun onBlockClick(view: View) {
        model.blockNumber(requireActivity())
    }

    /**
     * Closes the screen at once, without waiting for the progress bar.
     */
    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    private fun onSurveyLikeClick(view: View) {
        // The answer is recorded before the animation. The like background grows while the dislike
        // option fades.
        model.likeCallerId()
        // animate the selected like away
        animateSurveyAway(
            requireView().findViewById(ViewIds.surveyLike),
            requireView().findViewById(ViewIds.surveyLikeBack),
            requireView().findViewById(ViewIds.surveyDislikeWrapper)
        )
    }

    private fun onSurveyDislikeClick(view: View) {
        // Mirrors the like path: the dislike background grows and the like option fades.
        model.dislikeCallerId()
        animateSurveyAway(
            requireView().findViewById(ViewIds.surveyDislike),
            requireView().findViewById(ViewIds.surveyDislikeBack),
            requireView().findViewById(ViewIds.surveyLikeWrapper)
        )
    }

    private fun updateActionButton(button: Button, enable: Boolean) {
        button.isEnabled = enable

        // Report and block are identified by comparing the button with the views found by their
        // IDs. INVISIBLE keeps their space, so the other buttons do not shift.
        val isReportOrBlockButton = button == requireView().findViewById<View>(ViewIds.report) ||
            button == requireView().findViewById<View>(ViewIds.block)
        // Report and block buttons are hidden when not enabled; the others are dimmed.
        if (isReportOrBlockButton) {
            button.visibility = if (!enable) View.INVISIBLE else View.VISIBLE
        } else {
            button.visibility = View.VISIBLE
            button.alpha = if (enable) 1.0f else 0.5f
        }
    }

    companion object {

        /**
         * Stores the handle under the same key that onViewCreated reads back.
         */
        fun newInstance(handle: String): InCallDisconnectedFragment {
            return InCallDisconnectedFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_CALL_IDENTIFIER", handle)
                }
            }
        }
    }
}
