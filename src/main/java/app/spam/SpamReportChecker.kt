/*
 * Decides whether to ask the user for a spam report after a call, from either a call-log item or a
 * local notification. Both paths first need the user-reports experiment, contacts permission, a
 * valid phone number, a named identity that does not come from a contact, and an incoming call.
 * Then the duration and reputation must match. Only when all of that passes is the stored info for
 * the number looked up. A report is needed unless an active flag record already exists.
 */
package app.spam

import com.google.common.base.Optional
import com.quavidex.stingray.data.db.PhoneNumberInfoProvider
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.model.NamedFlagRecord
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.CallerIdUtil
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.PhonePermissions
import app.identity.isFraudOrSpam
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

open class SpamReportChecker(
    private val experimentManager: ExperimentManager,
    private val permissionHandler: PermissionHelper,
    private val phoneNumberInfoProvider: PhoneNumberInfoProvider,
) {

    /**
     * Recomputed on every access, so a change to the experiment or the permission applies from the
     * next check.
     */
    private val isUserReportsEnabled: Boolean
        get() = experimentManager.isParticipating(ExperimentManager.Experiment.USER_REPORTS) &&
                permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission)

    open fun isSpamReportNeeded(callLogItem: CallLogItem): Single<Boolean> {
        val isEnabled = isUserReportsEnabled
        // Every condition must hold. An identity that comes from a contact, or a call that is not
        // incoming, rules out a report.
        val hasAllRequirements = isEnabled &&
                !JsonUtils.isInvalidPhone(callLogItem.phone) &&
                callLogItem.identityData.name != null &&
                callLogItem.identityData
                    .identitySource !== IdentitySource.CONTACT && callLogItem.callState === CallState.INCOMING
        // The duration rule depends on reputation: 12 qualifies either way, 5 only when the number
        // is not flagged fraud or spam, 20 only when it is, and 0 never.
        val callDurationMatchedFlagged = when (callLogItem.duration) {
            in 1..14 -> !callLogItem.reputationDataItem.isFraudOrSpam()
            else -> false
        }
        val speakerDurationMatchedFlagged = (callLogItem.duration > 10 &&
                callLogItem.reputationDataItem.isFraudOrSpam())

        val needReport = (hasAllRequirements &&
                (callDurationMatchedFlagged || speakerDurationMatchedFlagged))

        // Single.fromObservable fails if the info source completes with no item or emits more than
        // one.
        return when {
            !needReport -> Single.just(false)
            else -> Single.fromObservable(phoneNumberInfoProvider.getInfo(callLogItem.phone))
                .map { isNotRepliedSpamForCall(it) }
        }
    }

    /**
     * Same idea as the call-log check, but the notification must be POST_CALL and the call must
     * have ended with UNRECOGNIZED termination.
     */
    open fun isSpamReportNeededForNotification(
        item: LocalNotificationItem,
        notificationType: CallNotificationType,
    ): Single<Boolean> {
        val isEnabled = isUserReportsEnabled
        val hasAllRequirements = isEnabled &&
                !JsonUtils.isInvalidPhone(item.phone) &&
                item.identityData?.name != null &&
                notificationType == CallNotificationType.POST_CALL
        // A null identity counts as not a contact, although hasAllRequirements already needs a
        // non-null name.
        val isNotContact = item.identityData?.identitySource != IdentitySource.CONTACT
        val callIsIncoming = item.direction == CallerIdUtil.CallDirection.INCOMING
        val callNotSuccessful = item.termination == CallerIdUtil.CallTermination.UNRECOGNIZED
        val callDurationMatchedFlagged = when (item.duration) {
            in 1..14 -> item.reputationDataItem?.let { !it.isFraudOrSpam() } ?: false
            else -> false
        }
        val speakerDurationMatchedFlagged =
            item.duration ?: 0 > 10 && item.reputationDataItem?.let { it.isFraudOrSpam() } ?: false

        val needReport = hasAllRequirements &&
                isNotContact &&
                callIsIncoming &&
                callNotSuccessful &&
                (callDurationMatchedFlagged || speakerDurationMatchedFlagged)

        return when {
            !needReport -> Single.just(false)
            else -> Single.fromObservable(phoneNumberInfoProvider.getInfo(item.phone))
                .map { isNotRepliedSpamForNotification(it) }
        }
    }

    /**
     * Returns the provider's markSpam Completable for the given number.
     */
    fun clearSpamStatus(phoneNumber: String): Completable {
        return phoneNumberInfoProvider.markSpam(phoneNumber)
    }

    companion object {

        /**
         * An absent record, or one whose isActiveValue is false, means a report is still needed. A
         * present value that is not a NamedFlagRecord throws ClassCastException.
         */
        private fun isNotRepliedSpamForCall(optional: Optional<*>): Boolean {
            return !optional.isPresent || !(optional.get() as NamedFlagRecord).isActiveValue
        }

        /**
         * Same rule as the call-log version, applied to the notification lookup result.
         */
        private fun isNotRepliedSpamForNotification(optional: Optional<*>): Boolean {
            return !optional.isPresent || !(optional.get() as NamedFlagRecord).isActiveValue
        }
    }
}
