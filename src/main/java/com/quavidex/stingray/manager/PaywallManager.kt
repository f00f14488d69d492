/*
 * Decides whether the hard or soft paywall applies to this user. The decision combines a
 * build-time resource switch, a remotely configured mode, the stored new-or-existing user type and
 * premium status. The hard paywall decision also controls whether CallEventReceiver is enabled,
 * and that is refreshed on initUserType and on every premium change event from the event bus.
 * initUserType must run before any check that reaches NEW_USERS mode, because reading the user
 * type throws when none is stored.
 */
package com.quavidex.stingray.manager

import android.content.Context

import com.quavidex.client.callerid.ui.service.CallEventReceiver
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.util.ClipboardUtil
import com.quavidex.stingray.util.RxEventBus
import com.webascender.callerid.R

import app.analytics.AppStateManager
import app.viewmodel.EventTransformer

open class PaywallManager(
    private val context: Context,
    private val premiumManager: PremiumManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val upgradeManager: AppStateManager,
    private val sharedPreferences: AppPreferences,
    rxEventBus: RxEventBus,
    private val appSettingsManager: PrefSettings
) {

    enum class Mode {
        OFF,
        NEW_USERS,
        ALL_USERS
    }

    /**
     * Every premium change re-evaluates the receiver, so becoming premium can re-enable call
     * handling without waiting for initUserType.
     */
    init {
        rxEventBus.observe(PremiumManager.PremiumChangedEvent::class.java)
            .compose(EventTransformer())
            .subscribe(this::handlePremiumEvent)
    }

    private fun handlePremiumEvent(event: PremiumManager.PremiumChangedEvent) {
        updateCallReceiverState()
    }

    enum class UserType {
        EXISTING,
        NEW
    }

    /**
     * For example, mode NEW_USERS with a stored EXISTING user gives false, while mode ALL_USERS
     * gives true for any non-premium user when premium is available.
     */
    fun shouldShowPaywall(): Boolean {
        val showPaywall = isPaywallEnabled() && (
                getPaywallMode() == Mode.ALL_USERS ||
                        getPaywallMode() == Mode.NEW_USERS && getUserType() == UserType.NEW
                )
        return showPaywall && !premiumManager.isPremiumUser() && premiumManager.isPremiumAvailable()
    }

    fun shouldShowSoftPaywall(): Boolean {
        val showPaywall = isSoftPaywallEnabled() && (
                getSoftPaywallMode() == Mode.ALL_USERS ||
                        getSoftPaywallMode() == Mode.NEW_USERS && getUserType() == UserType.NEW
                )
        // Also requires that the flag from setPaywallFlag is false.
        return showPaywall && !premiumManager.isPremiumUser() && premiumManager.isPremiumAvailable() && !hasPurchased()
    }

    private fun getSoftPaywallMode(): Mode {
        if (!isSoftPaywallEnabled()) {
            return Mode.OFF
        }
        // An unrecognised remote value falls back to NEW_USERS here, while the hard paywall falls
        // back to OFF.
        return when (remoteConfigManager.getString("premium_soft_paywall")) {
            context.getString(R.string.payWallOff) -> Mode.OFF
            context.getString(R.string.payWallNewUsers) -> Mode.NEW_USERS
            context.getString(R.string.payWallAllUsers) -> Mode.ALL_USERS
            else -> Mode.NEW_USERS
        }
    }

    fun getPaywallMode(): Mode {
        if (!isPaywallEnabled()) {
            return Mode.OFF
        }
        return when (remoteConfigManager.getString("premium_paywall")) {
            context.getString(R.string.payWallOff) -> Mode.OFF
            context.getString(R.string.payWallNewUsers) -> Mode.NEW_USERS
            context.getString(R.string.payWallAllUsers) -> Mode.ALL_USERS
            else -> Mode.OFF
        }
    }

    open fun isPaywallEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.payWall)
    }

    fun hasPurchased(): Boolean {
        return sharedPreferences.getShowedSoftPaywall()
    }

    open fun isSoftPaywallEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.softPayWall)
    }

    /**
     * Throws when initUserType has never stored a value; valueOf also throws for a stored name
     * that is not a UserType.
     */
    private fun getUserType(): UserType {
        return sharedPreferences.getPaywallUserType()?.let {
            UserType.valueOf(it)
        } ?: throw IllegalStateException("PayWallManager should be initialized before getting userType")
    }

    /**
     * Written only once, so the first classification sticks: EXISTING when upgradeManager is
     * enabled at that moment, NEW otherwise.
     */
    fun initUserType() {
        if (sharedPreferences.getPaywallUserType() == null) {
            sharedPreferences.setPaywallUserType(
                (if (upgradeManager.isEnabled) UserType.EXISTING else UserType.NEW).name
            )
        }
        updateCallReceiverState()
    }

    fun setPaywallFlag(value: Boolean) {
        sharedPreferences.setShowedSoftPaywall(value)
    }

    /**
     * Enabled only while no hard paywall applies and app settings are enabled; the soft paywall
     * has no effect on it.
     */
    fun updateCallReceiverState() {
        val shouldEnable = !shouldShowPaywall() && appSettingsManager.isEnabled()
        ClipboardUtil.setComponentEnabled(context, CallEventReceiver::class.java, shouldEnable)
    }
}
