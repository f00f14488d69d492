/*
 * Routes a launch intent to the first screen the user should see. On creation it injects its
 * dependencies and observes nine one-shot events from SplashViewModel. The view model fetches
 * remote config and then emits a deep-link event. The activity tries the intent as a deep link
 * and, if that fails, asks the view model to choose a screen from the intent. Each later event
 * starts one destination: onboarding, main, call details, a report, an upsell or the
 * call-screener-disable screen. The order in onCreate matters: injection must come before the lazy
 * viewModel is first read, because the lazy block uses the injected factory.
 */
package com.quavidex.stingray.features.splash.presentation

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsActivity
import com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableActivity
import com.quavidex.stingray.features.onboarding.OnBoardingActivity
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity
import com.quavidex.stingray.ui.local.MainActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.quavidex.stingray.ui.submitreport.ReportActivity
import javax.inject.Inject
import app.viewmodel.ViewModelFactory

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var deepLinkingManager: DeepLinkingManager

    @Inject
    lateinit var featureFlagProvider: FlagState

    /**
     * Created on first access with the injected factory. It is first read in observeViewModel,
     * which runs after component.inject.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. RESULT_OK runs routing again with the current intent. Any
     * other result, such as backing out, closes the splash.
     */
    private val callScreenerDisableLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            viewModel.launchNextScreen(intent)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede observeViewModel. Reading the lazy viewModel before injection would touch
        // an uninitialized lateinit factory and throw.
        component.inject(this)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the dialog shown by handleNotificationPermissionState so it does not stay up
        // after this activity is gone.
        LoadingDialogManager.dismiss()
    }

    /**
     * All observers use this activity as lifecycle owner. Each handler acts only when take() on
     * the delivered wrapper returns non-null.
     */
    private fun observeViewModel() {
        viewModel.deepLinkEvent.observe(this) {
            handleDeepLinkState(it)
        }
        viewModel.onboardingEvent.observe(this) {
            handleOnboardingState(it)
        }
        viewModel.mainEvent.observe(this) {
            handleMainState(it)
        }
        viewModel.callLogDetailsReportEvent.observe(this) {
            handleCallLogReportState(it)
        }
        viewModel.callLogDetailsEvent.observe(this) {
            handleCallLogDetailsState(it)
        }
        viewModel.upsellEvent.observe(this) {
            handleUpsellState(it)
        }
        viewModel.callScreenerDisableEvent.observe(this) {
            handleCallScreenerDisableState(it)
        }
        viewModel.notificationPermissionEvent.observe(this) {
            handleNotificationPermissionState(it)
        }
        viewModel.cancelNotificationEvent.observe(this) {
            handleCancelNotificationState(it)
        }
    }

    /**
     * Deep links take priority. If handleIntent returns true, the deep link has been dispatched
     * and the splash just finishes. If it returns false, the view model chooses the screen from
     * the same intent.
     */
    private fun handleDeepLinkState(deepLinkState: OneTimeValue<Unit>?) {
        deepLinkState?.take()?.run {
            if (!deepLinkingManager.handleIntent(this@SplashActivity, intent)) {
                viewModel.launchNextScreen(intent)
            } else {
                finish()
            }
        }
    }

    private fun handleOnboardingState(onboardingState: OneTimeValue<Unit>?) {
        onboardingState?.take()?.run {
            openOnboarding()
        }
    }

    private fun handleMainState(mainState: OneTimeValue<Unit>?) {
        mainState?.take()?.run {
            finishWithMainActivity()
        }
    }

    private fun handleCallLogReportState(callLogReportState: OneTimeValue<CallLogItem>?) {
        callLogReportState?.take()?.run {
            // The item comes from the wrapper's value, while take() only decides whether to act.
            openCallLogWithReport(callLogReportState.value)
        }
    }

    private fun handleCallLogDetailsState(callLogDetailsState: OneTimeValue<CallLogItem>?) {
        callLogDetailsState?.take()?.run {
            openCallLogDetails(callLogDetailsState.value)
        }
    }

    private fun handleUpsellState(upsellState: OneTimeValue<Unit>?) {
        upsellState?.take()?.run {
            openSubscriptionUpsell()
        }
    }

    private fun handleCallScreenerDisableState(callScreeningDisableState: OneTimeValue<Unit>?) {
        callScreeningDisableState?.take()?.run {
            callScreenerDisableLauncher.launch(CallScreenerDisableActivity.newIntent(this@SplashActivity))
        }
    }

    private fun handleNotificationPermissionState(notificationState: OneTimeValue<Boolean>?) {
        notificationState?.take()?.run {
            // The Boolean carried by the event is passed to the loading dialog.
            LoadingDialogManager.show(this@SplashActivity, this)
        }
    }

    private fun handleCancelNotificationState(cancelNotificationState: OneTimeValue<Unit>?) {
        cancelNotificationState?.take()?.run {
            // Clears the notification posted under this fixed id when the chosen ScreenState asks
            // for it.
            NotificationManagerCompat.from(this@SplashActivity).cancel(7005)
        }
    }

    /**
     * Only the presence of SCROLL_TO_TOP is forwarded; its original value is not copied. setResult
     * runs before finish so a caller that started the splash for a result sees success.
     */
    private fun finishWithMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        if (this.intent.hasExtra("SCROLL_TO_TOP")) {
            intent.putExtra("SCROLL_TO_TOP", "")
        }
        setResult(Activity.RESULT_OK)
        startActivity(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later deep-link handling and launchNextScreen(intent) read
        // the newest one. Without this, getIntent would keep returning the first launch intent.
        // This does not start routing by itself.
        this.intent = intent
    }

    /**
     * Builds a synthetic back stack: the target's declared parents, then the target.
     * startActivities launches them together, so Back leads to a parent instead of out of the app.
     * The splash is not finished here.
     */
    private fun openCallLogDetails(callLogItem: CallLogItem) {
        val stackBuilder = TaskStackBuilder.create(this)
        if (featureFlagProvider.getDefaultFlag()) {
            stackBuilder.addParentStack(CallDetailsActivity::class.java)
            stackBuilder.addNextIntent(CallDetailsActivity.createIntent(this, callLogItem))
        } else {
            stackBuilder.addParentStack(ContactDetailActivity::class.java)
            stackBuilder.addNextIntent(ContactDetailActivity.createIntent(this, callLogItem))
        }
        stackBuilder.startActivities()
    }

    /**
     * Like openCallLogDetails, but with ReportActivity on top. For example, with the flag off the
     * stack ends ContactDetailActivity then ReportActivity, so Back from the report lands on that
     * contact's details.
     */
    private fun openCallLogWithReport(callLogItem: CallLogItem) {
        val stackBuilder = TaskStackBuilder.create(this)
        if (featureFlagProvider.getDefaultFlag()) {
            stackBuilder.addParentStack(CallDetailsActivity::class.java)
            stackBuilder.addNextIntent(CallDetailsActivity.createIntent(this, callLogItem))
            stackBuilder.addNextIntent(ReportActivity.newIntent(this, callLogItem.getPhone()))
        } else {
            stackBuilder.addParentStack(ContactDetailActivity::class.java)
            stackBuilder.addNextIntent(ContactDetailActivity.createIntent(this, callLogItem))
            stackBuilder.addNextIntent(ReportActivity.newIntent(this, callLogItem.getPhone()))
        }
        stackBuilder.startActivities()
    }

    private fun openSubscriptionUpsell() {
        // The Source value tells the upsell screen which entry point opened it.
        startActivity(SubscriptionUpsellActivity.newIntent(this, SubscriptionUpsellFragmentImpl.Source.POST_CALL_AUTO_BLOCK))
        finish()
    }

    private fun openOnboarding() {
        // The same flag chooses between two onboarding activities from different packages. Either
        // way the splash finishes afterwards.
        if (featureFlagProvider.getDefaultFlag()) {
            startActivity(OnBoardingActivity.createIntent(this))
        } else {
            startActivity(Intent(this, com.quavidex.stingray.ui.onboarding.OnBoardingActivity::class.java))
        }
        finish()
    }
}
