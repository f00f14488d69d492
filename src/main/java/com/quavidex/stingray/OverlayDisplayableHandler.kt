/*
 * Connects the callbacks of a caller-ID and in-call UI layer to the app's user settings,
 * experiments, remote config, analytics, blocklist, spam reporting and caller-ID cache. The
 * per-direction settings decide whether anything is shown. Experiment membership and remote-config
 * strings then shape the display options and the in-call and post-call options. User actions
 * become analytics events, an asynchronous block request or a blocking spam-report submission.
 * Caller-ID results are published on the shared RxEventBus and cached. Most collaborators arrive
 * as dagger.Lazy and are only created on their first get() call.
 */
package com.quavidex.stingray

import timber.log.Timber
import android.content.Context
import com.quavidex.client.callerid.ui.CallScreener
import com.quavidex.client.callerid.ui.Displayable
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.Termination
import com.quavidex.client.model.VerificationStatus
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.BlockListManager
import com.quavidex.stingray.manager.CallInfoMatcher
import com.quavidex.stingray.manager.CallLogLabels
import com.quavidex.stingray.manager.CallerIdRepository
import com.quavidex.stingray.manager.DataSourceIngestingAgent
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.ExperimentManager.Experiment
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.SpamReportManager
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.SpamReportItem
import com.quavidex.stingray.ui.customblock.ManualBlockDialog
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.analytics.Parameters
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.notification.CallerIdPremiumFilter
import app.translation.ReportCategory
import app.callerid2.isHighRisk
import retrofit2.Response
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Each Displayable, CallScreener and InCallUIHandler callback is answered from the injected
 * managers. The only state this class creates itself is the CallInfoMatcher. The block
 * subscription is added to a CompositeDisposable supplied by the caller, so disposing that
 * container cancels a block request that is still pending.
 */
