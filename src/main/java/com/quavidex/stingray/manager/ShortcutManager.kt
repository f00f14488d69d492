/*
 * Publishes the app's launcher dynamic shortcuts through ShortcutManagerCompat, or clears them.
 * publishShortcuts exits early below API 25. When PrefSettings reports the app disabled, it
 * removes every dynamic shortcut. Otherwise it builds one ShortcutInfoCompat per Shortcut constant
 * and pushes it. Each shortcut opens SplashActivity with ACTION_VIEW and a deep-link URI from
 * DeepLinkingManager, so routing to the target screen happens after the splash. Adding a constant
 * to Shortcut is enough for it to be published.
 */
package com.quavidex.stingray.manager

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.webascender.callerid.R
import app.logging.Logger2

/**
 * An easy-to-access wrapper for accessing dynamic shortcuts.
 */
class ShortcutManager(
    private val context: Context,
    private val appSettingsManager: PrefSettings
) {

    /**
     * Clears all dynamic shortcuts for the app, not only those named in Shortcut.
     */
    private fun removeAllShortcuts() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }


    /**
     * Publishes all supported shortcuts dynamically. If the app has been turned off in settings,
     * no shortcuts will be present.
     */
    fun publishShortcuts() {
        // Dynamic shortcuts exist in the platform only from API 25 (N_MR1), so older devices get
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }

        // Disabling the app clears shortcuts already published instead of leaving stale entries,
        // and nothing new is pushed.
        if (!appSettingsManager.isEnabled()) {
            removeAllShortcuts()
            return
        }

        // A single try wraps the loop, so an exception on one shortcut skips the remaining ones;
        // shortcuts already pushed stay, and the error is only logged.
        try {
            Shortcut.values().forEach {
                val shortcut = ShortcutInfoCompat.Builder(context, it.id)
                    .setShortLabel(context.getString(it.shortLabelsStringResource))
                    .setLongLabel(context.getString(it.longLabelsStringResource))
                    .setIcon(IconCompat.createWithResource(context, it.iconResource))
                    .setIntent(it.intentProvider.invoke(context))
                    .build()

                // pushDynamicShortcut updates an existing shortcut with the same id rather than
                // adding a duplicate, so repeated publishing is idempotent per id.
                ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
            }
        } catch (e: Throwable) {
            Logger2.e(e)
        }
    }

    /**
     * Each constant holds a stable shortcut id, string and drawable resource ids, and a lambda
     * that builds the launch Intent only at publish time from the given context.
     */
    enum class Shortcut(
        val id: String,
        val shortLabelsStringResource: Int,
        val longLabelsStringResource: Int,
        val iconResource: Int,
        val intentProvider: (Context) -> Intent
    ) {
        REPORT_LAST(
            id = "report_last",
            shortLabelsStringResource = R.string.shortcut_report_last_short_label,
            longLabelsStringResource = R.string.shortcut_report_last_long_label,
            iconResource = R.drawable.shortcut_report,
            intentProvider = {
                Intent(it, SplashActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    data = DeepLinkingManager.NavigateEventDestination.REPORT_SHORTCUT.getUri(it)
                }
            }
        ),
        BLOCK_LAST(
            id = "block_last",
            shortLabelsStringResource = R.string.shortcut_block_last_short_label,
            longLabelsStringResource = R.string.shortcut_block_last_long_label,
            iconResource = R.drawable.shortcut_block_last,
            intentProvider = {
                Intent(it, SplashActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    data = DeepLinkingManager.NavigateEventDestination.BLOCK_SHORTCUT.getUri(it)
                }
            }
        ),
        LOOKUP(
            id = "lookup",
            shortLabelsStringResource = R.string.shortcut_lookup_short_label,
            longLabelsStringResource = R.string.shortcut_lookup_long_label,
            iconResource = R.drawable.shortcut_lookup,
            intentProvider = {
                Intent(it, SplashActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    data = DeepLinkingManager.NavigateEventDestination.KEYPAD.getUri(it)
                }
            }
        )
    }
}
