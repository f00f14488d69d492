package com.quavidex.stingray.ui.local

import androidx.fragment.app.Fragment
import com.quavidex.stingray.ui.local.common.HostFragment

class FragmentAddedListener(private val activity: MainActivity) : (Fragment) -> Unit {

    /**
     * Every attach is counted. Only the very first attach, from any fragment type, flips
     * fragmentsReady.
     */
    override fun invoke(fragment: Fragment) {
        activity.initializedCount++
        if (!activity.fragmentsReady) {
            (fragment as? HostFragment)?.scheduleTrackScreen()
            activity.fragmentsReady = true
        }

        // Equality rather than >= means onAllTabsAttached fires once, when the last tab attaches. Further
        // attaches push the count past the size.
        if (activity.initializedCount == activity.tabs().size) {
            activity.onAllTabsAttached()
        }
    }
}