class OverlayDisplayableHandler(
    context: Context,
    analyticsManagerLazy: dagger.Lazy<AnalyticsTracker>,
    eventProfileManagerLazy: dagger.Lazy<CallerIdRepository>,
    presenterHelperLazy: dagger.Lazy<CallerIdPremiumFilter>,
    premiumManager: PremiumManager,
    deviceUserInfoManager: UserSettingsManager,
    agentLazy: dagger.Lazy<DataSourceIngestingAgent>,
    rxEventBus: RxEventBus,
    compositeDisposable: CompositeDisposable,
    lazyExperimentManager: dagger.Lazy<ExperimentManager>,
    lazyCustomBlockManager: dagger.Lazy<BlockListManager>,
    lazyUserAccountManager: dagger.Lazy<AccountManager>,
    spamReportManager: dagger.Lazy<SpamReportManager>,
    remoteConfigManager: RemoteConfigManager
) : Displayable, CallScreener, InCallUIHandler {
    private val context: Context
    private val analyticsManagerLazy: dagger.Lazy<AnalyticsTracker>
    private val eventProfileManagerLazy: dagger.Lazy<CallerIdRepository>
    private val presenterHelperLazy: dagger.Lazy<CallerIdPremiumFilter>
    private val premiumManager: PremiumManager
    private val deviceUserInfoManager: UserSettingsManager
    private val agentLazy: dagger.Lazy<DataSourceIngestingAgent>
    private val rxEventBus: RxEventBus
    private val compositeDisposable: CompositeDisposable
    private val lazyExperimentManager: dagger.Lazy<ExperimentManager>
    private val customBlockManagerLazy: dagger.Lazy<BlockListManager>
    private val userAccountManagerLazy: dagger.Lazy<AccountManager>
    private val spamReportManagerLazy: dagger.Lazy<SpamReportManager>
    private val remoteConfigManager: RemoteConfigManager
    /**
     * Built once in init and reused by every getPostCallOptions call for this handler.
     */
    private val callInfoMatcher: CallInfoMatcher
    private val isDirectionEnabled: (EventDirection) -> Boolean
        /**
         * The getter builds a new lambda on each access, and that lambda reads the setting only
         * when invoked. A change to the incoming or outgoing toggle therefore applies to the very
         * next check, with no cached value. The when has no else branch, so these two branches
         * cover every EventDirection.
         */
        private get() = { direction ->
            when (direction) {
                EventDirection.INCOMING -> deviceUserInfoManager.isIncomingEnabled(context)
                EventDirection.OUTGOING -> deviceUserInfoManager.isOutgoingEnabled(context)
            }
        }

    /**
     * Raised by displayCallerId for SPAM or FRAUD callers. The handler does not consume this event
     * itself; listeners elsewhere subscribe to the bus.
     */
    private fun onCallFlagged() {
        Timber.tag("GalreNixLog")
            .d("OverlayDisplayableHandler onCallFlagged()")
        rxEventBus.publish(CallFlaggedEvent())
    }

    /**
     * Raised by displayCallerId only for BUSINESS or PERSON callers that are not SPAM or FRAUD, so
     * one display never raises both events.
     */
    private fun onCallIdentified() {
        Timber.tag("GalreNixLog")
            .d("OverlayDisplayableHandler onCallIdentified()")
        rxEventBus.publish(CallIdentifiedEvent())
    }

    /**
     * Only records that a caller ID was shown; the caller ID and the options are logged to Timber
     * but do not reach analytics. It fires even when cidSource is null.
     */
    override fun updateDisplay(
        cidSource: CallerIdWithSource?,
        displayOptions: Displayable.DisplayOptions
    ) {
        Timber.tag("GalreNixLog")
            .d("OverlayDisplayableHandler onCallerIdShown($cidSource, $displayOptions)")
        analyticsManagerLazy.get()
            .logEvent("caller_id_shown")
    }

    /**
     * Depends only on the direction toggle: an incoming call with incoming disabled returns false,
     * whatever the number is.
     */
    override fun shouldDisplayNumber(
        number: PhoneNumber,
        direction: EventDirection
    ): Boolean {
        if (!isDirectionEnabled.invoke(direction)) {
            return false
        }
        return true
    }

    /**
     * Returns true for every number and direction, so filtering happens only in
     * shouldDisplayNumber, shouldOverrideDisplay and shouldDisplayForDirection.
     */
    override fun shouldDisplayCallerId(
        number: PhoneNumber,
        direction: EventDirection
    ): Boolean {
        return true
    }

    /**
     * Passes the disposition through unchanged; only the silence flag is decided here, from
     * isDialerEnabled.
     */
    override fun screenCall(
        number: PhoneNumber,
        callDisposition: CallDisposition,
        cidSource: CallerIdWithSource?
    ): CallScreener.CallScreenerResponse {
        return CallScreener.CallScreenerResponse(
            callDisposition = callDisposition,
            silence = deviceUserInfoManager.isDialerEnabled()
        )
    }

    override fun submitReport(
        number: PhoneNumber,
        cidSource: CallerIdWithSource?,
        category: ReportCategory,
        comment: String,
        reportSource: InCallUIHandler.ReportSource
    ): Boolean {
        // Logged before the try block, so this analytics event is recorded even when the
        // submission later throws or times out. The origin is the report source's lowercased name
        // with an incall_ui_ prefix.
        analyticsManagerLazy.get().logEventWithParameters(
            "report_caller",
            Parameters.Builder()
                .origin("incall_ui_" + reportSource.toString().lowercase(Locale.ROOT))
                .result("report_submitted").build()
        )
        // Any Throwable from building or submitting the report is logged and swallowed. The method
        // returns true once the report went through, so the in-call screen does not send it again.
        try {
            val spamReportManager: SpamReportManager = spamReportManagerLazy.get()
            // SpamReportItem keeps the number in source, the comment in phoneNumber and the
            // language in description, as SpamReportMapper and SpamReportManager read them.
            val reportItem: SpamReportItem = SpamReportItem.Builder.newBuilder()
                .setSource(number.value)
                .setCategoryId(category.categoryId)
                .setPhoneNumber(comment)
                .setDescription(Locale.getDefault().toLanguageTag())
                .setTimestamp(System.currentTimeMillis())
                .build()
            // Blocks the calling thread for up to 3000 ms. blockingAwait returns false on timeout,
            // and an error from the Completable is thrown into the catch below.
            return spamReportManager.submitReport(reportItem).blockingAwait(3000, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            Timber.e(t)
        }
        // Reached only when a Throwable was caught.
        return false
    }

    override fun displayCallerId(
        number: PhoneNumber,
        callerIdWithSource: CallerIdWithSource,
        direction: EventDirection,
        displayOptions: Displayable.DisplayOptions
    ) {
        Timber.tag("GalreNixLog")
            .d("OverlayDisplayableHandler onShowCallerId($number, $callerIdWithSource)")
        // Reputation is checked first, so a SPAM caller that is also a BUSINESS is only flagged,
        // never identified. Callers with any other reputation and any other entity type raise no
        // event.
        if (callerIdWithSource.callerId.reputationLevel == (ReputationLevel.SPAM) ||
            callerIdWithSource.callerId.reputationLevel == (ReputationLevel.FRAUD)
        ) {
            onCallFlagged()
        } else {
            if (callerIdWithSource.callerId.entityType == EntityType.BUSINESS ||
                callerIdWithSource.callerId.entityType == EntityType.PERSON
            ) {
                onCallIdentified()
            }
        }
        // Runs for every displayed caller ID, whether or not an event was published above.
        agentLazy.get().lookupPending(number.value)
    }

    override fun onCallerIdResolved(number: PhoneNumber, callerId: CallerIdWithSource) {
        Timber.tag("GalreNixLog")
            .d("OverlayDisplayableHandler fetched($number, $callerId)")
        try {
            // blockingAwait has no timeout here, so the calling thread waits until the cache write
            // completes or fails. A failure is logged and the caller is not told.
            eventProfileManagerLazy.get().cacheCallerId(number.value, callerId.callerId).blockingAwait()
        } catch (t: Throwable) {
            Timber.e(t, "Failed to save CallerId.")
        }
    }

    override fun getInActiveCallOptions(
        number: PhoneNumber,
        callScreened: Boolean,
        direction: EventDirection,
        callerId: CallerIdWithSource?
    ): InCallUIHandler.InActiveCallOptions {
        // The variant is read even when the user is not participating, but it only matters when
        // every condition below holds.
        val reportExperimentRunning: Boolean =
            lazyExperimentManager.get().isParticipating(Experiment.END_AND_REPORT)
        val endAndReportExperimentVariant =
            lazyExperimentManager.get().getVariant(Experiment.END_AND_REPORT)
        // The bottom action appears only for an incoming, unscreened call from a non-contact with
        // a caller ID that is not high risk and has an empty callerName. For example, with variant
        // "2" such a call gets ACTION_SHEET. The same call with a non-empty callerName, or with
        // any variant other than "1" or "2", gets DISABLED.
        val bottomButtonType =
            if (reportExperimentRunning && direction == EventDirection.INCOMING && !callScreened && callerId != null &&
                !callerId.isContact && !callerId.callerId.reputationLevel.isHighRisk() &&
                callerId.callerId.callerName.isEmpty()
            ) {
                if (endAndReportExperimentVariant == "1") {
                    InCallUIHandler.InActiveCallBottomActionsType.BUTTON
                } else if (endAndReportExperimentVariant == "2") {
                    InCallUIHandler.InActiveCallBottomActionsType.ACTION_SHEET
                } else {
                    InCallUIHandler.InActiveCallBottomActionsType.DISABLED
                }
            } else {
                InCallUIHandler.InActiveCallBottomActionsType.DISABLED
            }
        return InCallUIHandler.InActiveCallOptions(
            inActiveCallBottomActionsType = bottomButtonType
        )
    }

    override fun shouldOverrideDisplay(
        number: PhoneNumber,
        callerId: CallerIdWithSource,
        direction: EventDirection,
        callScreened: Boolean
    ): Boolean {
        // A saved contact is allowed through only when the user's saved-contact setting permits
        // it. The direction toggle is then checked as in shouldDisplayForDirection; number and
        // callScreened do not affect the result.
        if (callerId.isContact && !deviceUserInfoManager.isSavedContactAllowed(context)) {
            return false
        }

        if (!isDirectionEnabled.invoke(direction)) {
            return false
        }

        return true
    }

    override fun shouldDisplayForDirection(
        direction: EventDirection,
        callScreened: Boolean
    ): Boolean {
        // The callScreened flag is ignored; only the per-direction setting decides.
        if (!isDirectionEnabled.invoke(direction)) {
            return false
        }
        return true
    }

    override fun performPostCallAction(
        activityContext: Context,
        action: InCallUIHandler.PostCallAction,
        number: PhoneNumber,
        callScreened: Boolean,
        direction: EventDirection,
        callerId: CallerIdWithSource?,
        callDuration: Long
    ): Boolean {

        // The analytics event is sent for every action, including ones that return false below.
        // The reputation parameter is added only when the caller ID carries a reputation level.
        analyticsManagerLazy.get()
            .logEventWithParameters(
                "post_call_prompt",
                Parameters.Builder.newBuilder()
                    .name(action.toString().lowercase(Locale.ROOT))
                    .apply {
                        if (callerId?.callerId?.reputationLevel != null) {
                            reputation(CallLogLabels.getReputationLevelLabel(callerId.callerId.reputationLevel))
                        }
                    }
                    .source("incall_ui_postcall")
                    .build()
            )

        when (action) {
            InCallUIHandler.PostCallAction.BLOCK -> {
                // Blocks the single full number for the current user id. The work runs on the io
                // scheduler and the result arrives on the main thread, where the response is
                // dropped and errors are only logged.
                val disposable = customBlockManagerLazy.get()
                    .blockNumbers(
                        userAccountManagerLazy.get().getUserId(),
                        listOf(number.value),
                        ManualBlockDialog.ManualDialogType.FULL_NUMBER
                    )
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ ignoreResponse(it) }, { logError(it) })
                compositeDisposable.add(disposable)
                // Returns true as soon as the request is queued, before the block has finished or
                // possibly failed.
                return true
            }
            else -> return false
        }
    }

    /**
     * Only records analytics, named after the lowercased action; the number, direction and
     * screening flag are not used.
     */
    override fun onInActiveCallAction(
        inActiveCallAction: InCallUIHandler.InActiveCallAction,
        number: PhoneNumber,
        callScreened: Boolean,
        direction: EventDirection,
        callerId: CallerIdWithSource?
    ) {
        analyticsManagerLazy.get().logEventWithParameters(
            "in_call",
            Parameters.Builder.newBuilder()
                .name(inActiveCallAction.toString().lowercase(Locale.ROOT))
                .apply {
                    if (callerId?.callerId?.reputationLevel != null) {
                        reputation(CallLogLabels.getReputationLevelLabel(callerId.callerId.reputationLevel))
                    }
                }
                .source("incall_ui_in_call")
                .build()
        )
    }

    /**
     * The source is always built from UI.POST_CALL_SCREEN, and the name from the survey action
     * with an incallui_post_call_survey_ prefix.
     */
    override fun onPostCallSurveyAction(
        number: PhoneNumber,
        callScreened: Boolean,
        direction: EventDirection,
        callerId: CallerIdWithSource?,
        callDuration: Long,
        postCallSurveyAction: InCallUIHandler.PostCallSurveyAction
    ) {
        analyticsManagerLazy.get().logEventWithParameters(
            "user_prompt_action",
            Parameters.Builder.newBuilder()
                .source("incallui_${InCallUIHandler.UI.POST_CALL_SCREEN.toString().lowercase(Locale.ROOT)}")
                .name("incallui_post_call_survey_${postCallSurveyAction.toString().lowercase(Locale.ROOT)}")
                .apply {
                    if (callerId?.callerId?.reputationLevel != null) {
                        reputation(CallLogLabels.getReputationLevelLabel(callerId.callerId.reputationLevel))
                    }
                }
                .build()
        )
    }

    override fun reportEvent(
        number: PhoneNumber,
        direction: EventDirection,
        verificationStatus: VerificationStatus
    ) {
        // Explicitly chooses CallScreener's default implementation of reportEvent.
        super<CallScreener>.reportEvent(number, direction, verificationStatus)
    }

    override fun createDisplayOptions(
        number: PhoneNumber?,
        callerId: CallerIdWithSource?,
        direction: EventDirection,
        callScreened: Boolean
    ): Displayable.DisplayOptions {
        // True only when a caller ID with a non-null reputation exists, is not high risk and has a
        // non-empty displayDescription. The !== comparisons act as plain null checks.
        val hasText =
            callerId !== null && callerId.callerId !== null && callerId.callerId.reputationLevel !== null &&
                !callerId.callerId.reputationLevel.isHighRisk() && callerId.callerId.displayDescription.isNotEmpty()
        // The description is hidden only when both the NO_CALL_REASON experiment is active and
        // hasText is true. For example, a participant seeing a low-risk caller with a description
        // gets displayDescription false. The same participant seeing a high-risk caller gets true.
        // A null callerId gives a null override; otherwise premium masking is applied using the
        // current premium status.
        return Displayable.DisplayOptions(
            displayAvatar = !lazyExperimentManager.get()
                .isParticipating(Experiment.NO_AVATAR),
            displayDescription = !(lazyExperimentManager.get()
                .isParticipating(Experiment.NO_CALL_REASON) && hasText),
            callerIdOverride = callerId?.let {
                presenterHelperLazy.get()
                    .applyPremiumMasking(
                        number,
                        premiumManager.isPremium(),
                        it
                    )
            }
        )
    }

    override fun showUi(
        number: PhoneNumber?,
        callerId: CallerIdWithSource?,
        ui: InCallUIHandler.UI
    ) {
        // Each UI shown is logged as a view_screen event named incallui_ plus the lowercased UI
        // value; the number and caller ID are not sent.
        analyticsManagerLazy.get()
            .logEventWithParameters(
                "view_screen",
                Parameters.Builder.newBuilder()
                    .name("incallui_${ui.toString().lowercase(Locale.ROOT)}")
                    .build()
            )
    }

    override fun getPostCallOptions(
        number: PhoneNumber,
        callScreened: Boolean,
        direction: EventDirection,
        callerId: CallerIdWithSource?,
        callDuration: Long
    ): InCallUIHandler.PostCallCallOptions {
        val postCallExperimentRunning: Boolean =
            lazyExperimentManager.get().isParticipating(Experiment.POST_CALL_SURVEY)
        // A null caller ID counts as no match. Any Throwable from the matcher, such as a rule
        // string from remote config that it rejects, is logged and also counts as no match, so a
        // bad rule hides the survey instead of crashing.
        val isCallMatched = callerId?.let {
            try {
                callInfoMatcher.matches(
                    remoteConfigManager.getString("post_call_survey_call_info"),
                    direction,
                    it,
                    callDuration.toInt()
                )
            } catch (e: Throwable) {
                Timber.e(e)
                false
            }
        } ?: false

        // The survey needs both experiment participation and a match against the remote rule for
        // this direction, caller ID and duration.
        val enableSurvey = postCallExperimentRunning && isCallMatched

        // The question and feedback texts are read from remote config on every call, even when
        // showSurvey is false.
        val postCallSurveyOptions = InCallUIHandler.PostCallSurveyOptions(
            text = remoteConfigManager.getString("post_call_survey_question"),
            postActionText = remoteConfigManager.getString("post_call_survey_feedback")
        )

        return InCallUIHandler.PostCallCallOptions(
            showSurvey = enableSurvey,
            postCallSurveyOptions = postCallSurveyOptions
        )
    }

    override fun getRingingCallOptions(
        number: PhoneNumber,
        callScreened: Boolean,
        isWhiteListingCall: Boolean
    ): InCallUIHandler.RingingCallOptions {
        // Always requests swipe-style ringing buttons, regardless of the number, screening or
        // whitelisting.
        return InCallUIHandler.RingingCallOptions(InCallUIHandler.RingingCallButtonsStyle.SWIPE)
    }

    override fun shouldReportCall(
        number: PhoneNumber,
        callerIdWithSource: CallerIdWithSource?,
        callScreened: Boolean,
        direction: EventDirection,
        termination: Termination,
        callDuration: Long
    ): Boolean {
        // Reports every call that was neither screened nor declined. For example, an unscreened
        // call ended with a termination other than DECLINED returns true, while a screened call
        // returns false whatever its termination.
        return !callScreened && termination != Termination.DECLINED
    }

    override fun refreshCallLogs() {
        Timber.tag("GalreNixLog")
            .d("OverlayDisplayableHandler screenedCallLogsSyncCompleted()")
        // Asks call-log listeners to fetch only the missing entries, through post rather than the
        // publish used for the caller-ID events.
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FETCH_MISSING_CALL_LOGS))
    }

    companion object

    class CallIdentifiedEvent
    class CallFlaggedEvent
    class EmptyMarker

    /**
     * Copies the constructor arguments into the private fields. The dagger.Lazy wrappers are
     * stored unresolved, so their managers are only created when a callback first calls get().
     */
    init {
        this.context = context
        this.analyticsManagerLazy = analyticsManagerLazy
        this.eventProfileManagerLazy = eventProfileManagerLazy
        this.presenterHelperLazy = presenterHelperLazy
        this.premiumManager = premiumManager
        this.deviceUserInfoManager = deviceUserInfoManager
        this.agentLazy = agentLazy
        this.rxEventBus = rxEventBus
        this.compositeDisposable = compositeDisposable
        this.lazyExperimentManager = lazyExperimentManager
        customBlockManagerLazy = lazyCustomBlockManager
        userAccountManagerLazy = lazyUserAccountManager
        spamReportManagerLazy = spamReportManager
        this.remoteConfigManager = remoteConfigManager
        callInfoMatcher = CallInfoMatcher()
    }

    /**
     * Used as the success callback for the block request, whose response body is not needed.
     */
    private fun ignoreResponse(response: Response<*>) {
        // Do Nothing
    }

    private fun logError(throwable: Throwable) {
        // Error callback for the block request; the failure is only logged and the UI is not told.
        Timber.e(throwable)
    }
}
