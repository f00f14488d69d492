/*
 * Encodes the current state of premium, contacts permission, default dialer, non-contact blocking,
 * promo, screening role, overlay and caller grid into a short string. It sets that string as an
 * analytics user property, together with a second string for notification channels. observeEvents
 * republishes both when the premium status changes or when a FlagsChangedEvent arrives, which
 * markCallSettingsChanged posts. Each publish rebuilds both strings from live state, not from
 * cached values.
 */
package com.quavidex.stingray.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.viewmodel.EventTransformer
import com.quavidex.client.callerid.ui.utils.DefaultDialerHelper
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.util.RxEventBus
import com.webascender.callerid.R

open class AnalyticsUserFlagsManager(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val userSharedPreferences: ClientPreferences,
    private val premiumManager: PremiumManager,
    private val rxEventBus: RxEventBus,
    private val notificationsManager: NotificationsManager,
    private val promoPremiumManager: PromoPremiumScheduler,
    private val callScreeningServiceManager: CallScreeningRoleChecker,
    private val defaultDialerManager: CallerIdOverlayManager,
    private val callerGridManager: CallerGridManager) {

    /**
     * Entries appear in the order of these calls and the string ends with "_". A result might
     * begin "_S-_P1_C1_D0" and finish "_G1_".
     */
    open fun buildFlags(): String {
        var flags = ""

        // This entry is always "_S-", because the flag never applies and its lambda never runs.
        flags += formatUserFlagKey(UserFlag.CALL_SCREENER_ENABLED, false) { false }

        flags += formatUserFlagKey(UserFlag.PREMIUM_ACTIVE, true) { premiumManager.isPremium() }

        flags += formatUserFlagKey(UserFlag.CONTACT_PERMISSION_GRANTED, true) { PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) }

        flags += formatUserFlagKey(UserFlag.DEFAULT_DIALER, DefaultDialerHelper.isMarshmallowOrLater()) { DefaultDialerHelper.isDefaultDialer(context) }

        flags += formatUserFlagKey(UserFlag.NON_CONTACTS_BLOCKING, true) { userSharedPreferences.getBooleanPreference(context.getString(R.string.settings_call_key_non_contact), false) }

        // The promo flag applies once a promo is active or has expired. Its bit is 1 only while
        // the promo is active.
        flags += formatUserFlagKey(UserFlag.PROMO_PREMIUM, promoPremiumManager.isPromoActive() || promoPremiumManager.isPromoExpired()) { promoPremiumManager.isPromoActive() }

        flags += formatUserFlagKey(UserFlag.CALL_SCREENING_SERVICE, callScreeningServiceManager.isCallScreeningRoleAvailable()) { callScreeningServiceManager.isCallScreeningRoleHeld() }

        flags += formatUserFlagKey(UserFlag.CALLER_ID_STYLE_FULLSCREEN, defaultDialerManager.isInCallUiEnabled()) { defaultDialerManager.isOverlayPreferenceOn() }

        flags += formatUserFlagKey(UserFlag.CALLER_GRID_ENABLED, true) { callerGridManager.hasPermissions() }

        flags += "_"

        return flags
    }

    /**
     * The subscriptions are not stored or disposed here, so each further call makes every event
     * publish once more.
     */
    open fun observeEvents() {
        rxEventBus.observe(PremiumManager.PremiumChangedEvent::class.java)
            .compose(EventTransformer())
            .subscribe {
                publishFlags()
            }

        rxEventBus.observe(FlagsChangedEvent::class.java)
            .compose(EventTransformer())
            .subscribe {
                publishFlags()
            }

        // Publishing right away sets both properties without waiting for the first event.
        publishFlags()
    }

    /**
     * A call setting changed: the flags are published again through the event bus.
     */
    open fun markCallSettingsChanged() {
        rxEventBus.post(FlagsChangedEvent())
    }

    open fun publishFlags() {
        analyticsManager.setUserProperties(mapOf("user_flags" to buildFlags()))
        publishNotificationChannelFlags()
    }

    open fun publishNotificationChannelFlags() {
        // The string starts with "_" and each entry adds another "_", so it begins "__N". Each
        // channel adds its analyticsFlag followed by 1 or 0, or by "-" when channels are not
        // supported.
        var flags = "_"
        NotificationsManager.channels
                .forEach {
                    flags += formatFlagEntry("${UserFlag.NOTIFICATIONS_CHANNELS.character}${it.analyticsFlag}", notificationsManager.isChannelsSupported()) { notificationsManager.isChannelEnabled(it) }
                }

        analyticsManager.setUserProperties(mapOf("notifications_channels" to flags))
    }

    companion object {

        private fun toBit(boolean: Boolean): String {
            return if (boolean) "1" else "0"
        }

        private fun formatUserFlagKey(key: UserFlag, firstCondition: Boolean, secondCondition: () -> Boolean): String {
            return formatFlagEntry("${key.character}", firstCondition, secondCondition)
        }

        // "_<entry>" followed by the value bit, or by "-" when the flag does not apply
        private fun formatFlagEntry(entry: String, firstCondition: Boolean, secondCondition: () -> Boolean): String {
            // The lambda runs only when the flag applies, so checks such as permission or role
            // queries are skipped otherwise. For example, false gives "_D-", while true with a
            // true check gives "_D1".
            return "_" + entry + (if (firstCondition) "" else "-") + (if (firstCondition) toBit(secondCondition.invoke()) else "")
        }
    }

    /**
     * These characters are the keys inside the published strings, so changing one changes what
     * analytics receives.
     */
    enum class UserFlag(val character: Char) {
        CALL_SCREENER_ENABLED('S'),
        PREMIUM_ACTIVE('P'),
        CONTACT_PERMISSION_GRANTED('C'),
        DEFAULT_DIALER('D'),
        NOTIFICATIONS_CHANNELS('N'),
        NON_CONTACTS_BLOCKING('O'),
        PROMO_PREMIUM('F'),
        CALL_SCREENING_SERVICE('K'),
        CALLER_ID_STYLE_FULLSCREEN('I'),
        CALLER_GRID_ENABLED('G')
    }

    /**
     * A data-free marker; receiving it is the only signal needed to republish.
     */
    class FlagsChangedEvent
}
