/*
 * Runs the home screen: a swipe pager with one HostFragment per tab, kept in step with a
 * NavigationTabBar whose buttons follow tabs(). onCreate injects the fields, takes the tab list
 * from fragmentProvider, wires bar and pager and restores the saved tab. The hosts attach during
 * the pager's first layout, and FragmentAddedListener counts them until onAllTabsAttached runs.
 * Deep links and requests left on the sticky event bus become activity starts or tab switches in
 * handleStickyEvents. Each resume first lets the two paywall checks leave the screen, then runs
 * the feedback, permission and phone-number checks.
 */
package com.quavidex.stingray.ui.local

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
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
import app.logging.Logger2
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.features.block.presentation.BlockListFragment
import com.quavidex.stingray.features.block.presentation.BlockTabFragmentContainer
import com.quavidex.stingray.features.keypad.presentation.KeypadTabFragment
import com.quavidex.stingray.features.settings.SettingsFragmentContainerV2
import com.quavidex.stingray.manager.PostCallSurveyInfo
import com.quavidex.stingray.ui.keypad.KeypadFragment
import com.quavidex.stingray.ui.local.common.NavigationTabBar
import com.quavidex.stingray.ui.local.common.SwipeViewPager
import com.quavidex.stingray.ui.local.settings.SettingsFragment
import com.quavidex.stingray.ui.premium.NewsletterActivity
import com.quavidex.stingray.ui.premium.PremiumTabFragment
import com.quavidex.stingray.ui.premium.SoftPaywallActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.webascender.callerid.R
import dagger.Lazy

open class MainActivity : BaseActivity(), ErrorAlertDialog.Listener {

    /**
     * Filled by component.injectMainActivity in onCreate. Reading any of these before then throws
     * UninitializedPropertyAccessException, and the accessor methods below read them the same way.
     */
    lateinit var fragmentProvider: MainActivityFragmentProvider
    lateinit var simInfoProvider: SimInfoProvider
    lateinit var rxEventBus: RxEventBus
    lateinit var errorDialogHelper: ErrorHandlingHelper
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var pushTokenManager: PushTokenManager
    lateinit var userSettingsManager: UserSettingsManager
    lateinit var feedbackManager: FeedbackManager
    lateinit var remoteConfigManager: RemoteConfigManager
    lateinit var deepLinkingManager: DeepLinkingManager
    lateinit var premiumManager: PremiumManager
    lateinit var paywallManager: PaywallManager
    lateinit var stickyEventBus: StickyEventBus
    lateinit var lazyPostCallSurveyManager: Lazy<PostCallSurveyManager>
    lateinit var lazyHolidayPromoManager: Lazy<HolidayPromoManager>
    lateinit var lookupManager: LookupManager
    lateinit var experimentManager: ExperimentManager
    lateinit var preferences: AppPreferences
    lateinit var featureToggles: FlagState
    lateinit var callerIdOverlayManager: CallerIdOverlayManager
    lateinit var accountManager: AccountManager
    lateinit var numberVerificationManager: NumberVerificationManager
    lateinit var permissionHelper: PermissionHelper
    lateinit var selectManager: SelectManager
    lateinit var onBoardingManager: OnBoardingManager
    lateinit var lazyCallLogManager: Lazy<CallLogManager2>
    lateinit var appStateManager: AppStateManager

