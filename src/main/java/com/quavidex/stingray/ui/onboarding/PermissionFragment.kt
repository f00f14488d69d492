/*
 * Explains the app's required permissions and finishes its host activity with RESULT_OK and a true
 * "permission_accepted" extra once they are granted. onViewCreated hides the explanation. onResume
 * then either requests READ_PHONE_NUMBERS straight away under code 88134, or reveals the
 * explanation and its Allow button, which requests the list under code 6003.
 * PermissionHelper.handleResult turns permission results into onSuccess, which finishes, or
 * onDenied, which stores a flag so the next onResume shows PermissionNeededDialog. Screen views,
 * taps and prompt results are each logged to AnalyticsTracker.
 */
package com.quavidex.stingray.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import javax.inject.Inject

class PermissionFragment : BaseFragment() {

    /**
     * Injected in onCreate; like the other lateinit fields here, reading it before then throws.
     */
    @Inject
    lateinit var permissionHandler: PermissionHelper

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Set from the helper's onDenied and cleared by onResume once the dialog has been shown.
     */
    private var showRationale = false

    /**
     * Keeps the direct READ_PHONE_NUMBERS request in onResume to one per fragment instance.
     */
    private var phoneNumberRequested = false

    companion object {
        fun newIntent(context: Context?): Intent {
            // A null context throws a NullPointerException here, despite the nullable parameter.
            return SinglePanelFragmentActivity.createIntent(context!!, null, PermissionFragment::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_permission, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Both callbacks log the prompt result first; only onSuccess ends the screen, while
        // onDenied leaves it open.
        permissionHandler.handleResult(
                this, requestCode, permissions, grantResults,
                object : PermissionHelper.PermissionCallback {
                    override fun onSuccess() {
                        handlePromptResult(true)
                        finishWithResult()
                    }

                    override fun onDenied(shouldShowRationale: Boolean) {
                        handlePromptResult(false)
                        // The dialog itself is shown by onResume, not here.
                        showRationale = shouldShowRationale
                    }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 88134 matches the direct request made in onResume; any other code or result reveals
        // the explanation so the user can tap Allow.
        if (requestCode == 88134 && resultCode == Activity.RESULT_OK) {
            finishWithResult()
        } else {
            requireView().findViewById<ScrollView>(ResourceIds.permissionScrollView).apply {
                visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logEventWithParameters(
                "view_screen",
                Parameters.Builder().setName("contacts_permission_explained").build()
        )
        // Checks each required permission on its own to find the missing ones. With a required
        // list of READ_PHONE_NUMBERS and one other permission that is already granted, the list
        // ends as READ_PHONE_NUMBERS alone and the direct request below fires; if both are
        // missing, or none are, the explanation is shown instead.
        val missingPermissions = arrayListOf<String>()
        val permissions = PermissionHelper.getRequiredPermissionsToRequest()
        permissions.forEach {
            if (!permissionHandler.hasAllPermissions(arrayOf(it))) {
                missingPermissions.add(it)
            }
        }
        // Only the phone number permission is missing: request it right away.
        if (!phoneNumberRequested && missingPermissions.size == 1 && missingPermissions.first() == "android.permission.READ_PHONE_NUMBERS") {
            // Set before requesting, so later resumes skip this branch and show the explanation.
            phoneNumberRequested = true
            val activity = requireActivity()
            permissionHandler.requestMissingPermissions(activity, this, PermissionHelper.getRequiredPermissionsToRequest(), 88134)
        } else {
            requireView().findViewById<ScrollView>(ResourceIds.permissionScrollView).apply {
                visibility = View.VISIBLE
            }
        }
        // showRationale is cleared once the dialog is shown, so it appears only on the resume
        // after a denial.
        if (showRationale) {
            showRationale = false
            // The dialog gets the prompt text and the full required list; the class name serves as
            // its fragment tag.
            PermissionNeededDialog.newInstance(true, getString(R.string.permissions_prompt), PermissionHelper.getRequiredPermissionsToRequest())
                    .show(requireActivity().supportFragmentManager, PermissionFragment::class.java.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until onResume decides between a direct request and the explanation.
        requireView().findViewById<ScrollView>(ResourceIds.permissionScrollView).apply {
            visibility = View.INVISIBLE
        }
        requireView().findViewById<Button>(ResourceIds.allowButton).setOnClickListener {
            onAllowClicked(it)
        }
    }

    private fun onAllowClicked(view: View) {
        analyticsManager.logEventWithParameters(
                "onboard_action",
                Parameters.Builder()
                        .setName("contacts_permission_explained_ok")
                        .setSource("contacts_permission_explained").build()
        )
        val activity = requireActivity()
        // The full required list is passed with code 6003; a false return from the helper finishes
        // with the accepted result right away.
        if (!permissionHandler.requestMissingPermissions(
                        activity, this, PermissionHelper.getRequiredPermissionsToRequest(), 6003)
        ) {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("permission_accepted", true)
        }
        requireActivity().apply {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Only the event name depends on allowed; the source is the same for both outcomes.
     */
    private fun handlePromptResult(allowed: Boolean) {
        analyticsManager.logEventWithParameters(
                "user_prompt_action",
                Parameters.Builder()
                        .setName(if (allowed) "required_permission_allow" else "required_permission_deny")
                        .setSource("contacts_permission_explained")
                        .build()
        )
    }
}
