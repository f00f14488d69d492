package onboarding

import android.app.Application

/**
 * The intro screen OnboardingPresenter drives: default-dialer request, permissions, and the end of the step.
 */
interface MarketingView {
    fun checkDefaultDialer()
    fun getApp(): Application
    fun done()
    fun ensurePermissions()
    fun launchPermissionScreen()
    fun setLayoutVisible(visible: Boolean)
}