    companion object Launcher {
        private const val STATE_SELECTED_TAB = "selected_tab"
        /**
         * Only its presence is checked, in onAllTabsAttached, where it pops the first tab's top
         * page.
         */
        private const val EXTRA_SCROLL_TO_TOP = "SCROLL_TO_TOP"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK finishes the
            // activities already in that task, so a fresh home screen becomes the task's root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Views found by findCachedView, keyed by id. An entry stays until clearCachedViews, so a view
     * later replaced in the layout is still returned from here.
     */
    @JvmField
    var fragmentViews = mutableMapOf<Int, View>()

    internal val tabPagerAdapter = TabPagerAdapter()
    /**
     * Set in onCreate before any host is created, so new hosts from createHostFragment and hosts
     * restored by the fragment manager all get the same FragmentAddedListener.
     */
    private var fragmentCallback: ((Fragment) -> Unit)? = null

    /**
     * Set by FragmentAddedListener on the first attach, when that host schedules its screen
     * tracking. Later attaches skip that step.
     */
    internal var fragmentsReady = false
    /**
     * Counts attach callbacks. onAllTabsAttached runs when this equals the number of tabs from tabs().
     */
    internal var initializedCount = 0

    /**
     * Set once in onCreate from fragmentProvider. tabs() returns it, and its order is the order of
     * the bar buttons and the pager pages.
     */
    protected lateinit var tabItems: Array<TabItem>

    lateinit var countryCode: String

    /**
     * Only a found view is cached. A miss returns null and is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        var view = fragmentViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) fragmentViews[id] = view
        }
        return view
    }

    fun clearCachedViews() {
        fragmentViews.clear()
    }

    /** The home screen asks for the overlay permission the caller-ID display needs. */
    override fun shouldCheckPermissions(): Boolean = true

    override fun onErrorConfirmed(type: ApiErrorType?) {
        // A null type is ignored.
        type?.let { handleApiError(it, accountManager()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseActivity injects only its own fields; the home screen's are set here, before they are read.
        component.injectMainActivity(this)
        setContentView(R.layout.activity_main)
        // Built before the tab bar and the adapter, both of which size themselves from tabs().
        tabItems = fragmentProvider().getFragmentArray()
        fragmentCallback = FragmentAddedListener(this)
        // Hosts restored by the fragment manager after a rotation get the callback too.
        supportFragmentManager.fragments.filterIsInstance<HostFragment>().forEach { it.setAttachListener(fragmentCallback) }
        setUpTabBar(tabs())

        val pager = pager()
        // With the limit equal to the tab count, e.g. 5 tabs, the pager keeps up to 5 pages on
        // each side of the current one. So every host attaches, and initializedCount can reach
        // tabs().size.
        pager.adapter = tabPagerAdapter
        // Every host stays alive so each tab keeps its own back stack.
        pager.offscreenPageLimit = tabs().size
        // The hosts (and, after a rotation, their pages) come with the pager's first layout, so the
        // saved tab is only marked here; selectTab would initialise a host that does not exist yet.
        val selected = savedInstanceState?.getInt(STATE_SELECTED_TAB, 0) ?: 0
        tabBar().selectedIndex = selected
        pager.currentItem = selected

        // After a recreation the activity keeps the intent it was first started with, so the link
        // is handled only on a fresh start.
        if (savedInstanceState == null) {
            handleDeepLinkIntent()
        }
        // Runs on every create, including recreations after a rotation.
        trackAppLaunch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so handleDeepLinkIntent and the EXTRA_SCROLL_TO_TOP check in
        // onAllTabsAttached read the new one.
        setIntent(intent)
        handleDeepLinkIntent()
        // Unlike onResume, this call does not wait for all tabs to attach.
        handleStickyEvents()
    }

    override fun onResume() {
        super.onResume()
        // z0 is checked first, and A0 runs only when z0 returns false. Either one returning true
        // skips every check below for this resume.
        if (z0() || A0()) {
            return
        }
        // Example with 5 tabs and 3 hosts attached: the sticky events wait, and
        // FragmentAddedListener calls onAllTabsAttached, which handles them, when the count
        // reaches 5.
        runResumeChecks()
        // The tab hosts come with the pager's first layout; until they are all there, onAllTabsAttached runs handleStickyEvents.
        if (initializedCount >= tabs().size) handleStickyEvents()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_TAB, tabBar().selectedIndex)
    }

    /** The tab on screen gets the back press first; its root page hands back to the first tab. */
    override fun onBackPressed() {
        // The current host's own back stack goes first, then a switch to tab 0, and the activity
        // closes only on tab 0 with nothing left to pop. A missing host compares null with true,
        // which is false, so the press falls through.
        val current = pager().currentItem
        if (tabPagerAdapter.getHostFragment(current)?.handleBackPress() == true) {
            return
        }
        if (current != 0) {
            selectTab(0)
            return
        }
        super.onBackPressed()
    }

    /** Pushes the fragment on the back stack of the tab on screen. */
    fun pushFragment(fragment: Fragment) {
        // Does nothing when the current position has no host in the adapter's map.
        tabPagerAdapter.getHostFragment(pager().currentItem)?.showChildFragment(fragment, true, true)
    }

    /**
     * Both lookups go through the view cache. The cast throws if the view is missing or of another
     * type.
     */
    private fun pager(): SwipeViewPager = findCachedView(ResourceIds.lower_v2) as SwipeViewPager

    private fun tabBar(): NavigationTabBar = findCachedView(ResourceIds.tabBar) as NavigationTabBar

    /** The hard paywall replaces the home screen until the user subscribes. */
    private fun z0(): Boolean {
        m0().initUserType()
        if (!m0().shouldShowPaywall()) {
            return false
        }
        startActivity(SubscriptionUpsellActivity.newIntent(this, SubscriptionUpsellFragmentImpl.Source.PAYWALL))
        // Finishing removes the home screen from the back stack, so back from the upsell does not
        // return here.
        finish()
        return true
    }

    /** The soft paywall is offered once, until the user has seen it. */
    private fun A0(): Boolean {
        if (!m0().shouldShowSoftPaywall() || m0().hasPurchased()) {
            return false
        }
        // The flag is set before the soft paywall starts. The home screen stays underneath and is
        // not finished.
        m0().setPaywallFlag(true)
        startActivity(SoftPaywallActivity.createIntent(this))
        return true
    }

    /** Handles the deep links other screens left on the sticky bus for the home screen. */
    private fun handleStickyEvents() {
        stickyEventBus().getSticky(DeepLinkingManager.NavigateSticky::class.java, true, NavigateUpsellFilter)?.let {
            startActivity(SubscriptionUpsellActivity.newIntent(this, SubscriptionUpsellFragmentImpl.Source.PROMO_LINK))
        }
        stickyEventBus().getSticky(DeepLinkingManager.NavigateSticky::class.java, true, NavigateUpsellPromoFilter)?.let {
            startActivity(SubscriptionUpsellActivity.newIntent(this, SubscriptionUpsellFragmentImpl.Source.HOLIDAY_PROMO))
        }
        stickyEventBus().getSticky(DeepLinkingManager.NavigateSticky::class.java, true, NavigateNewsletterFilter)?.let {
            startActivity(Intent(this, NewsletterActivity::class.java))
        }
        // The lazy accessors return Lazy<*>, so each manager is cast after get(). A manager is
        // only obtained when its event is on the bus.
        stickyEventBus().getSticky(HolidayPromoManager.HolidayPromoClickedEvent::class.java, true)?.let {
            (lazyHolidayPromoManager().get() as HolidayPromoManager).showPromoIfEligible(this)
        }
        stickyEventBus().getSticky(PostCallSurveyInfo::class.java, true)?.let {
            (lazyPostCallSurveyManager().get() as PostCallSurveyManager).showSurvey(this, it)
        }
        // The tab's own screen takes the event off the bus once it is shown.
        stickyEventBus().getSticky(DeepLinkingManager.NavigateSticky::class.java, false)?.let {
            // Each destination tries both tab classes because only one of the pair is in tabs().
            // The caller-tab set uses KeypadTabFragment and BlockTabFragmentContainer, the other
            // KeypadFragment and BlockListFragment, and selectTabOf skips the absent one.
            when (it.where) {
                DeepLinkingManager.NavigateEventDestination.KEYPAD,
                DeepLinkingManager.NavigateEventDestination.LOOKUP,
                DeepLinkingManager.NavigateEventDestination.LOOKUP_SHORTCUT -> {
                    selectTabOf(KeypadTabFragment::class.java)
                    selectTabOf(KeypadFragment::class.java)
                }
                DeepLinkingManager.NavigateEventDestination.BLOCK_SHORTCUT,
                DeepLinkingManager.NavigateEventDestination.REPORT_SHORTCUT -> {
                    selectTabOf(BlockTabFragmentContainer::class.java)
                    selectTabOf(BlockListFragment::class.java)
                }
                // If the premium tab was removed from the list, selectTabOf finds no position and
                // nothing changes.
                DeepLinkingManager.NavigateEventDestination.PREMIUM_INFO -> selectTabOf(PremiumTabFragment::class.java)
                else -> Unit
            }
        }
    }

    /** The checks made each time the home screen comes back: feedback prompt and permission warning. */
    private fun runResumeChecks() {
        // These run on every resume that gets past the paywall checks, not only the first.
        feedbackManager().showFeedback(this, FeedbackManager.Source.APP_LAUNCH)
        onBoardingManager().checkPermissionWarning()
        simInfoProvider().savePhoneNumber()
    }

    /** Runs once every tab's host has attached. */
    fun onAllTabsAttached() {
        // Called by FragmentAddedListener when initializedCount equals the tab count. The count
        // only grows, so this runs once per activity instance, and later resumes handle the sticky
        // events themselves.
        handleStickyEvents()
        if (intent.hasExtra(EXTRA_SCROLL_TO_TOP)) {
            // Pops the top page of the first tab's host, if that host exists.
            tabPagerAdapter.getHostFragment(0)?.popTopFragment()
        }
    }

    /** Hands the launch intent to the deep-link handling. */
    private fun handleDeepLinkIntent() {
        deepLinkingManager.handleIntent(this, intent)
    }

    private fun trackAppLaunch() {
        feedbackManager().incrementAppLaunches()
        pushTokenManager.refreshTokens(true)
        analyticsTracker().setUserProperties(onBoardingManager().getUserProperties())
    }

    /** The settings tab was opened: its warning dot is cleared with the permission warning. */
    fun clearSettingsTabWarning() {
        // Checks both settings classes, since either tab set may be in use. If there is no
        // settings tab, nothing is cleared.
        val settingsTab = tabs().indexOfFirst { it.fragmentClass == SettingsFragment::class.java || it.fragmentClass == SettingsFragmentContainerV2::class.java }
        if (settingsTab >= 0) {
            tabBar().setItemWarning(settingsTab, false)
        }
    }

    private fun selectTab(position: Int) {
        val bar = tabBar()
        val old = bar.selectedIndex
        // The bar index is set first, then TabSelectedListener gets the old and new positions. A
        // different position gets its host's first page and moves the pager; the same position
        // pops the top page.
        bar.selectedIndex = position
        TabSelectedListener(this).invoke(old, position)
    }

    private fun selectTabOf(fragmentClass: Class<*>) {
        val position = tabs().indexOfFirst { it.fragmentClass == fragmentClass }
        // Skipping the current tab keeps TabSelectedListener from popping the page on screen. A
        // position of -1 means the class is not a tab.
        if (position >= 0 && position != tabBar().selectedIndex) {
            selectTab(position)
        }
    }

    /**
     * Open, so a subclass can supply another list. The adapter, the bar set-up and
     * TabSelectedListener all read tabs() rather than tabItems.
     */
    open fun tabs(): Array<TabItem> = tabItems

    /** One bar button per tab, in tab order; the bar reports taps and long presses. */
    protected open fun setUpTabBar(items: Array<TabItem>) {
        val bar = tabBar()
        // Buttons are added in tabs() order, so a bar index is also a pager position and an index
        // into tabs().
        items.forEach { bar.addTab(it.iconInactive, it.iconActive, it.titleRes) }
        bar.selectedCallback = TabSelectedListener(this)
        val settingsTab = items.indexOfFirst { it.fragmentClass == SettingsFragment::class.java || it.fragmentClass == SettingsFragmentContainerV2::class.java }
        // The warning dot shows while any recommended onboarding item is not granted.
        // clearSettingsTabWarning removes it.
        if (settingsTab >= 0 && !onBoardingManager().areAllItemsGranted(OnBoardingManager.Type.RECOMMENDED)) {
            bar.setItemWarning(settingsTab, true)
        }
    }

    /**
     * Accessors over the injected fields. m0 returns paywallManager and is what the paywall checks
     * call.
     */
    fun userSettingsManager(): UserSettingsManager = userSettingsManager

    fun accountManager(): AccountManager = accountManager

    fun lazyHolidayPromoManager(): Lazy<*> = lazyHolidayPromoManager

    fun preferences(): AppPreferences = preferences

    fun callerIdOverlayManager(): CallerIdOverlayManager = callerIdOverlayManager

    fun featureToggles(): FlagState = featureToggles

    fun feedbackManager(): FeedbackManager = feedbackManager

    fun fragmentProvider(): MainActivityFragmentProvider = fragmentProvider

    fun lazyPostCallSurveyManager(): Lazy<*> = lazyPostCallSurveyManager

    fun onBoardingManager(): OnBoardingManager = onBoardingManager

    fun m0(): PaywallManager = paywallManager

    fun lazyCallLogManager(): Lazy<*> = lazyCallLogManager

    fun premiumManager(): PremiumManager = premiumManager

    fun remoteConfigManager(): RemoteConfigManager = remoteConfigManager

    fun rxEventBus(): RxEventBus = rxEventBus

    fun selectManager(): SelectManager = selectManager

    fun countryCode(): String = countryCode

    fun numberVerificationManager(): NumberVerificationManager = numberVerificationManager

    fun stickyEventBus(): StickyEventBus = stickyEventBus

    fun analyticsTracker(): AnalyticsTracker = analyticsTracker

    fun errorDialogHelper(): ErrorHandlingHelper = errorDialogHelper

    fun appStateManager(): AppStateManager = appStateManager

    fun simInfoProvider(): SimInfoProvider = simInfoProvider

    inner class TabPagerAdapter: FragmentPagerAdapter(supportFragmentManager) {

        /**
         * Hosts by pager position, filled by instantiateItem and emptied by destroyItem. A
         * position has an entry only while its host is instantiated.
         */
        private val hostFragments: HashMap<Int, HostFragment> = hashMapOf()

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls getItem only when no fragment for the position is in the
            // fragment manager, so this mostly builds a new host. Restored hosts reach the map
            // through instantiateItem instead.
            return if (hostFragments.containsKey(position)) {
                hostFragments[position]!!
            } else {
                createHostFragment(position)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            // Every page is a HostFragment, whether created here or restored by the fragment
            // manager, and both kinds are recorded here.
            hostFragments[position] = item as HostFragment
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            hostFragments.remove(position)
        }

        override fun getCount(): Int = tabs().size

        private fun createHostFragment(position: Int): HostFragment {
            val hostFragment = HostFragment()
            // Only the first tab gets its page up front. The others get theirs in initFragment
            // when first selected.
            if (position == 0) {
                // newInstance needs a public no-argument constructor on each tab class and throws
                // otherwise.
                hostFragment.initialFragment = tabs()[position].fragmentClass.newInstance()
            }
            hostFragment.setAttachListener(fragmentCallback)
            return hostFragment
        }

        fun getHostFragment(position: Int): HostFragment? = hostFragments[position]

        fun initFragment(position: Int) {
            if (!hostFragments.containsKey(position)) {
                // A host that is not instantiated yet is logged, and the call does nothing.
                Logger2.e(IllegalStateException("Trying to initialize fragment before host fragment was initialized"))
                return
            }

            val hostFragment = hostFragments[position]!!
            // A host that already has a first page keeps it, so switching back to a tab never
            // rebuilds that page. This covers position 0 and any tab selected before.
            if (hostFragment.initialFragment == null) {
                hostFragment.initialFragment = tabs()[position].fragmentClass.newInstance()
                hostFragment.showChildFragment(hostFragment.initialFragment!!, false)
            }
        }
    }

    /**
     * iconActive and titleRes may be null, though both lists in FragmentArrayProvider give every
     * tab both. Tabs are found by fragmentClass.
     */
    class TabItem(val iconInactive: Int, val fragmentClass: Class<out BaseFragment>, val iconActive: Int?, val titleRes: Int?)
}
