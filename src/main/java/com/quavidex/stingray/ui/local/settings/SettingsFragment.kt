/*
 * Settings home screen. It injects its dependencies and sets itself as SettingsPresenter's view,
 * and once its layout exists it wires four rows, each of which logs a navigate event and opens
 * another screen. A "finish setting up" container is shown only while at least one
 * RECOMMENDED_SETTINGS onboarding item is not yet granted.
 */
package com.quavidex.stingray.ui.local.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.OnBoardingManager.Type
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.local.navigateTo
import com.quavidex.stingray.ui.onboarding.PermissionsOnBoardingFragment
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.analytics.Parameters
import com.quavidex.stingray.util.visible
import com.webascender.callerid.R
import javax.inject.Inject

class SettingsFragment : BaseFragment() {

    @Inject lateinit var onBoardingManager: OnBoardingManager
    @Inject lateinit var experimentManager: ExperimentManager
    @Inject lateinit var settingsPresenter: SettingsPresenter
    @Inject lateinit var analyticsManager: AnalyticsTracker
    @Inject lateinit var rxEventBus: RxEventBus
    /**
     * Injected once in onCreate, so every tap on call settings navigates to this same instance.
     */
    @Inject lateinit var callSettingsFragment: CallSettingsFragment
    @Inject lateinit var sharedHelper: StickyEventBus

    override val screenName = "settings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Inject field is read, including the presenter assignment below;
        // reading a lateinit field first throws UninitializedPropertyAccessException.
        fragmentComponent.inject(this)
        settingsPresenter.view = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because setupContent uses requireView(), which
        // throws until onCreateView has returned a view.
        setupContent()
    }

    private fun setupContent() {

        val settingsToolbar = requireView().findViewById<View>(ResourceIds.layout_actionbar)
            .findViewById<Toolbar>(ResourceIds.toolbar)
        settingsToolbar.title = getString(R.string.settings)
        // True only when every item is granted: with 3 items and 1 ungranted the count is 1, so
        // the value is false and the container is made visible.
        val recommendedSettingsNeedAction = onBoardingManager.getOnboardingItems(Type.RECOMMENDED_SETTINGS)
            .count { !onBoardingManager.isItemGranted(it) } == 0

        requireView().findViewById<LinearLayout>(ResourceIds.recommendedSettingsContainer)
            .let {
                it.visible = !recommendedSettingsNeedAction
            }

        requireView().findViewById<LinearLayout>(ResourceIds.finishSettingUpContainer).setOnClickListener {
            trackOptionSelected("finish_setting_up")
            navigateTo(this, PermissionsOnBoardingFragment.newInstance(Type.RECOMMENDED_SETTINGS, true))
        }

        requireView().findViewById<LinearLayout>(ResourceIds.container_call_settings).setOnClickListener {
            trackOptionSelected("call_settings")
            navigateTo(this, callSettingsFragment)
        }
        requireView().findViewById<LinearLayout>(ResourceIds.l_help).setOnClickListener {
            trackOptionSelected("help")
            navigateTo(this, HelpFragment())
        }
        requireView().findViewById<LinearLayout>(ResourceIds.l_about).setOnClickListener {
            trackOptionSelected("about")
            navigateTo(this, AboutFragment())
        }
    }

    /**
     * All four rows log the same navigate event with type options_item and target settings; only
     * the name differs.
     */
    private fun trackOptionSelected(option: String) {
        analyticsManager.logEventWithParameters(
            "navigate",
            Parameters.Builder.create()
                .setType("options_item")
                .setName(option)
                .setTarget("settings")
                .build()
        )
    }
}
