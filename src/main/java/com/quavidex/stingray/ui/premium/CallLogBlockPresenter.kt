/*
 * Drives a premium screen that shows call-log counts and two blocking toggles. load sends
 * subscription and provider info to the view, counts call-log entries off the main thread, and
 * returns the counts, the lookup count and the layout state on the main thread. The toggle setters
 * apply the setting through UserSettingsManager and then publish events on RxEventBus. Every
 * method reads view.hostContext(), so the view must be attached before any call.
 */
package com.quavidex.stingray.ui.premium

import app.recyclerview.BaseView
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.ui.local.settings.CallSettingsPresenter
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.viewmodel.AppSchedulers as Schedulers
import app.logging.Logger2

class CallLogBlockPresenter(
        private val callLogManager: CallLogManager2,
        private val userAccountManager: AccountManager,
        private val compositeDisposable: CompositeDisposable,
        private val lookupManager: LookupManager,
        private val premiumManager: PremiumManager,
        private val rxEventBus: RxEventBus,
        private val deviceUserInfoManager: UserSettingsManager,
        private val selectManager: SelectManager
) : BaseView<PremiumInfoView>() {

    /**
     * Makes sure the loading indicator is turned on only for the first load; later calls refresh
     * quietly, though both result paths still call setLoading(false).
     */
    private var initialLoad = true

    fun isBlocked() = deviceUserInfoManager.isFraudScamCallBlocked(view.hostContext())

    fun isAllowed() = deviceUserInfoManager.isSpamCallBlocked(view.hostContext())

    fun load() {
        if (initialLoad) {
            initialLoad = false
            view.setLoading(true)
        }

        view.onSubscriptionInfoChanged(premiumManager.subscriptionInfo)
        view.showProvider(selectManager.selectInfo?.partnerDisplayName)

        // takeLast(1) keeps only the final list the source emits and delivers it when the source
        // completes, so a source that never completes never updates the counts.
        compositeDisposable.add(
                callLogManager
                    .getCallLogs(userAccountManager.userId)
                    .takeLast(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map { callLogs ->
                        val callers = callLogs.count { item -> item.identityData.kind == EntityType.PERSON }
                        val blocked = callLogs.count { item -> item.callState == CallState.BLOCKED }
                        callers to blocked
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            view.showSpamCount(it.first)
                            view.showCallCount(it.second)
                            view.showBlockedCount(lookupManager.getLookupCount())
                            refreshNeutralState()
                            view.setLoading(false)
                        },
                        {
                            // On failure only the spinner is cleared, so the counts keep whatever
                            // the view showed before.
                            Logger2.e(it)
                            view.setLoading(false)
                        }
                    )
        )
    }

    fun setBlocked(isBlocked: Boolean) {
        // The setting is applied before the events are published; the refresh event asks only for
        // block status to be updated.
        deviceUserInfoManager.applyFraudScamAction(view.hostContext(), isBlocked)
        rxEventBus.publish(CallSettingsPresenter.Placeholder())
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
    }

    fun setAllowed(isAllowed: Boolean) {
        deviceUserInfoManager.applySpamCallAction(view.hostContext(), isAllowed)
        rxEventBus.publish(CallSettingsPresenter.Placeholder())
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.BLOCK_STATUS_ONLY))
    }

    fun refreshNeutralState() {
        // The layout is compact only when both blocking settings are off; with either one on, the
        // full layout is used.
        view.setCompactLayout(!deviceUserInfoManager.isSpamCallBlocked(view.hostContext()) && !deviceUserInfoManager.isFraudScamCallBlocked(view.hostContext()))
    }
}
