package com.quavidex.stingray.ui.local

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.y_2
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.marlin.exception.ApiErrorType
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.manager.HolidayPromoManager
import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.manager.NumberVerificationManager
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PaywallManager
import com.quavidex.stingray.manager.PostCallSurveyManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PushTokenManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.SimInfoProvider
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.error.ErrorAlertDialog
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper
import com.quavidex.stingray.ui.local.common.HostFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.StickyEventBus
import app.analytics.AppStateManager
import javax.inject.Provider
import app.logging.Logger2
import np.dcc.protect.EntryPoint

/**
 * Tab state (adapter, attach counters, tab items) is shared with the listener classes in this
 * package, which is why several members are internal.
 */
open class MainActivity : BaseActivity(), ErrorAlertDialog.Listener {

    lateinit var fragmentProvider: MainActivityFragmentProvider
    lateinit var tabsConfig: SimInfoProvider
    lateinit var utilityHelper: RxEventBus
    lateinit var errorDialogHelper: ErrorHandlingHelper
    lateinit var contactManager: AnalyticsTracker
    lateinit var contactStore: PushTokenManager
    lateinit var callLogStore: UserSettingsManager
    lateinit var feedbackManager: FeedbackManager
    lateinit var remoteConfigManager: RemoteConfigManager
    lateinit var deepLinkingManager: DeepLinkingManager
    lateinit var premiumManager: PremiumManager
    lateinit var paywallManager: PaywallManager
    lateinit var networkHelper: StickyEventBus
    lateinit var lazyCallLogs: Provider<PostCallSurveyManager>
    lateinit var lazyBlockList: Provider<HolidayPromoManager>
    lateinit var lookupManager: LookupManager
    lateinit var experimentManager: ExperimentManager
    lateinit var preferences: AppPreferences
    lateinit var featureToggles: FlagState
    lateinit var featureFlags: CallerIdOverlayManager
    lateinit var blockingManager: AccountManager
    lateinit var appSettings: NumberVerificationManager
    lateinit var onboardingNavigator: PermissionHelper
    lateinit var selectManager: SelectManager
    lateinit var onBoardingManager: OnBoardingManager
    lateinit var lazyPaywall: Provider<CallLogManager2>
    lateinit var navigator: AppStateManager

    companion object Launcher {
        init {
            EntryPoint.stub(20)
        }

        /**
         * NEW_TASK lets a non-Activity context start this screen, and CLEAR_TASK removes any
         * existing activities so this becomes the task's only one.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    @JvmField
    var fragmentViews = mutableMapOf<Int, View>()

    internal val tabPagerAdapter = TabPagerAdapter()
    private var fragmentCallback: ((Fragment) -> Unit)? = null

    /**
     * Set by FragmentAddedListener on the first attach. Screen tracking is scheduled only for that
     * first fragment.
     */
    internal var fragmentsReady = false
    /**
     * Counts attach callbacks. F0 runs when this equals the number of tabs from h0().
     */
    internal var initializedCount = 0

    protected lateinit var tabItems: Array<TabItem>

    lateinit var currentTabTag: String

    external fun R(id: Int): View?

    external fun a0()

    override external fun N(): Boolean

    override external fun b(type: ApiErrorType?)

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onPause()

    override external fun onResume()

    override external fun onSaveInstanceState(outState: Bundle)

    override external fun onBackPressed()

    external fun H0(fragment: Fragment)

    private external fun z0(): Boolean

    private external fun A0(): Boolean

    private external fun D0()

    private external fun E0(): Boolean

    external fun F0()

    private external fun I0()

    private external fun J0()

    external fun L0()

    private external fun M0(position: Int)

    private external fun N0(fragmentClass: Class<*>)

    private external fun O0()

    open external fun h0(): Array<TabItem>

    protected open external fun K0(items: Array<TabItem>)

    external fun b0(): UserSettingsManager

    external fun c0(): AccountManager

    external fun d0(): Provider<*>

    external fun e0(): AppPreferences

    external fun f0(): CallerIdOverlayManager

    external fun g0(): FlagState

    external fun i0(): FeedbackManager

    external fun j0(): MainActivityFragmentProvider

    external fun k0(): Provider<*>

    external fun l0(): OnBoardingManager

    external fun m0(): PaywallManager

    external fun n0(): Provider<*>

    external fun o0(): PremiumManager

    external fun p0(): RemoteConfigManager

    external fun q0(): RxEventBus

    external fun r0(): SelectManager

    external fun s0(): String

    external fun t0(): NumberVerificationManager

    external fun u0(): StickyEventBus

    external fun v0(): AnalyticsTracker

    external fun w0(): ErrorHandlingHelper

    external fun x0(): AppStateManager

    external fun y0(): SimInfoProvider

    /**
     * Keeps its own position-to-HostFragment map so tab listeners can reach a page's host after
     * the pager has created it.
     */
    inner class TabPagerAdapter: y_2(supportFragmentManager) {

        private val hostFragments: HashMap<Int, HostFragment> = hashMapOf()

        /**
         * Reuses a host already recorded by instantiateItem. Otherwise it builds a fresh one.
         */
        override fun getItem(position: Int): Fragment {
            return if (hostFragments.containsKey(position)) {
                hostFragments[position]!!
            } else {
                createHostFragment(position)
            }
        }

        /**
         * Every item must be a HostFragment, or this cast throws ClassCastException. The map is
         * refreshed whenever the pager (re)instantiates a page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            hostFragments[position] = item as HostFragment
            return item
        }

        /**
         * Dropping the entry makes getHostFragment return null for destroyed pages, and makes
         * initFragment log and bail for them.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            hostFragments.remove(position)
        }

        override fun getCount(): Int = h0().size

        /**
         * Only page 0 gets its content fragment up front. Other pages stay empty until
         * initFragment runs for them on tab selection.
         */
        private fun createHostFragment(position: Int): HostFragment {
            val hostFragment = HostFragment()
            if (position == 0) {
                hostFragment.initialFragment = h0()[position].fragmentClass.newInstance()
            }
            // The callback may still be null here. Hosts created before it is assigned receive
            // null.
            hostFragment.setAttachListener(fragmentCallback)
            return hostFragment
        }

        fun getHostFragment(position: Int): HostFragment? = hostFragments[position]

        /**
         * Called before a page is selected. It is a no-op for a host that already has content, so
         * repeated taps do not stack new roots.
         */
        fun initFragment(position: Int) {
            if (!hostFragments.containsKey(position)) {
                // The error is logged and the call returns rather than throwing, so the tab switch
                // still proceeds.
                Logger2.e(IllegalStateException("Trying to initialize fragment before host fragment was initialized"))
                return
            }

            val hostFragment = hostFragments[position]!!
            if (hostFragment.initialFragment == null) {
                hostFragment.initialFragment = h0()[position].fragmentClass.newInstance()
                hostFragment.pushFragment(hostFragment.initialFragment!!, false)
            }
        }
    }

    /**
     * Icons and class are always given. The active icon and title resource may be null.
     */
    class TabItem(val iconInactive: Int, val fragmentClass: Class<out BaseFragment>, val iconActive: Int?, val titleRes: Int?)
}
