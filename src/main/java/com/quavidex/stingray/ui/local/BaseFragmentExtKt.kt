package com.quavidex.stingray.ui.local

import androidx.fragment.app.Fragment
import com.quavidex.stingray.ui.common.BaseFragment
import app.logging.Logger2.logError

/**
 * Fragment's extension method pushFragment works only in case when Fragment's Activity is derived from MainActivity
 */
fun BaseFragment.pushFragment(fragment: Fragment) {
    (activity as? MainActivity)?.pushFragment(fragment)
        ?: logError("You should use pushFragment method only when fragment's Activity is derived from MainActivity")
}

/**
 * Opens the fragment on top of the caller's tab, like pushFragment.
 */
fun navigateTo(from: BaseFragment, fragment: Fragment) = from.pushFragment(fragment)
