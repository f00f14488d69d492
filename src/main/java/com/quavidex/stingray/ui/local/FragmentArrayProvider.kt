/*
 * Builds the home screen's tab list on each call. useCallerTab picks one of two five-tab sets in
 * the same order (call log, blocking, keypad, premium, settings) but with different fragment
 * classes and icons. The premium entry is then dropped unless hideCallLogs is true and showPremium
 * is false, and the list is returned as an array.
 */
package com.quavidex.stingray.ui.local

import com.quavidex.stingray.features.block.presentation.BlockListFragment
import com.quavidex.stingray.features.block.presentation.BlockTabFragmentContainer
import com.quavidex.stingray.features.callLogs.presentation.CallLogFragment
import com.quavidex.stingray.features.keypad.presentation.KeypadTabFragment
import com.quavidex.stingray.features.settings.SettingsFragmentContainerV2
import com.quavidex.stingray.ui.keypad.KeypadFragment
import com.quavidex.stingray.ui.local.settings.SettingsFragment
import com.quavidex.stingray.ui.premium.PremiumTabFragment
import com.webascender.callerid.R

class FragmentArrayProvider(private val useCallerTab: Boolean,
    private val showPremium: Boolean,
    private val hideCallLogs: Boolean) : () -> Array<MainActivity.TabItem> {
    override fun invoke(): Array<MainActivity.TabItem> {
        // The sets differ in classes, icons and the blocking tab's title, so code that finds a tab
        // by class must test both classes, as the settings lookups do.
        val defaultTabs = if (useCallerTab) {
            mutableListOf(
            MainActivity.TabItem(R.drawable.ic_tab_call_inactive, CallLogFragment::class.java, R.drawable.ic_tab_call_active, R.string.call_call_tab_title),
                MainActivity.TabItem(R.drawable.ic_tab_blocking_inactive, BlockTabFragmentContainer::class.java, R.drawable.ic_tab_blocking_active, R.string.blocking),
                MainActivity.TabItem(R.drawable.ic_tab_keypad_inactive, KeypadTabFragment::class.java, R.drawable.ic_tab_keypad_active, R.string.keypad_tab_title),
                MainActivity.TabItem(R.drawable.ic_tab_premium_inactive_v2, PremiumTabFragment::class.java, R.drawable.ic_tab_premium_active_v2, R.string.premium),
                MainActivity.TabItem(R.drawable.ic_tab_settings_inactive_v2, SettingsFragmentContainerV2::class.java, R.drawable.ic_tab_settings_active_v2, R.string.settings))
        } else {
            mutableListOf(
                    MainActivity.TabItem(R.drawable.ic_tab_calls_inactive, CallLogFragment::class.java, R.drawable.ic_tab_calls_active, R.string.call_call_tab_title),
                    MainActivity.TabItem(R.drawable.ic_tab_protect_inactive, BlockListFragment::class.java, R.drawable.ic_tab_protect_active, R.string.block_list),
                    MainActivity.TabItem(R.drawable.ic_tab_dial_inactive, KeypadFragment::class.java, R.drawable.ic_tab_dial_active, R.string.keypad_tab_title),
                    MainActivity.TabItem(R.drawable.ic_tab_premium_inactive, PremiumTabFragment::class.java, R.drawable.ic_tab_premium_active, R.string.premium),
                    MainActivity.TabItem(R.drawable.ic_tab_settings_inactive, SettingsFragment::class.java, R.drawable.ic_tab_settings_active, R.string.settings))
        }
        // Remove the premium tab
        if(!hideCallLogs || showPremium) {
            // Worked cases: hideCallLogs false removes the tab whatever showPremium is, and
            // hideCallLogs true with showPremium true removes it too. Only hideCallLogs true with
            // showPremium false keeps five tabs.
            val it = defaultTabs.iterator()
            var i = 0
            // The loop counts the entries before the first PremiumTabFragment. Both lists hold it
            // at index 3, so the loop stops with i = 3, and the removal leaves call log, blocking,
            // keypad and settings at indices 0 to 3.
            while(true) {
                if (!it.hasNext()) {
                    i = -1
                    break
                }
                if (it.next().fragmentClass == PremiumTabFragment::class.java) break
                i++
            }
            defaultTabs.removeAt(i)
        }
        return defaultTabs.toTypedArray()
    }
}
