package com.quavidex.stingray.ui.local

import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.features.settings.SettingsFragmentContainerV2
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.local.common.SwipeViewPager
import com.quavidex.stingray.ui.local.settings.SettingsFragment
import com.quavidex.stingray.util.CallerIdUtils

/**
 * Receives the previous tab and the tapped tab as pager positions into tabs().
 */
class TabSelectedListener(private val activity: MainActivity) : (Int, Int) -> Unit {

    override fun invoke(currentTab: Int, tab: Int) {

        val tabItems = activity.tabs()
        // The settings class must match the one in the tab list. If it does not, indexOfFirst
        // yields -1, which never equals a tab position, so clearSettingsTabWarning is skipped.
        val settingsClass = if (activity.featureToggles().defaultFlag)
            SettingsFragmentContainerV2::class.java
        else SettingsFragment::class.java

        val settingsTabPos = tabItems.indexOfFirst { it.fragmentClass == settingsClass }
        if (tab == settingsTabPos) {
            activity.clearSettingsTabWarning()
        }
        // Re-tapping the current tab pops the top fragment of the page the pager is showing, and
        // does not switch pages.
        if (currentTab == tab) {
            val hostFragment = activity.tabPagerAdapter.getHostFragment((activity.findCachedView(ResourceIds.lower_v2) as SwipeViewPager).currentItem)
            hostFragment?.popTopFragment()
        } else {
            // Content must be created before the page is shown, because only page 0 is populated
            // when its host is built.
            activity.tabPagerAdapter.initFragment(tab)
            (activity.findCachedView(ResourceIds.lower_v2) as SwipeViewPager).setCurrentItem(tab, false)
        }
        // The screen name comes from the previous tab's top child. It is null when that host is
        // gone or the child is not a BaseFragment.
        CallerIdUtils.trackTabSelected(activity.analyticsTracker(), activity.tabs()[tab].fragmentClass, (activity.tabPagerAdapter.getHostFragment(currentTab)?.topChildFragment as? BaseFragment)?.screenName)
    }
}
