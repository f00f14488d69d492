/*
 * Hosts the onboarding navigation graph, chooses the screen it starts on, and handles the exit
 * from onboarding. In onCreate, injection runs before setupNavGraph, because choosing the start
 * destination reads the injected managers. setupNavGraph picks the first unmet step (onboarding
 * not yet shown, missing permissions, invalid user number) and passes the GET_STARTED type as
 * start arguments. When a fragment calls onContinue through CallerIdHost, the activity writes the
 * onboarding flags. It then either opens MainActivity directly or first launches
 * CallScreenerDisableActivity, whose result decides between MainActivity and finishing.
 */
package com.quavidex.stingray.features.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import host.CallerIdHost
import com.quavidex.stingray.features.callScreener.disable.CallScreenerDisableActivity
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.local.MainActivity
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.webascender.callerid.R
import app.ui.binding.OnboardingBinding
import javax.inject.Inject

class OnBoardingActivity : BaseActivity(), CallerIdHost {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardingActivity::class.java)
        }
    }

    @Inject lateinit var onBoardingManager: OnBoardingManager
    @Inject lateinit var appSettingsManager: PrefSettings
    @Inject lateinit var deviceUserInfoManager: UserSettingsManager
    @Inject lateinit var premiumManager: PremiumManager
    @Inject lateinit var defaultDialerManager: CallerIdOverlayManager
    @Inject lateinit var permissionHandler: PermissionHelper

    private lateinit var binding: OnboardingBinding

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. RESULT_OK opens MainActivity; any other result code,
     * including a cancel, finishes this activity without opening MainActivity.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            MainActivity.start(this)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNavGraph()
    }

    /**
     * Runs before either exit path in onContinue, so both flags are set whichever screen opens
     * next.
     */
    private fun markOnBoardingStarted() {
        appSettingsManager.setEnabled(true)
        onBoardingManager.setOnboardingComplete(true)
    }

    private fun setupNavGraph() {
        //NavHost
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHost.navController
        val navGraph = navController.navInflater.inflate(R.navigation.onboarding_nav_graph)

        //Start destination
        val startDestination = when {
            !onBoardingManager.isOnboardingShown() -> {
                //If onboarding never started start from Landing
                R.id.onBoardingLandingFragment
            }
            !permissionHandler.hasPhonePermissions() || !permissionHandler.hasRequiredPermissions()-> {
                //If has no permission(s), start from manage permissions
                R.id.onBoardingPermissionFragment
            }
            else -> {
                deviceUserInfoManager.takeIf { !it.isUserNumberValid() }?.let {
                    //If phone number is not valid start from number verification
                    R.id.onBoardingVerificationFragment
                }
            }
        }

        //Set the start for graph
        if (startDestination != null) {
            navGraph.setStartDestination(startDestination)
        }

        //Pass type to nav graph
        val startArgs = bundleOf("onBoardingType" to OnBoardingManager.Type.GET_STARTED)

        //Set nav graph and start args
        navController.setGraph(navGraph, startArgs)
    }

    override fun onContinue() {
        markOnBoardingStarted()
        // The extra screen is launched only when isDialerEnabled() is true and the user is either
        // not premium or has no active overlay. For example, a premium user with an active overlay
        // goes straight to MainActivity.
        if (deviceUserInfoManager.isDialerEnabled() && (!premiumManager.isPremium() || !defaultDialerManager.isOverlayActive())) {
            permissionLauncher.launch(CallScreenerDisableActivity.newIntent(this))
        } else {
            MainActivity.start(this)
        }
    }
}
