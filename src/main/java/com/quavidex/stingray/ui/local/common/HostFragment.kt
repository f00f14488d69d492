/*
 * Hosts a stack of child fragments in its own container, so each tab keeps its own navigation
 * history. showChildFragment replaces the container content and can record a back stack entry
 * named after the child's class. handleBackPress and popTopFragment first give the top child a
 * BackHandler hook, then pop one entry or the whole stack. Back stack changes and becoming visible
 * post a screen-view log of the top child's screenName. The attached flag, set in onAttach and
 * cleared in onDetach, gates topChildFragment.
 */
package com.quavidex.stingray.ui.local.common

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.logScreenView
import com.quavidex.stingray.ui.common.BaseFragment
import com.webascender.callerid.R

class HostFragment : BaseFragment(), FragmentManager.OnBackStackChangedListener {
    lateinit var analyticsManager: AnalyticsTracker

    var initialFragment: Fragment? = null

    /**
     * This is the last entry of the child manager's fragment list, i.e. the most recently added
     * child; it is null before onAttach and after onDetach.
     */
    val topChildFragment: Fragment?
        get() = if (attached) childFragmentManager.fragments.lastOrNull() else null

    private var attached = false

    /**
     * Does nothing and returns false while the host is not user-visible or has no entries, so
     * callers can fall back to their own handling; otherwise it returns true once a pop is
     * requested, whatever the pop itself reports.
     */
    private fun popChildBackStack(toBottom: Boolean): Boolean {
        return if (userVisibleHint && childFragmentManager.backStackEntryCount > 0) {
            if (toBottom) {
                // Popping inclusive to the id of entry 0 removes every recorded entry, leaving
                // only a child added without an entry, such as initialFragment; this pop is
                // asynchronous.
                childFragmentManager.popBackStack(childFragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                //Try to close single element both from backstack and fragment container
                childFragmentManager.popBackStackImmediate()
            }
            true
        } else {
            false
        }
    }

    fun showChildFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean = false) {
        val transaction = childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
        if (addToBackStack) {
            // The class name used as the entry name is what isTopFragmentOfClass compares against.
            transaction.addToBackStack(fragment.javaClass.name)
        }
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.commit()
    }

    private fun trackCurrentScreen(host: HostFragment) {
        val topFragment = host.topChildFragment
        if (topFragment is BaseFragment) {
            topFragment.screenName?.let {
                host.analyticsManager.logScreenView(it)
            }
        }
    }

    fun scheduleTrackScreen() {
        val host = this
        // Posted to the main looper so the top child is read after the current callback returns;
        // analyticsManager is lateinit and must be set by then, or reading it throws.
        Handler(Looper.getMainLooper()).post { trackCurrentScreen(host) }
    }

    fun isTopFragmentOfClass(fragmentClass: Class<out Fragment>): Boolean {
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        if (backStackEntryCount == 0) {
            return false
        }
        // Only back stack names are checked. After showing A as the initial fragment and B with
        // addToBackStack, the count is 1 and B matches; after one back press the count is 0 and
        // false is returned, even for A.
        val topFragmentName = childFragmentManager.getBackStackEntryAt(backStackEntryCount - 1).name
        return topFragmentName == fragmentClass.name  // This matches the class name set in showChildFragment when added
    }

    // return true if we handled the backPress, false for not
    fun handleBackPress(): Boolean {
        // A child implementing BackHandler gets the first chance; returning true stops the pop.
        val handler = topChildFragment as? BackHandler
        if (handler != null && handler.onBackPressed()) {
            return true
        }

        return popChildBackStack(false)
    }

    fun popTopFragment() {
        // prepareToPop runs before the whole child back stack is cleared, not just the top entry.
        val handler = topChildFragment as? BackHandler
        handler?.prepareToPop()

        popChildBackStack(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentComponent.inject(this)
        attached = true
    }

    override fun onBackStackChanged() {
        scheduleTrackScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.local_host_fragment, container, false)
        // Added without a back stack entry, so it stays as the bottom screen that back presses
        // cannot pop.
        initialFragment?.let {
            showChildFragment(it, false)
        }
        childFragmentManager.addOnBackStackChangedListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }

    /**
     * Entries are cleared here only when the host is user-visible, since popChildBackStack checks
     * userVisibleHint.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clear the child backstack
        popChildBackStack(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint is forwarded only to the top child, so children below it keep their last hint.
        topChildFragment?.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            scheduleTrackScreen()
        }
    }

    /**
     * onBackPressed returns true when the child consumed the press; prepareToPop is called just
     * before popTopFragment empties the stack.
     */
    interface BackHandler {
        fun onBackPressed(): Boolean
        fun prepareToPop()
    }
}
