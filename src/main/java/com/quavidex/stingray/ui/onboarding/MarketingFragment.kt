/*
 * Runs the privacy and terms onboarding screen: it fills title, subtitle, body and button text
 * from remote config and lets the start button work only while the agreement checkbox is ticked. A
 * start click hands control to OnboardingPresenter, which calls back through the MarketingView
 * methods here (dialer-role check, permission request, permission screen, layout visibility,
 * done). Results from the dialer-role launcher, the permission-screen launcher and runtime
 * permission requests are passed back to the presenter. Links in the HTML texts are rebuilt as
 * colored clickable spans that log an analytics event and then open the URL.
 */
package com.quavidex.stingray.ui.onboarding

import android.animation.Animator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResult
import butterknife.ButterKnife
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.setting.DebugActivity
import com.quavidex.stingray.util.ActivityUtils
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.StringExt
import com.quavidex.stingray.util.ViewUtils
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import app.permission.contract.IntentResultContract
import javax.inject.Inject
import app.logging.Logger2
import onboarding.MarketingView

class MarketingFragment : BaseFragment(), MarketingView {

    /**
     * Both launchers are registered as property initializers, so registration happens while the
     * fragment is being constructed, before it is created, as the AndroidX result API requires.
     */
    private val permissionLauncher = registerForActivityResult(IntentResultContract() ) { result -> onPermissionResult(result) }

    private val defaultDialerLauncher = registerForActivityResult(IntentResultContract() ) { result -> onDefaultDialerResult(result) }

    /**
     * Mirrors the last checkbox state and is set before any animation starts. onStartClicked
     * checks it, so clicks are ignored while unchecked even if the button is still fading out. It
     * starts as true, so clicks work until the checkbox is first toggled.
     */
    private var startButtonEnabled = true

    @Inject lateinit var marketingPresenter: OnboardingPresenter

    @Inject lateinit var analyticsManager: AnalyticsTracker

    @Inject lateinit var analyticsUserFlagsManager: AnalyticsUserFlagsManager

    @Inject lateinit var rxEventBus: StickyEventBus

    @Inject lateinit var remoteConfigManager: RemoteConfigManager

    @Inject lateinit var defaultDialerManager: CallerIdOverlayManager

    @Inject lateinit var permissionHandler: PermissionHelper

    @Inject lateinit var experimentManager: ExperimentManager

    @Inject lateinit var appSettingsManager: PrefSettings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_marketing_privacy, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val startButton = view.findViewById<View>(ResourceIds.startButton) as Button
        startButton.setOnClickListener { clicked -> this.onStartClicked(clicked) }
        val agreeCheckbox = view.findViewById<View>(ResourceIds.agreeCheckbox) as CheckBox
        agreeCheckbox.setOnCheckedChangeListener { buttonView, isChecked -> this.onAgreeChecked(buttonView, isChecked) }

        val agreeText = view.findViewById<View>(ResourceIds.agreeText) as TextView
        // The terms-of-use URL comes from remote config and the privacy URL from resources.
        // handleLinkClick compares against the same remote-config value to tell the two links
        // apart.
        agreeText.setLinkText(
            getString(
                R.string.agree_terms_and_data,
                remoteConfigManager.getString("settings_terms_of_use_url"),
                getString(R.string.settings_privacy_url)
            ), R.color.marketing_tnc_accept_text
        )

        startButton.text = remoteConfigManager.getString("marketing_button_text")
        val titleLabel = view.findViewById<View>(ResourceIds.titleLabel) as TextView
        titleLabel.text = remoteConfigManager.getString("onboarding_privacy_title")
        val subTitle = view.findViewById<View>(ResourceIds.subTitle) as TextView
        subTitle.text = remoteConfigManager.getString("onboarding_privacy_subtitle")
        // The remote-config body is a format template whose argument is the privacy URL.
        val textDetails = String.format(
            remoteConfigManager.getString("onboarding_privacy_body"),
            getString(R.string.settings_privacy_url)
        )
        val bodyText = view.findViewById<View>(ResourceIds.bodyText) as TextView
        bodyText.text = textDetails
        bodyText.setLinkText(textDetails, R.color.marketing_tnc_accept_text)

