/*
 * Adds a "block non-contacts" row and switch to the call settings screen and ties it to the
 * contacts permission. A click on the row or the switch runs its action only while every contacts
 * permission is held; otherwise it asks for them with request code 6007, and the result either
 * turns blocking on or, on denial, forces it off. Every change goes through setBlocking, which
 * saves the setting, brings the switch into line and hides the four category buttons while
 * blocking is on. Each resume checks the permission again, so revoking it turns blocking off.
 */
package com.telvivex.blocker

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.ui.local.settings.CallSettingsFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.PhonePermissions
import com.webascender.callerid.R

class TelviVexCallSettingsFragment : CallSettingsFragment() {

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the result of this class's own request (code 6007) is handled here; any other code
        // is left to the superclass.
        if (requestCode != 6007) return

        permissionHandler.handleResult(
            this,
            requestCode,
            permissions,
            grantResults,
            object : PermissionHelper.PermissionCallback {
                override fun onDenied(permanentlyDenied: Boolean) {
                    if (permanentlyDenied) {
                        showPermissionPrompt(
                            getString(R.string.contact_permission_prompt),
                            PhonePermissions.CONTACTS_PERMISSIONS,
                        )
                    }
                    // Runs on every denial, permanent or not, so blocking never stays on without
                    // the permission.
                    disableIfNoPermission()
                }

                override fun onSuccess() {
                    setBlocking(true)
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        disableIfNoPermission()
    }

    override fun setupButtons() {
        super.setupButtons()

        requireView().findViewById<RelativeLayout>(ResourceIds.blockNonContactsLayout).visibility = View.VISIBLE

        requireView().findViewById<RelativeLayout>(ResourceIds.blockNonContactsLayout).setOnClickListener {
            onBlockingRowClicked()
        }

        requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).isChecked =
            callSettingsPresenter.hasNotificationPermission(requireContext())

        requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).setOnClickListener {
            onSettingsRowClicked()
        }

        // The category buttons start hidden when the switch starts checked.
        updateButtonVisibility(requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).isChecked)
    }

    private fun onBlockingRowClicked() {
        requestContactsPermission {
            // A click on the row leaves the switch unchanged, so the switch is flipped here before
            // its new state is saved.
            requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).toggle()
            setBlocking(requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).isChecked)
        }
    }

    private fun onSettingsRowClicked() {
        requestContactsPermission {
            // The switch has already flipped itself from its own click, so this only saves its
            // current state and records that the settings changed.
            setBlocking(requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).isChecked)
            userFlagsManager.markCallSettingsChanged()
        }
    }

    // Runs the action when contacts permission is held, otherwise asks for it.
    private fun requestContactsPermission(onGranted: () -> Unit) {
        val permissions = PhonePermissions.CONTACTS_PERMISSIONS
        // When a permission is missing, onGranted is dropped rather than queued; a later grant
        // reaches onSuccess, which turns blocking on whatever the click would have done.
        if (permissionHandler.hasAllPermissions(permissions)) {
            onGranted.invoke()
        } else {
            permissionHandler.requestMissingPermissions(
                requireActivity(),
                this,
                permissions,
                6007,
            )
        }
    }

    private fun setBlocking(enabled: Boolean) {
        callSettingsPresenter.setNonContactBlocked(requireContext(), enabled)
        // The switch is toggled only when it disagrees. For example, a checked switch with enabled
        // false becomes unchecked, while a matching value leaves it alone.
        if (requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).isChecked != enabled) {
            requireView().findViewById<SwitchCompat>(ResourceIds.blockNonContactsSwitch).toggle()
        }
        updateButtonVisibility(enabled)
    }

    private fun updateButtonVisibility(enabled: Boolean) {
        // With enabled true, all four buttons become GONE.
        setViewHidden(requireView().findViewById<LinearLayout>(ResourceIds.scamButton), enabled)
        setViewHidden(requireView().findViewById<LinearLayout>(ResourceIds.spamButton), enabled)
        setViewHidden(requireView().findViewById<LinearLayout>(ResourceIds.privateCallsButton), enabled)
        setViewHidden(requireView().findViewById<LinearLayout>(ResourceIds.incomingButton), enabled)
    }

    private fun disableIfNoPermission() {
        if (!permissionHandler.hasAllPermissions(PhonePermissions.CONTACTS_PERMISSIONS)) {
            setBlocking(false)
        }
    }

    private fun setViewHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
