/*
 * Sends a user's action on a phone number to the ingesting agent and decides whether to prompt the
 * user to report a number. Both send paths run the same three steps in the same order: record the
 * action, send the phone event, then flush.
 */
package com.quavidex.stingray.manager

import android.content.Context
import com.quavidex.stingray.data.dto.ingestion.UserAction
import com.quavidex.stingray.model.ReputationDataItem
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.util.PhoneNumberFormatter2
import javax.inject.Provider
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

open class ReputationReporter(
    private val context: Context,
    private val dataSourceIngestingAgent: DataSourceIngestingAgent,
    private val deviceUserInfoManager: UserSettingsManager
) {

    /**
     * Field-injected, so it must be set before shouldPromptReport, which reads the country ISO to
     * validate numbers.
     */
    @Inject
    lateinit var lazyCountryIso: Provider<String>

    private fun ingestUserAction(phoneNumber: String, userAction: UserAction) {
        dataSourceIngestingAgent.setUserAction(phoneNumber, userAction)
    }

    private fun ingestReputation(phoneNumber: String, shouldSendPhone: Boolean) {
        dataSourceIngestingAgent.sendPhoneEvent(phoneNumber, shouldSendPhone)
    }

    private fun flushIngestion() {
        dataSourceIngestingAgent.flush()
    }

    open fun sendUserActionAsync(
        phoneNumber: String,
        userAction: UserAction,
        shouldSendPhone: Boolean
    ): Completable {
        // Nothing runs until the Completable is subscribed. If a step throws, the later steps are
        // skipped and the error goes to the subscriber.
        return Completable.fromAction {
            ingestUserAction(
                phoneNumber,
                userAction
            )
        }
            .andThen(
                Completable.fromAction {
                    ingestReputation(
                        phoneNumber,
                        shouldSendPhone
                    )
                }
                    .andThen(Completable.fromAction { flushIngestion() })
            )
    }

    /**
     * Runs the same sequence synchronously on the caller's thread.
     */
    fun sendUserAction(phoneNumber: String, userAction: UserAction, shouldSendPhone: Boolean) {
        dataSourceIngestingAgent.setUserAction(phoneNumber, userAction)
        dataSourceIngestingAgent.sendPhoneEvent(phoneNumber, shouldSendPhone)
        dataSourceIngestingAgent.flush()
    }

    open fun shouldPromptReport(
        promptEnabled: Boolean,
        phoneNumber: String?,
        reputation: ReputationDataItem?
    ): Boolean {
        var shouldDisplayReputation = false
        if (promptEnabled &&
            phoneNumber != null &&
            phoneNumber.isNotEmpty() &&
            PhoneNumberFormatter2.isValidNumber(phoneNumber, lazyCountryIso.get()) &&
            deviceUserInfoManager.isSendBlockEventsAllowed()
        ) {
            shouldDisplayReputation = true
            // Once every gate passes, fraud or spam numbers prompt only when that category is not
            // being blocked, and any other or null reputation prompts. A failed gate, such as an
            // empty number, returns false.
            when (reputation?.getReputationType()) {
                ReputationType.FRAUD -> shouldDisplayReputation =
                    !deviceUserInfoManager.isFraudScamCallBlocked(context)
                ReputationType.SPAM -> shouldDisplayReputation =
                    !deviceUserInfoManager.isSpamCallBlocked(context)
                else -> {}
            }
        }
        return shouldDisplayReputation
    }
}