        // The logo's long-press shortcut to the debug screen exists only in debug builds.
        if (ActivityUtils.isDebugBuild(requireContext())) {
            val welcomeLogo = view.findViewById<View>(ResourceIds.welcomeLogo) as ImageView
            welcomeLogo.setOnLongClickListener { onLogoLongClick(it) }
        }
    }


    override fun onResume() {
        super.onResume()
        marketingPresenter.onStop()
    }

    /**
     * Injection must come before the presenter is touched, and assigning the view lets presenter
     * callbacks reach this fragment. The tutorial_begin event is logged every time onCreate runs,
     * including after recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        marketingPresenter.view = this
        analyticsManager.logEvent("tutorial_begin")
    }


    override fun checkDefaultDialer() {
        // When this returns false, the presenter handles the default-phone-app choice at once.
        // Otherwise the same handler runs later from onDefaultDialerResult.
        if (!defaultDialerManager.requestDialerRoleWithLauncher(defaultDialerLauncher)) {
            marketingPresenter.handleDefaultPhoneAppChoice()
        }
    }

    override fun getApp(): Application {
        return requireActivity().application
    }


    override fun done() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun ensurePermissions() {
        // When phone permissions are missing, the optional permission set is requested with code
        // 6003, and the answer arrives through onRequestPermissionsResult and goes to the
        // presenter. When they are already granted, the caller ID style is enabled directly.
        if ( !permissionHandler.hasPhonePermissions()) {
            permissionHandler.requestMissingPermissions(
                requireActivity(), this,
                PermissionHelper.getOptionalPermissions(), 6003
            )
            analyticsManager.logEventWithParameters(
                "user_prompt_view",
                Parameters.Builder().screen("permission_prompt").element("required_permission").build()
            )
        } else {
            marketingPresenter.enableCallerIdStyle()
        }
    }

    override fun launchPermissionScreen() {
        permissionLauncher.launch(PermissionFragment.newIntent(context))
    }

    override fun setLayoutVisible(visible: Boolean) {
        // The fragment's view is null once it has been destroyed, and then this call does nothing.
        val mainLayout = view?.findViewById<FrameLayout>(ResourceIds.mainLayout)
        if (mainLayout != null) {
            ViewUtils.setVisible(mainLayout, visible)
        }
    }

    private fun setStartButtonEnabled(enabled: Boolean) {
        startButtonEnabled = enabled
        val button = requireView().findViewById<View>(ResourceIds.startButton) as Button
        // Enabling makes the button visible at once so the reveal can be seen. Disabling leaves it
        // visible until the shrinking animation ends or is cancelled. A circular reveal cannot run
        // on a detached view, so in that case visibility is set directly and the situation is
        // logged as an error.
        if (button.isAttachedToWindow) {
            animateButtonReveal(enabled)
            if (enabled) {
                button.visibility = View.VISIBLE
            }
        } else {
            setStartButtonVisibility(enabled) // Fallback in case the view is not attached to window yet
            Logger2.e(IllegalStateException("getStartedButton is not correctly attached to window"))
        }
    }

    private fun animateButtonReveal(enabled: Boolean) {
        val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Both end and cancel apply the final visibility, so an interrupted animation still
            // leaves the button in the state matching the checkbox.
            override fun onAnimationEnd(animation: Animator) {
                setStartButtonVisibility(enabled)
            }

            override fun onAnimationCancel(animation: Animator) {
                setStartButtonVisibility(enabled)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        }
        val button = requireView().findViewById<View>(ResourceIds.startButton) as Button
        // The circle is centered on the button's top-left corner, and its radius goes from 0 to
        // the width when enabling and back to 0 when disabling. For a button 300 px wide, the
        // radius runs 0 → 300.
        val anim: Animator = ViewAnimationUtils.createCircularReveal(
            button, 0, 0,
            if (enabled) 0.0f else button.width.toFloat(), if (enabled) button.width.toFloat() else 0.0f,
        )
        anim.addListener(animatorListener)
        anim.start()
    }

    private fun setStartButtonVisibility(enabled: Boolean) {
        val button = requireView().findViewById<View>(ResourceIds.startButton) as Button
        button.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        marketingPresenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * The result contents are ignored, and the presenter proceeds whatever the user chose before
     * the analytics user flags are published.
     */
    private fun onDefaultDialerResult(result: ActivityResult?) {
        marketingPresenter.handleDefaultPhoneAppChoice()
        analyticsUserFlagsManager.publishFlags()
    }

    private fun onPermissionResult(result: ActivityResult) {

        // Only RESULT_OK enables the caller ID style, and any other result leaves the flow waiting
        // here.
        if (result.resultCode == Activity.RESULT_OK) {
            marketingPresenter.enableCallerIdStyle()
            return
        }
    }

    private fun onStartClicked(view: View) {
        if (startButtonEnabled) {
            // The enabled setting is switched on before the presenter starts and is written only
            // when it is currently off.
            if (!appSettingsManager.isEnabled) {
                appSettingsManager.isEnabled = true
            }
            marketingPresenter.start()
        }
    }

    private fun onAgreeChecked(button: CompoundButton?, isChecked: Boolean) {
        setStartButtonEnabled(isChecked)
    }

    /**
     * Returning true consumes the long-press so no other click handling follows.
     */
    private fun onLogoLongClick(view: View): Boolean {
        startActivity(Intent(activity, DebugActivity::class.java))
        return true
    }

    private fun TextView.setLinkText(text: String, @ColorRes color: Int) {
        val originalText = StringExt.fromHtml(text)
        val spannable = SpannableStringBuilder(originalText)
        // Each HTML link is replaced in three steps: a ClickableSpan and a color span are added
        // over its exact range and flags, and then the original URLSpan is removed. The range must
        // be read before removal, because a removed span no longer reports a start or end in the
        // spannable.
        val originalSpans = spannable.getSpans(0, originalText.length, URLSpan::class.java)
        for (span in originalSpans) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = span.url
                    // The captured URLSpan object keeps its URL after removal, so analytics are
                    // logged first and the link opens afterwards.
                    handleLinkClick(url)
                    ContactActions.openUrl(requireActivity(), span.url)
                }
            }, spannable.getSpanStart(span), spannable.getSpanEnd(span), spannable.getSpanFlags(span))

            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)),
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span),
                spannable.getSpanFlags(span)
            )

            spannable.removeSpan(span)
        }
        setText(spannable)
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Every link tap logs the same onboard_action event with action onboard_get_started, and only
     * the element name varies.
     */
    private fun handleLinkClick(url: String) {
        val builder = Parameters.Builder()
        // Any URL other than the remote-config terms-of-use URL is logged as data_policy_link.
        if (remoteConfigManager.getString("settings_terms_of_use_url") == url) {
            builder.element("terms_of_service_link")
        } else {
            builder.element("data_policy_link")
        }

        analyticsManager.logEventWithParameters(
            "onboard_action",
            builder.action("onboard_get_started").build()
        )
    }

    companion object {
        /**
         * Wraps this fragment in a SinglePanelFragmentActivity. OnBoardingActivity launches it for
         * result, and done() later returns RESULT_OK through it.
         */
        fun newIntent2(context: Context): Intent {
            return SinglePanelFragmentActivity.createIntent(context, null, MarketingFragment::class.java)
        }
    }
}
