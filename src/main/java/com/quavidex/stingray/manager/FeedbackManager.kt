/*
 * Decides when to prompt the user for feedback and records their answer, using counters kept in
 * AppPreferences. subscribeToEvents turns three event-bus events into counter increments.
 * showFeedback runs the handler of the given Source, which compares counters against a
 * remote-config target or a local fallback and resets them once the target is met. It then shows
 * either a survey dialog or a FeatureHandler dialog. After submitFace sets the action-taken flag,
 * showFeedback returns false for every source.
 */
package com.quavidex.stingray.manager

import android.content.Context
import com.quavidex.stingray.OverlayDisplayableHandler
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.util.RxEventBus
import app.feedback.FeatureHandler
import app.feedback.SurveyDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.viewmodel.AppSchedulers

open class FeedbackManager(
    private val preferences: AppPreferences,
    private val remoteConfigManager: RemoteConfigManager,
    private val selectManager: SelectManager,
    private val rxEventBus: RxEventBus
) {

    enum class FaceType {
        SAD,
        MEH,
        HAPPY
    }

    /**
     * paramIndex picks both the item read from the remote "feedback_dialog_params" array and the
     * fallback in thresholds. HELP has no handler, so showFeedback returns false for it.
     */
    enum class Source(val paramIndex: Int? = null, val handler: ((AppPreferences, RemoteConfigManager, Int?) -> Boolean)? = null) {
        DEBUG(null, { _, _, _ -> true }),
        HELP,
        /**
         * This handler only reads the sum of three counters and never increments them. For
         * example, with fallback 5, counts of 2+1+2 reach the target and all three counters reset
         * to 0.
         */
        APP_LAUNCH(0, { p, r, i ->
            val target = r.getLongArrayItem("feedback_dialog_params", i!!) ?: thresholds[i].toLong()
            ((p.appIdentifiedNumber + p.appFlaggedNumber + p.appBlockedNumber).toLong() >= target)
                .apply {
                    if (this) {
                        p.appIdentifiedNumber = 0
                        p.appFlaggedNumber = 0
                        p.appBlockedNumber = 0
                    }
                }
        }),
        /**
         * The counter is incremented before the comparison. With fallback 2, the second report
         * triggers the prompt and resets the counter to 0.
         */
        SPAM_REPORT(1, { p, r, i ->
            val target = r.getLongArrayItem("feedback_dialog_params", i!!) ?: thresholds[i].toLong()
            ++p.userReportedNumber
            (p.userReportedNumber.toLong() >= target)
                .apply {
                    if (this) {
                        p.userReportedNumber = 0
                    }
                }
        }),
        BLOCK(2, { p, r, i ->
            val target = r.getLongArrayItem("feedback_dialog_params", i!!) ?: thresholds[i].toLong()
            ++p.userBlockedNumber
            (p.userBlockedNumber.toLong() >= target)
                .apply {
                    if (this) {
                        p.userBlockedNumber = 0
                    }
                }
        }),
        /**
         * Uses the same increment-then-compare pattern as SPAM_REPORT, with fallback 2 at index 3.
         */
        SAVE_TO_CONTACTS(3, { p, r, i ->
            val target = r.getLongArrayItem("feedback_dialog_params", i!!) ?: thresholds[i].toLong()
            ++p.userSavedToContact
            (p.userSavedToContact.toLong() >= target)
                .apply {
                    if (this) {
                        p.userSavedToContact = 0
                    }
                }
        })
    }

    companion object {
        /**
         * These are fallback targets indexed by paramIndex, used when the remote config returns
         * null for that index.
         */
        private val thresholds = arrayOf(5, 2, 5, 2)
    }

    /**
     * Once the flag is set, the first check in showFeedback short-circuits every later call.
     */
    open fun submitFace(face: FaceType) {
        preferences.feedbackDialogActionTaken = true
        preferences.setFeedbackDialogActionTakenFace(face)
    }

    open fun incrementAppLaunches() {
        preferences.appBlockedNumber += 1
    }

    open fun incrementSpamReports() {
        preferences.appFlaggedNumber += 1
    }

    fun getAppLaunchCount(): Int = preferences.appBlockedNumber

    fun getSpamReportCount(): Int = preferences.appFlaggedNumber

    fun getBlockCount(): Int = preferences.appIdentifiedNumber

    open fun incrementBlocks() {
        preferences.appIdentifiedNumber += 1
    }

    private val disposables = CompositeDisposable()

    /**
     * Each subscription runs on AppSchedulers and is held in disposables. The three counters
     * updated here are the ones APP_LAUNCH sums.
     */
    fun subscribeToEvents() {
        disposables.add(
            rxEventBus.observe(OverlayDisplayableHandler.EmptyMarker::class.java)
                .compose(AppSchedulers.applySchedulers())
                .subscribe {
                    incrementAppLaunches()
                }
        )
        disposables.add(
            rxEventBus.observe(OverlayDisplayableHandler.CallFlaggedEvent::class.java)
                .compose(AppSchedulers.applySchedulers())
                .subscribe {
                    incrementSpamReports()
                }
        )
        disposables.add(
            rxEventBus.observe(OverlayDisplayableHandler.CallIdentifiedEvent::class.java)
                .compose(AppSchedulers.applySchedulers())
                .subscribe {
                    incrementBlocks()
                }
        )
    }

    /**
     * Returns true only if no survey was shown yet, a partner is set, and the remote list is "all"
     * or contains the partner string. The match uses substring contains, not exact list
     * membership.
     */
    fun shouldShowSurvey(): Boolean {
        if (!preferences.selectSurveyShown) {
            if (selectManager.getSelectPartner() != null) {
                val appPartnerList =
                    remoteConfigManager.getString("select_survey_partners")
                if (appPartnerList == "all")
                    return true
                val selectPartner = selectManager.getSelectPartner()!!
                if (appPartnerList.contains(selectPartner)) {
                    return true
                } else {
                    // Ids shorter than 36 characters get no prefix fallback. Longer ones are
                    // retried using the text before the first '-'.
                    if (selectPartner.length < 36)
                        return false
                    if (appPartnerList.contains(selectPartner.substringBefore('-')))
                        return true
                }
            }
        }
        return false
    }

    /**
     * Returns true only when a dialog is shown. The handler runs first, so its counter change or
     * reset still happens when select is enabled but the survey is ineligible and false is
     * returned.
     */
    open fun showFeedback(context: Context, source: Source): Boolean {
        if (!preferences.feedbackDialogActionTaken) {
            if (source.handler?.invoke(preferences, remoteConfigManager, source.paramIndex) == true) {
                if (selectManager.isSelectEnabled()) {
                    if (shouldShowSurvey()) {
                        // The survey is marked shown before it is displayed, so shouldShowSurvey
                        // blocks any second survey.
                        preferences.selectSurveyShown = true
                        val dialog = SurveyDialog(
                            context, remoteConfigManager.getString("feedback_survey_link")
                        )
                        dialog.show()
                    } else {
                        return false
                    }
                } else {
                    val dialog = FeatureHandler(source, context)
                    dialog.show()
                }
                return true
            }
        }
        return false
    }
}
