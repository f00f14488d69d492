/*
 * Handles the block and not-spam actions of the post-call notification. Block asks
 * BlockListManager to block the full number for the current user, then shows a toast and posts a
 * RefreshCallLogEvent limited to block status. Not-spam sends a user report and clears the spam
 * status at the same time. Both requests run asynchronously and dispose their own subscription
 * when they end, while the analytics event is logged at once. Every broadcast then dismisses
 * notification 7005 and clears the sync count and token.
 */
package com.quavidex.stingray.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.di.ServiceInjector
import app.spam.SpamReportChecker
import app.logging.Logger2 as Logger
import app.viewmodel.AppSchedulers
import app.viewmodel.EventTransformer
import app.viewmodel.Injector
import com.google.common.collect.Lists
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.BlockListManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.UserReportSender
import com.quavidex.stingray.ui.customblock.ManualBlockDialog
import com.quavidex.stingray.util.PhoneNumberFormatter2 as PhoneNumberFormatter
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.analytics.Parameters
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.webascender.callerid.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import retrofit2.Response

class PostCallNotificationActionReceiver : BroadcastReceiver() {

    @Inject
    lateinit var customBlockManager: BlockListManager

    @Inject
    lateinit var userFeedbackManager: UserReportSender

    @Inject
    lateinit var userReportsExperiment: SpamReportChecker

    @Inject
    lateinit var userAccountManager: AccountManager

    @Inject
    lateinit var appSettingsManager: PrefSettings

    @Inject
    lateinit var rxEventBus: RxEventBus

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Assigned on each block request and disposed from that request's own terminate hook; the
     * receiver keeps no other handle on the work.
     */
    private lateinit var blockDisposable: Disposable

    private lateinit var notSpamDisposable: Disposable

    private var appComponent: ServiceInjector? = null

    override fun onReceive(context: Context, intent: Intent) {
        initAppComponent(context)
        appComponent?.injectPostCallNotificationActionReceiver(this);

        val paramsBuilder = Parameters.Builder().setSection("notification").setSource("notification_action")
        // A missing phone extra becomes an empty string, which is still passed to the block or
        // report call.
        val phone = intent.getStringExtra("NOTIFICATION_ITEM_PHONE") ?: ""

        val action = intent.action
        if (action != null) {
            when (action) {
                "block_action" -> {
                    // The lambda runs for any emitted Response, whatever its HTTP status, because
                    // onBlockSuccess ignores the response; only an error signal skips it.
                    addToBlockList(phone) {
                        Toast.makeText(context,
                                context.getString(R.string.added_to_blacklist, PhoneNumberFormatter.format(phone)),
                                Toast.LENGTH_LONG)
                                .show()
                        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
                    }
                    paramsBuilder.setType("notification_block")
                    analyticsManager.logEventWithParameters("user_prompt_action", paramsBuilder.build())
                }

                "no_spam_action" -> {
                    reportNotSpam(phone)
                    paramsBuilder.setType("no_spam")
                    analyticsManager.logEventWithParameters("user_prompt_action", paramsBuilder.build())
                }
            }
        }


        // Runs even when the action is null or unrecognized, and before either asynchronous
        // request has finished.
        NotificationManagerCompat.from(context).cancel(7005)
        resetAppSettings()
    }

    open fun initAppComponent(context: Context) {
        if (appComponent == null)
            appComponent = Injector.getAppComponent(context)
    }

    private fun addToBlockList(phone: String, successCallback: () -> Unit) {
        // The number is sent as a single-element list of type FULL_NUMBER under the current user's
        // id.
        blockDisposable = customBlockManager.blockNumbers(userAccountManager.getUserId(),
                Lists.newArrayList(phone),
                ManualBlockDialog.ManualDialogType.FULL_NUMBER)
                .compose(EventTransformer())
                .doAfterTerminate { disposeBlock(this) }
                .subscribe({ response -> onBlockSuccess(successCallback, response) }) { throwable -> onBlockError(throwable) }
    }

    private fun disposeBlock(receiver: com.quavidex.stingray.notification.PostCallNotificationActionReceiver) {
        receiver.blockDisposable.dispose()
    }

    private fun onBlockSuccess(successCallback: () -> Unit, response: Response<*>) {
        successCallback.invoke()
    }

    private fun onBlockError(throwable: Throwable) {
        Logger.error(throwable, "Failed to add new block list item")
    }

    private fun reportNotSpam(phone: String) {
        // mergeArray runs both sources at once and completes only after both complete.
        // ignoreElements drops the report's emitted items, and the first error from either source
        // ends the merge and reaches onNotSpamError.
        notSpamDisposable = Completable.mergeArray(
                userFeedbackManager.sendUserReport(phone).ignoreElements(),
                userReportsExperiment.clearSpamStatus(phone)
        )
                .compose(AppSchedulers.completableTransformer())
                .doAfterTerminate { disposeNotSpam(this) }
                .subscribe({ onNotSpamReported() }) { throwable -> onNotSpamError(throwable) }
    }

    private fun disposeNotSpam(receiver: com.quavidex.stingray.notification.PostCallNotificationActionReceiver) {
        receiver.notSpamDisposable.dispose()
    }

    /**
     * A successful report needs no follow-up; only failures are logged.
     */
    private fun onNotSpamReported() {
    }

    private fun onNotSpamError(throwable: Throwable) {
        Logger.error(throwable, "Failed to report as not spam")
    }

    /**
     * The same two writes as resetPromptState in NotificationLaunchActivity, run after every
     * action broadcast.
     */
    private fun resetAppSettings() {
        appSettingsManager.setSyncCount(0)
        appSettingsManager.setToken("")
    }

}
