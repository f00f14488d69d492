/*
 * Decides whether an incoming call is blocked and why, acting as a CallDispositionHandler.
 * getCallDispositionInfo loads the deny and allow lists for the current user on the io scheduler,
 * reads the blocking settings, and zips both lookups into one CallDispositionInfo through
 * buildDisposition and createDispositionInfo. The two handler methods block until that Single
 * completes. Outgoing calls get the default CallDispositionInfo without any lookup.
 */
package com.quavidex.stingray.manager

import android.content.Context
import com.quavidex.client.callerid.ui.CallDispositionHandler
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.ReputationLevel
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.PhonePermissions
import com.quavidex.stingray.util.TextUtils2
import io.reactivex.rxjava3.core.Single
import app.viewmodel.AppSchedulers as Schedulers

open class CompositeBlockManager(
    private val context: Context,
    private val blackListManager: BlockListManager,
    private val whiteListManager: ContactSearcher,
    private val userAccountManager: AccountManager,
    private val deviceUserInfoManager: UserSettingsManager,
    private val permissionHandler: PermissionHelper
) : CallDispositionHandler {
    /**
     * Before the caller is looked up: the lists, prefixes and the private-call setting. The
     * caller counts as a contact here, so the contact rules wait for [resolveDisposition].
     */
    override fun defaultDisposition(number: PhoneNumber, isRinging: Boolean): CallDisposition =
        getCallDispositionInfo(number.rawNumber, true, ReputationLevel.OK, EventDirection.INCOMING).blockingGet().callDisposition

    /**
     * Uses the looked-up caller's contact flag and reputation, so reputation and non-contact rules
     * can apply; blockingGet waits for the list lookups and rethrows any error they raise.
     */
    override fun resolveDisposition(number: PhoneNumber, callerId: CallerIdWithSource): CallDisposition =
        getCallDispositionInfo(number.rawNumber, callerId.isContact, callerId.callerId.reputationLevel, EventDirection.INCOMING)
            .blockingGet().callDisposition

    enum class BlockingFeature {
        NUMBER_STARTS_WITH,
        NON_CONTACT
    }

    /**
     * The defaults mean an unchanged disposition; feature is set only for a prefix deny-list match
     * or a non-contact block.
     */
    data class CallDispositionInfo(
        val callDisposition: CallDisposition = CallDisposition(),
        val feature: BlockingFeature? = null
    )

    fun getCallDispositionInfo(
        phoneNumber: String,
        inContacts: Boolean,
        reputationLevel: ReputationLevel,
        eventDirection: EventDirection
    ): Single<CallDispositionInfo> {
        if (eventDirection == EventDirection.OUTGOING) {
            return Single.just(CallDispositionInfo())
        }

        /**
         * The deny list becomes a set of number strings, matched exactly or by prefix against the
         * raw number.
         */
        val getDenyListNumbers = blackListManager.getBlockedNumbers(userAccountManager.getUserId())
            .map { it.map { it.getNumber() }.toSet() }
            .map { matchDenyList(it, phoneNumber) }
            .subscribeOn(Schedulers.io())

        /**
         * The allow list matches only on exact string equality, so a differently formatted copy of
         * the same number does not match.
         */
        val isAllowListNumber = whiteListManager.search(userAccountManager.getUserId())
            .map { it.map { it.getNumber() }.toSet() }
            .map { it.contains(phoneNumber) }
            .subscribeOn(Schedulers.io())

        /**
         * These settings are read once, when the Single is built, not when it is subscribed.
         */
        val isFraudScamCallBlocked = deviceUserInfoManager.isFraudScamCallBlocked(context)
        val isSpamCallBlocked = deviceUserInfoManager.isSpamCallBlocked(context)
        val isPrivateCallBlocked = deviceUserInfoManager.isPrivateMessageBlocked(context)
        /**
         * Non-contact blocking is on only when isNonContactAllowed returns true and all contacts
         * permissions are granted.
         */
        val isBlockNonContacts =
            deviceUserInfoManager.isNonContactAllowed(context) && permissionHandler.hasAllPermissions(PhonePermissions.contactsPermission)

        /**
         * firstOrError takes the first emission of each stream and fails if one completes empty;
         * zip runs the lambda once both values arrive, destructuring DenyListInfo into its two
         * flags.
         */
        return Single.zip(
            getDenyListNumbers.firstOrError(),
            isAllowListNumber.firstOrError(),
            { (isInDenyList, isStartsWithPref), isInAllowList ->
                buildDisposition(
                    phoneNumber,
                    reputationLevel,
                    inContacts,
                    isFraudScamCallBlocked,
                    isSpamCallBlocked,
                    isPrivateCallBlocked,
                    isBlockNonContacts,
                    DenyListInfo(isInDenyList, isStartsWithPref),
                    isInAllowList
                )
            }
        )
    }

    /**
     * Splits DenyListInfo back into flags and adds the device flag, read at this moment.
     */
    private fun buildDisposition(
        phoneNumber: String,
        reputationLevel: ReputationLevel,
        inContacts: Boolean,
        isFraudScamCallBlocked: Boolean,
        isSpamCallBlocked: Boolean,
        isPrivateCallBlocked: Boolean,
        isBlockNonContacts: Boolean,
        denyList: DenyListInfo,
        isAllowListNumber: Boolean
    ): CallDispositionInfo {
        return createDispositionInfo(
            phoneNumber,
            reputationLevel,
            inContacts,
            denyList.contains,
            isAllowListNumber,
            isFraudScamCallBlocked,
            isSpamCallBlocked,
            isPrivateCallBlocked,
            deviceUserInfoManager.isDeviceFlagSet(),
            denyList.startsWith,
            isBlockNonContacts
        )
    }

    data class DenyListInfo(val contains: Boolean, val startsWith: Boolean)

    /**
     * A private number returns at once, ignoring lists and reputation; otherwise the allow list
     * beats the deny list, which beats non-contact blocking, and reputation is applied last.
     * Example: a contact matching a deny-list prefix with the device flag set keeps the default
     * result, and if it is also SPAM with spam blocking on, it ends up denied with reason
     * REPUTATION and no feature.
     */
    fun createDispositionInfo(
        phoneNumber: String,
        reputationLevel: ReputationLevel,
        inContacts: Boolean,
        isInDenyList: Boolean,
        isInAllowList: Boolean,
        isFraudScamCallBlocked: Boolean,
        isSpamCallBlocked: Boolean,
        isPrivateCallBlocked: Boolean,
        isDeviceFlagSet: Boolean,
        isInDenyListStartsWithPref: Boolean,
        isBlockNonContacts: Boolean
    ): CallDispositionInfo {
        if (JsonUtils.isPrivateNumber(phoneNumber)) {
            return if (isPrivateCallBlocked) {
                CallDispositionInfo(
                    CallDisposition(
                        true,
                        CallDisposition.Reason.PRIVATE
                    )
                )
            } else {
                CallDispositionInfo(CallDisposition())
            }
        }

        /**
         * Returned unchanged when no rule below applies.
         */
        var result = CallDispositionInfo()
        if (isInAllowList) {
            result = CallDispositionInfo(
                callDisposition = CallDisposition(
                    false,
                    CallDisposition.Reason.IN_ALLOW_LIST
                )
            )
        } else if (isInDenyList) {
            // A prefix match leaves a contact unblocked only while the device flag is set
            if (!isInDenyListStartsWithPref || !inContacts || !isDeviceFlagSet) {
                result = CallDispositionInfo(
                    callDisposition = CallDisposition(
                        true,
                        CallDisposition.Reason.IN_DENY_LIST
                    ),
                    feature = if (isInDenyListStartsWithPref) {
                        BlockingFeature.NUMBER_STARTS_WITH
                    } else {
                        null
                    }
                )
            }
        } else if (!inContacts && isBlockNonContacts) {
            result = CallDispositionInfo(
                callDisposition = CallDisposition(
                    true,
                    CallDisposition.Reason.UNKNOWN
                ),
                feature = BlockingFeature.NON_CONTACT
            )
        }

        /**
         * Reputation overrides the block flag: it blocks any call not on the allow list and makes
         * REPUTATION the reason, keeping the earlier feature. An allow-listed spam call stays
         * unblocked but still gets the REPUTATION reason.
         */
        if (isFraudScamCallBlocked && reputationLevel == ReputationLevel.FRAUD ||
            isSpamCallBlocked && reputationLevel == ReputationLevel.SPAM
        ) {
            result = result.copy(
                callDisposition = result.callDisposition.copy(
                    deny = !isInAllowList,
                    reason = CallDisposition.Reason.REPUTATION
                )
            )
        }

        return result
    }

    /**
     * Returns at the first hit in set order, so when an exact entry and a matching prefix entry
     * are both present, whichever comes first decides startsWith. If isPrefix accepts entry 555,
     * number 5551234 gives (true, true); an exact entry 5551234 gives (true, false).
     */
    fun matchDenyList(denyList: Set<String>, phoneNumber: String): DenyListInfo {
        for (denyNumber in denyList) {
            if (phoneNumber == denyNumber) {
                return DenyListInfo(true, false)
            }
            if (TextUtils2.isPrefix(denyNumber) && phoneNumber.startsWith(denyNumber)) {
                return DenyListInfo(true, true)
            }
        }
        return DenyListInfo(false, false)
    }
}
