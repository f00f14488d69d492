/*
 * Hosts the onboarding sequence, with OnBoardingPresenter deciding which step comes next and
 * calling the launch methods here. All steps except the main screen start through one result
 * launcher. A RESULT_OK from any of them advances to the next step, and any other result cancels
 * the flow. Error events from the event bus are shown as dialogs, and confirming one passes the
 * error type back to the presenter.
 */
package com.quavidex.stingray.ui.onboarding

import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.quavidex.marlin.exception.ApiErrorType
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.common.error.ErrorAlertDialog
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper
import com.quavidex.stingray.ui.local.MainActivity
import com.quavidex.stingray.ui.local.incall.InCallUIPromotionActivity
import com.quavidex.stingray.ui.premium.SelectExpireActivity
import com.quavidex.stingray.ui.premium.SoftPaywallActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.quavidex.stingray.util.RxEventBus
import app.permission.contract.IntentResultContract
import events.ErrorEvent
import javax.inject.Inject
import app.onboarding.OnBoardingPresenter
import onboarding.OnBoardingView

class OnBoardingActivity : BaseActivity(), OnBoardingView, ErrorAlertDialog.Listener {

    @Inject lateinit var uiErrorHandlingHelper: ErrorHandlingHelper

    @Inject lateinit var onBoardingPresenter: OnBoardingPresenter

    @Inject lateinit var rxEventBus: RxEventBus

    @Inject lateinit var analyticsManager: AnalyticsTracker

    /**
     * This launcher is shared by every launch method below, so each step's result is interpreted
     * the same way by onDialerRoleResult.
     */
    private val activityLauncher = registerForActivityResult(IntentResultContract() ) { result -> onDialerRoleResult(result) }


    private fun onDialerRoleResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK)
            onBoardingPresenter.showNextStep()
        else {
            onBoardingPresenter.cancelFlow()
        }
    }

    /**
     * The view is set and error events are subscribed to before the first step starts, so any
     * error posted once the flow begins already has a subscriber. showNextStep runs again whenever
     * onCreate runs, including after recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        onBoardingPresenter.view = this
        subscribeErrors()
        onBoardingPresenter.showNextStep()
    }

    fun subscribeErrors() {
        // The error subscription is added to the activity's disposables and is driven by its
        // lifecycle events.
        disposables.add((uiErrorHandlingHelper.showErrorDialog(
            rxEventBus, lifecycleEvents(),
            supportFragmentManager, localClassName, ErrorEvent::class.java
        )))
    }

    override fun onErrorConfirmed(apiErrorType: ApiErrorType) {
        onBoardingPresenter.onApiError(apiErrorType)
    }

    override fun cancel() {
        finish()
    }

    override fun launchSubscriptionUpsell() {
        activityLauncher.launch(
            SubscriptionUpsellActivity.newIntent(
                this,
                SubscriptionUpsellFragmentImpl.Source.PAYWALL
            )
        )
    }

    override fun launchPermissionsOnboarding() {
        activityLauncher.launch(PermissionsOnBoardingActivity.newIntent(this))
    }

    override fun launchSoftPaywall() {
        activityLauncher.launch(SoftPaywallActivity.createIntent(this))
    }

    override fun launchPermissions() {
        activityLauncher.launch(PermissionFragment.newIntent(this))
    }

    override fun launchSelectExpire() {
        activityLauncher.launch(SelectExpireActivity.createIntent(this))
    }

    /**
     * MainActivity is started directly rather than through the launcher, so no result comes back
     * and this activity is not finished here.
     */
    override fun launchMain() {
        MainActivity.start(this)
    }

    override fun launchInCallPromotion() {
        activityLauncher.launch(InCallUIPromotionActivity.createIntent(this))
    }

    override fun launchMarketing() {
        activityLauncher.launch(MarketingFragment.newIntent2(this))
    }
}
