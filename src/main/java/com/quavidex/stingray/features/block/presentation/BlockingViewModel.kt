/*
 * Backs the call-blocking tab with LiveData for the blocked contact count, the overlay permission
 * state, three block-or-warn preferences and one-shot navigation events. On creation it may queue
 * a navigation when opened from the block shortcut, collects the blocked contacts flow into the
 * count, and subscribes to settings and premium change events that re-read each preference from
 * UserSettingsManager. Click handlers write the chosen action through UserSettingsManager, and
 * most also push an ECS settings update before logging an analytics event. Blocking fraud or spam
 * calls needs premium: without it a pending flag is set and the subscription dialog opens, and
 * onPendingBlockResumed later replays the click.
 */
package com.quavidex.stingray.features.block.presentation

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.viewmodel.AppSchedulers
import com.quavidex.stingray.features.block.useCase.BlockTrigger
import com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase
import com.quavidex.stingray.features.block.useCase.GetBlockedContactsUseCase
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.views.BlockPreference
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.local.settings.CallSettingsPresenter
import com.quavidex.stingray.util.AnalyticsLogger
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.analytics.Parameters
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch

class BlockingViewModel(
    sticky: StickyEventBus,
    private val context: Context,
    private val fetchBlockListUseCase: GetBlockedContactsUseCase,
    private val deviceUserInfoManager: UserSettingsManager,
    private val premiumManager: PremiumManager,
    private val ecsSettingsUpdateUseCase: EcsSettingsUpdateUseCase,
    private val analyticsManager: AnalyticsTracker,
    private val defaultDialerManager: CallerIdOverlayManager,
    private val rxEventBus: RxEventBus
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Each navigation is wrapped in OneTimeValue so the fragment can consume it through take().
     */
    private val upgradeEvents = MutableLiveData<OneTimeValue<NavDirections>>()
    private val blockCount = MutableLiveData<Int>()
    private val overlayGranted = MutableLiveData<Boolean>()
    private val fraudCallsPreference = MutableLiveData<BlockPreference>()
    private val spamCallsPreference = MutableLiveData<BlockPreference>()
    private val privateNumberPreference = MutableLiveData<BlockPreference>()
    /**
     * These flags are set when a premium-only block is refused and are read by
     * onPendingBlockResumed, which checks the fraud flag first.
     */
    private var pendingFraudBlock = false
    private var pendingSpamBlock = false

    init {
        // Opened from the block shortcut: go straight to the upgrade screen
        if (sticky.getOneTimeValue(DeepLinkingManager.NavigateSticky::class.java, false) {
                it.where == DeepLinkingManager.NavigateEventDestination.BLOCK_SHORTCUT
            } != null
        ) {
            // The value is set before any observer exists, but LiveData keeps it, so the fragment
            // receives it when it starts observing.
            upgradeEvents.value = OneTimeValue(BlockFragmentDirections.actionToBlockList(true))
        }
        // viewModelScope runs on the main thread, so setting .value directly is allowed, and the
        // collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            fetchBlockListUseCase.getBlockedContacts().collect {
                // A null list counts as zero contacts.
                blockCount.value = it.orEmpty().size
            }
        }

        // Nothing is refreshed here; the preferences first get values on the first onResume or the
        // first bus event.
        subscribeToBlockChanges()
        AnalyticsLogger.logEvent(analyticsManager, "call_blocking")
    }

    private fun subscribeToBlockChanges() {
        // A settings placeholder event and a premium change both trigger the same full refresh,
        // and the event payload is ignored.
        Observable.merge(
            rxEventBus.observe(CallSettingsPresenter.Placeholder::class.java),
            rxEventBus.observe(PremiumManager.PremiumChangedEvent::class.java)
        )
            .compose(AppSchedulers.observableSchedulers())
            .subscribe(::onBlockChanged)
    }

    private fun onBlockChanged(notUsed: Any) {
        refreshBlockStates()
    }

    private fun logSettingChange(setting: String, value: String) {
        analyticsManager.logEventWithParameters(
            "apply_setting",
            Parameters.Builder().setName(setting)
                .setValue(value).build()
        )
    }

    private fun refreshBlockStates() {
        // Permission counts as granted if either the overlay preference is on or the system allows
        // drawing overlays.
        overlayGranted.value = defaultDialerManager.isOverlayPreferenceOn() || Settings.canDrawOverlays(context)
        // Each stored flag maps true to BLOCK and false to WARN.
        privateNumberPreference.value = if (deviceUserInfoManager.isPrivateMessageBlocked(context)) BlockPreference.BLOCK else BlockPreference.WARN
        fraudCallsPreference.value = if (deviceUserInfoManager.isFraudScamCallBlocked(context)) BlockPreference.BLOCK else BlockPreference.WARN
        spamCallsPreference.value = if (deviceUserInfoManager.isSpamCallBlocked(context)) BlockPreference.BLOCK else BlockPreference.WARN
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A refresh happens only when the overlay state differs from the last published one. On
        // the first resume overlayGranted is still null, and null differs from both true and
        // false, so the first resume always refreshes.
        val granted = defaultDialerManager.isOverlayPreferenceOn() || Settings.canDrawOverlays(context)
        if (overlayGranted.value != granted) {
            refreshBlockStates()
        }
    }

    fun showUpgrade() {
        // This uses the same block list action as the shortcut path, with the same true argument.
        upgradeEvents.value = OneTimeValue(BlockFragmentDirections.actionToBlockList(true))
    }

    /**
     * These getters hand out the mutable LiveData objects themselves.
     */
    fun getOverlayGranted(): MutableLiveData<Boolean> = overlayGranted
    fun getUpgradeEvents(): MutableLiveData<OneTimeValue<NavDirections>> = upgradeEvents
    fun getSpamCallsPreference(): MutableLiveData<BlockPreference> = spamCallsPreference
    fun getPrivateNumberPreference(): MutableLiveData<BlockPreference> = privateNumberPreference
    fun getFraudCallsPreference(): MutableLiveData<BlockPreference> = fraudCallsPreference
    fun getBlockCount(): MutableLiveData<Int> = blockCount
    fun nuisanceCallsBlockClicked() {
        // With premium, the toggle shows BLOCK at once, before the setting is written.
        if (premiumManager.isPremium) {
            spamCallsPreference.value = BlockPreference.BLOCK
            deviceUserInfoManager.applySpamCallAction(context, true)
            ecsSettingsUpdateUseCase.update(BlockTrigger.UnblockAll)
            logSettingChange("spam_calls", "block")
        } else {
            // Without premium, the request is remembered, the toggle is pushed back to WARN, and
            // the subscription dialog opens.
            pendingSpamBlock = true
            spamCallsPreference.value = BlockPreference.WARN
            upgradeEvents.value = OneTimeValue(BlockFragmentDirections.actionToSubscriptionRequiredDialog())
        }
    }

    fun nuisanceCallsWarnClicked() {
        deviceUserInfoManager.applySpamCallAction(context, false)
        ecsSettingsUpdateUseCase.update(BlockTrigger.UnblockAll)
        logSettingChange("spam_calls", "warn")
    }

    fun onPendingBlockResumed() {
        // Fraud wins if both flags are set. The chosen handler checks premium again, so a user who
        // is still not premium sees the dialog again and the flag is set once more.
        if (pendingFraudBlock) {
            scamCallsBlockClicked()
        } else if (pendingSpamBlock) {
            nuisanceCallsBlockClicked()
        }
    }

    fun privateNumberBlockClicked() {
        // Private number blocking has no premium check, does not update privateNumberPreference
        // and sends no ECS update.
        deviceUserInfoManager.applyPrivateMessageAction(context, true)
        logSettingChange("private_calls", "block")
    }

    fun privateNumberWarnClicked() {
        deviceUserInfoManager.applyPrivateMessageAction(context, false)
        logSettingChange("private_calls", "warn")
    }

    fun scamCallsBlockClicked() {
        if (premiumManager.isPremium) {
            fraudCallsPreference.value = BlockPreference.BLOCK
            deviceUserInfoManager.applyFraudScamAction(context, true)
            ecsSettingsUpdateUseCase.update(BlockTrigger.Block)
            logSettingChange("fraud_calls", "block")
        } else {
            pendingFraudBlock = true
            fraudCallsPreference.value = BlockPreference.WARN
            upgradeEvents.value = OneTimeValue(BlockFragmentDirections.actionToSubscriptionRequiredDialog())
        }
    }

    fun scamCallsWarnClicked() {
        // Warn writes only the setting; fraudCallsPreference keeps its value until the next
        // refresh.
        deviceUserInfoManager.applyFraudScamAction(context, false)
        ecsSettingsUpdateUseCase.update(BlockTrigger.Block)
        logSettingChange("fraud_calls", "warn")
    }
}
