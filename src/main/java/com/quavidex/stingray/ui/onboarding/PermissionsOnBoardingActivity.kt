/*
 * Runs permission onboarding as two stages, GET_STARTED and then RECOMMENDED, each shown by a
 * PermissionsOnBoardingFragment. onCreate skips GET_STARTED when all of its items are granted. If
 * the chosen stage is already complete, onCreate marks recommended as done and finishes with
 * RESULT_OK. The fragment calls advanceOnboarding to move from GET_STARTED to RECOMMENDED or, from
 * RECOMMENDED, to finish the same way.
 */
package com.quavidex.stingray.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.ui.common.BaseActivity
import com.webascender.callerid.R
import javax.inject.Inject

class PermissionsOnBoardingActivity : BaseActivity() {

    @Inject
    lateinit var onBoardingManager: OnBoardingManager

    private var currentType = OnBoardingManager.Type.GET_STARTED

    companion object {
        fun newIntent(context: Context) = Intent(context, PermissionsOnBoardingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_single_panel)

        val getStartedItems = onBoardingManager.getOnboardingItems(OnBoardingManager.Type.GET_STARTED)
        // Example: with three GET_STARTED items and two granted, the counts differ and GET_STARTED
        // stays; an empty item list counts as fully granted.
        val getStartedGrantedCount = getStartedItems.count { onBoardingManager.isItemGranted(it) }
        currentType = if (getStartedGrantedCount == getStartedItems.size) {
            OnBoardingManager.Type.RECOMMENDED
        } else {
            OnBoardingManager.Type.GET_STARTED
        }

        val currentItems = onBoardingManager.getOnboardingItems(currentType)
        val currentGrantedCount = currentItems.count { onBoardingManager.isItemGranted(it) }
        if (currentGrantedCount == currentItems.size) {
            onBoardingManager.setRecommendedDone(true)
            setResult(Activity.RESULT_OK)
            finish()
            // Returning keeps showFragment from running on an activity that is finishing.
            return
        }

        showFragment()
    }

    private fun showFragment() {
        // replace swaps the previous stage's fragment out rather than stacking a new one over it.
        supportFragmentManager.beginTransaction().replace(
                R.id.container, PermissionsOnBoardingFragment.newInstance(currentType)
        ).commit()
    }

    fun advanceOnboarding() {
        // Any type other than the two stages leaves the screen unchanged.
        when (currentType) {
            OnBoardingManager.Type.GET_STARTED -> {
                currentType = OnBoardingManager.Type.RECOMMENDED
                showFragment()
            }
            OnBoardingManager.Type.RECOMMENDED -> {
                onBoardingManager.setRecommendedDone(true)
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> Unit
        }
    }
}
