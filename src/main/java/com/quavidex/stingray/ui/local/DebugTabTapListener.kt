/*
 * Maps a tab position to an action: the settings tab, in either of its two fragment classes, opens
 * DebugActivity and reports true. Any other position, or -1 when no settings tab exists, returns
 * false and does nothing.
 */
package com.quavidex.stingray.ui.local

import android.content.Intent
import com.quavidex.stingray.features.settings.SettingsFragmentContainerV2
import com.quavidex.stingray.ui.local.settings.SettingsFragment
import com.quavidex.stingray.ui.setting.DebugActivity

class DebugTabTapListener(private val activity: MainActivity) : (Int) -> Boolean {

    override fun invoke(position: Int): Boolean {
        var result = false
        val tabItems = activity.tabs()
        val settingsTabPos = tabItems.indexOfFirst { it.fragmentClass == SettingsFragment::class.java || it.fragmentClass == SettingsFragmentContainerV2::class.java }
        if (position == settingsTabPos) {
            activity.startActivity(Intent(activity, DebugActivity::class.java))
            result = true
        }
        return result
    }
}
