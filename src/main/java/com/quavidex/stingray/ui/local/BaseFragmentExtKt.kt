package com.quavidex.stingray.ui.local

import android.view.View
import androidx.fragment.app.Fragment
import com.quavidex.stingray.ui.common.BaseFragment
import app.logging.Logger2.logError

/**
 * Opens the fragment on the current tab of MainActivity; in another activity it takes the place of
 * this fragment in its container, on the back stack.
 */
fun BaseFragment.pushFragment(fragment: Fragment) {
    (activity as? MainActivity)?.pushFragment(fragment)
        ?: (view?.parent as? View)?.takeIf { it.id != View.NO_ID }?.let {
            parentFragmentManager.beginTransaction().replace(it.id, fragment).addToBackStack(null).commit()
        }
        ?: logError("You should use pushFragment method only when fragment's Activity is derived from MainActivity")
}

/**
 * Opens the fragment on top of the caller's tab, like pushFragment.
 */
fun navigateTo(from: BaseFragment, fragment: Fragment) = from.pushFragment(fragment)
