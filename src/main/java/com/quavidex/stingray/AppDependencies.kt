/*
 * Gathers a Context, two preference stores, a set of managers and two event buses into a single
 * constructor call. None of the parameters has a default value, so every dependency must be
 * supplied, either in declared order or by name.
 */
package com.quavidex.stingray

import android.content.Context
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.data.pref.AppPreferences2
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.BlockListManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.LocalOverrideManager
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PhoneEventManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PromoPremiumScheduler
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.StickyEventBus

/**
 * No parameter is marked val or var and the class has no body, so the arguments exist only during
 * construction and cannot be read from an instance.
 */
class AppDependencies(
    context: Context,
    encryptedUserSharedPreferences: AppPreferences2,
    commonSharedPreferences: AppPreferences,
    paywallManager: PaywallManager,
    deviceUserInfoManager: UserSettingsManager,
    promoPremiumManager: PromoPremiumScheduler,
    premiumManager: PremiumManager,
    sticky: StickyEventBus,
    appSettingsManager: PrefSettings,
    experimentManager: ExperimentManager,
    phoneEventManager: PhoneEventManager,
    customBlockManager: BlockListManager,
    userAccountManager: AccountManager,
    localOverrideManager: LocalOverrideManager,
    remoteConfigManager: RemoteConfigManager,
    defaultDialerManager: CallerIdOverlayManager,
    rxEventBus: RxEventBus
)
