/*
 * Shows the call settings screen, where each row opens a single-choice dialog whose pick is handed
 * to the injected presenter. Rows show their current state as text labels, which are read back
 * through presenter predicates. CallSettingsFragment builds the rows in setupButtons and rebuilds
 * them whenever the presenter reports a change through onSettingsUpdated. Every dialog goes
 * through showDialog and the inner DialogListAdapted, which map choice index 0 to true and any
 * other index to false, and can gate index 0 behind a subscription upsell. The caller ID style row
 * also runs multi-step flows: a dialer role request returns through an activity result launcher,
 * and an overlay permission trip to system settings is finished in onResume through the
 * overlayChangePending flag.
 */
package com.quavidex.stingray.ui.local.settings

import android.app.Activity
import android.content.Context
import android.database.DataSetObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import app.permission.contract.IntentResultContract

import com.quavidex.client.callerid.ui.utils.ViewUtils
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager
import com.quavidex.stingray.manager.CallScreeningRoleChecker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl
import com.quavidex.stingray.ui.setting.SettingsCallHistoryDialog
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.OverlayPermissionUtil
import com.quavidex.stingray.util.PhonePermissions
import com.quavidex.stingray.util.ToolbarUtils
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R

import javax.inject.Inject

import android.widget.RadioButton
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar

/**
 * Receives settings changes back from the presenter as a SettingsCallback, which it attaches to
 * itself in onCreate.
 */
open class CallSettingsFragment : BaseFragment(), SettingsCallback {

    @Inject
    open lateinit var callSettingsPresenter: CallSettingsPresenter

    @Inject
    open lateinit var permissionHandler: PermissionHelper

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var defaultDialerManager: CallerIdOverlayManager

    @Inject
    lateinit var experimentManager: ExperimentManager

    @Inject
    lateinit var lookupManager: LookupManager

    @Inject
    lateinit var premiumManager: PremiumManager

    @Inject
    lateinit var subscriptionManager: CallScreeningRoleChecker

    @Inject
    lateinit var userFlagsManager: AnalyticsUserFlagsManager

    override val screenName: String? = "call_settings"

    // The views of fragment_call_settings, looked up in the fragment's view.
    private val toolBar: Toolbar get() = requireView().findViewById(R.id.toolBar)
    /**
     * Each getter runs requireView() and findViewById on every access, so none may be read before
     * onCreateView or after the view is destroyed, where requireView throws IllegalStateException.
     */
    private val customToolbar: View get() = requireView().findViewById(R.id.customToolbar)
    private val scrollView: ScrollView get() = requireView().findViewById(R.id.scrollView)
    private val callerIdStyleDesc: TextView get() = requireView().findViewById(R.id.callerIdStyleDesc)
    private val savedContactsButton: View get() = requireView().findViewById(R.id.savedContactsButton)
    private val incomingButton: View get() = requireView().findViewById(R.id.incomingButton)
    private val outgoingButton: View get() = requireView().findViewById(R.id.outgoingButton)
    private val outgoingCallsHeader: View get() = requireView().findViewById(R.id.outgoingCallsHeader)
    private val savedContactsDsc: TextView get() = requireView().findViewById(R.id.savedContactsDsc)
    private val scamDsc: TextView get() = requireView().findViewById(R.id.scamDsc)
    private val spamDsc: TextView get() = requireView().findViewById(R.id.spamDsc)
    private val privateCallsDsc: TextView get() = requireView().findViewById(R.id.privateCallsDsc)
    private val incomingDsc: TextView get() = requireView().findViewById(R.id.incomingDsc)
    private val outgoingDsc: TextView get() = requireView().findViewById(R.id.outgoingDsc)
    private val callerGridDsc: TextView get() = requireView().findViewById(R.id.callerGridDsc)
    private val button_scam: View get() = requireView().findViewById(R.id.button_scam)
    private val button_spam: View get() = requireView().findViewById(R.id.button_spam)
    private val button_private: View get() = requireView().findViewById(R.id.button_private)
    private val bg_caller_grid: View get() = requireView().findViewById(R.id.bg_caller_grid)
    private val bg_call_announcment_container: View get() = requireView().findViewById(R.id.bg_call_announcment_container)
    private val delete_history: View get() = requireView().findViewById(R.id.delete_history)
    private val delete_lookup_history: View get() = requireView().findViewById(R.id.delete_lookup_history)
    private val bg_caller_id_style: View get() = requireView().findViewById(R.id.bg_caller_id_style)

    /**
     * Both arrays are resolved in onCreate. Index 0 is the "show" string, which showDialog maps to
     * true, so the order must match the on/off order used by the matching label helpers.
     */
    private lateinit var callerIDDoNothingChoiceArray: Array<String>
    private lateinit var callerGridChoiceArray: Array<String>

    /**
     * Set just before the user is sent to the overlay permission screen, so that the next onResume
     * knows to finish the switch to the overlay style.
     */
    private var overlayChangePending = false

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. The result finishes the fullscreen choice started in
     * the caller ID style dialog. On RESULT_OK it enables the preference, publishes user flags and
     * logs a grant; any other result only logs a denial. Either way the style UI is refreshed.
     */
    private val defaultDialerLauncher =
        registerForActivityResult(IntentResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                defaultDialerManager.setOverlayEnabled(true)
                userFlagsManager.publishFlags()
                analyticsManager.logEventWithParameters(
                    "give_permission",
                    Parameters.Builder()
                        .setType("default_phone_app")
                        .setSource("call_settings")
                        .build()
                )
            } else {
                analyticsManager.logEventWithParameters(
                    "deny_permission",
                    Parameters.Builder()
                        .setType("default_phone_app")
                        .setSource("call_settings")
                        .build()
                )
            }
            updateCallerIdStyleUi()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because attachView and every later use of the lateinit fields
        // would otherwise throw UninitializedPropertyAccessException.
        fragmentComponent.inject(this)
        callSettingsPresenter.attachView(this)

        // Strings are resolved through getString once per fragment creation, so the dialogs reuse
        // these arrays instead of rebuilding them.
        callerIDDoNothingChoiceArray =
            arrayOf(R.string.call_settings_show_id, R.string.call_settings_do_nothing)
                .map(::getString)
                .toTypedArray()

        callerGridChoiceArray =
            arrayOf(R.string.call_settings_caller_grid_show, R.string.call_settings_caller_grid_hide)
                .map(::getString)
                .toTypedArray()
    }

    /**
     * Inflates without attaching, since the fragment manager adds the returned view to the
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_call_settings, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles only the request code that the saved contacts listener passes to
     * requestMissingPermissions; any other code is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            6005 -> {
                permissionHandler.handleResult(this, requestCode, permissions, grantResults,
                        object : PermissionHelper.PermissionCallback {
                            // The grant came from tapping the saved contacts row, so the dialog
                            // that the tap was meant to open is shown now, with the label already
                            // refreshed.
                            override fun onSuccess() {
                                updateContactPermissionLabel()

                                showDialog(R.string.call_settings_saved_contacts_title,
                                        savedContactsDsc,
                                        callSettingsPresenter.isSavedContactCallerIdEnabled(requireActivity()),
                                        choices = callerIDDoNothingChoiceArray) {
                                    callSettingsPresenter.setNotifications(requireActivity(), it)
                                }
                            }

                            // The label goes back to its red "permission required" form. Only when
                            // the user chose not to be asked again does the in-app prompt open,
                            // because the system dialog will no longer appear.
                            override fun onDenied(userSelectedDoNotAskAgain: Boolean) {
                                updateContactPermissionLabel()
                                if (userSelectedDoNotAskAgain) {
                                    showPermissionPrompt(
                                        getString(R.string.contact_permission_prompt),
                                        PhonePermissions.CONTACTS_PERMISSIONS
                                    )
                                }
                            }
                        })
            }
        }
    }

    /**
     * The contact label is refreshed on every resume because contact permission may have changed
     * in system settings while the screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        callSettingsPresenter.onResume()
        updateContactPermissionLabel()

        // Check if user returned from overlay permission settings
        if (overlayChangePending) {
            // The flag is cleared before the permission check. If the user came back without
            // granting, the early return leaves the style unchanged, and later resumes will not
            // retry.
            overlayChangePending = false
            if (OverlayPermissionUtil.needsOverlayPermission(requireContext())) return
            defaultDialerManager.setOverlayEnabled(false)
            updateCallerIdStyleUi()
            userFlagsManager.publishFlags()

            // Logs the same event as a direct overlay choice in the style dialog, so both paths
            // report alike.
            analyticsManager.logEventWithParameters(
                "caller_id_style_change",
                Parameters.Builder()
                    .setValue("overlay")
                    .setSource("call_settings")
                    .apply {
                        // The duration is the current time minus the stored overlay timestamp; for
                        // example, a timestamp 60000 ms old gives a duration of 60000. It is left
                        // out when there is no timestamp.
                        if (defaultDialerManager.getOverlayTimestamp() != null) {
                            put("duration", System.currentTimeMillis() - defaultDialerManager.getOverlayTimestamp()!!)
                        }
                    }
                    .build())
        }
    }

    override fun onPause() {
        super.onPause()
        callSettingsPresenter.onPause()
    }

    /**
     * setupButtons runs here rather than in onCreate because every row getter needs the inflated
     * view.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupButtons()
        ScrollElevationListener(requireContext(), scrollView = scrollView,
            headerView = customToolbar)
    }

    /**
     * Called by the presenter after a setting changes. It reruns setupButtons, which rereads every
     * label and replaces each row's click listener with a fresh one.
     */
    override fun onSettingsUpdated() {
        setupButtons()
    }

    fun setupToolbar() {
        val toolbar = toolBar
        val title: String = getString(R.string.call_setting)
        ToolbarUtils.setupToolbar(toolbar, requireActivity(), title)
    }

    /**
     * Open so it can be overridden. It shows the permission dialog on the activity's fragment
     * manager, tagged with this class's simple name.
     */
    open fun showPermissionPrompt(permissionPrompt: String, permissions: Array<String>) {
        val dialog = PermissionNeededDialog.newInstance(true, permissionPrompt, permissions)
        dialog.show(requireActivity().supportFragmentManager, javaClass.simpleName)
    }

    /**
     * When the overlay preference is on, the label reads fullscreen, and the saved contacts,
     * incoming and outgoing rows and the outgoing header are hidden; when it is off, the label
     * reads overlay and those rows are shown.
     */
    private fun updateCallerIdStyleUi() {
        val isOverlayPreferenceOn = defaultDialerManager.isOverlayPreferenceOn()

        callerIdStyleDesc.apply {
            text = if (isOverlayPreferenceOn) {
                getString(R.string.call_settings_caller_id_style_fullscreen)
            } else {
                getString(R.string.call_settings_caller_id_style_overlay)
            }
        }

        savedContactsButton.apply {
            ViewUtils.setVisible(this, !defaultDialerManager.isOverlayPreferenceOn())
        }
        incomingButton.apply {
            ViewUtils.setVisible(this, !defaultDialerManager.isOverlayPreferenceOn())
        }
        outgoingButton.apply {
            ViewUtils.setVisible(this, !defaultDialerManager.isOverlayPreferenceOn())
        }
        outgoingCallsHeader.apply {
            ViewUtils.setVisible(this, !defaultDialerManager.isOverlayPreferenceOn())
        }
    }

    /**
     * A new array is built on every call. Index 0, block only, lines up with the on-text of
     * setBlockLabel, so a true predicate and a checked index 0 describe the same state.
     */
    private fun getBlockChoices(): Array<String> {
        return arrayOf(R.string.settings_call_block_only, R.string.call_settings_show_warning)
            .map(::getString)
            .toTypedArray()
    }

    /**
     * With contact permission, the row shows its normal caller ID state in grey. Without it, the
     * label is replaced by a red "permission required" text, and tapping the row requests the
     * permission instead of opening the dialog.
     */
    private fun updateContactPermissionLabel() {
        if (permissionHandler.hasAllPermissions(PhonePermissions.CONTACTS_PERMISSIONS)) {
            savedContactsDsc
                .setCallerIdLabel(callSettingsPresenter::isSavedContactCallerIdEnabled)
            savedContactsDsc.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.stone_grey_text
                )
            )
        } else {
            savedContactsDsc
                .text = getString(R.string.contact_permission_required)
            savedContactsDsc.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
        }
    }

    /**
     * Calls the predicate with the host activity and shows onText when it returns true and offText
     * otherwise. The three helpers below pair it with the same two strings their dialog offers, so
     * the label and the checked item agree.
     */
    private fun TextView.applyLabel(
        check: (Context) -> Boolean,
        onText: String,
        offText: String
    ) {
        text = if (check(requireActivity())) onText else offText
    }

    private fun TextView.setBlockLabel(check: (Context) -> Boolean) =
            applyLabel(
                check,
                getString(R.string.settings_call_block_only),
                getString(R.string.call_settings_show_warning)
            )

    private fun TextView.setCallerGridLabel(check: (Context) -> Boolean) =
            applyLabel(
                check,
                getString(R.string.call_settings_caller_grid_show),
                getString(R.string.call_settings_caller_grid_hide)
            )

    private fun TextView.setCallerIdLabel(check: (Context) -> Boolean) =
            applyLabel(
                check,
                getString(R.string.call_settings_show_id),
                getString(R.string.call_settings_do_nothing)
            )

    /**
     * Sets only the scam, spam and private call labels; their click listeners are attached in
     * setupButtons.
     */
    private fun setBlockButtonsLabels() {
        scamDsc
                .setBlockLabel(callSettingsPresenter::isFraudBlockingEnabled)

        spamDsc
                .setBlockLabel(callSettingsPresenter::isSpamBlockingEnabled)

        privateCallsDsc
                .setBlockLabel(callSettingsPresenter::isPrivateBlockingEnabled)
    }

    /**
     * Open so subclasses can override it. Sets every label first, then attaches listeners. Each
     * dialog's checked item is read from the presenter when the row is tapped, not when this runs.
     */
    open fun setupButtons() {
        setBlockButtonsLabels()

        incomingDsc
                .setCallerIdLabel(callSettingsPresenter::isIncomingCallerIdEnabled)

        outgoingDsc
                .setCallerIdLabel(callSettingsPresenter::isOutgoingCallerIdEnabled)

        callerGridDsc
                .setCallerGridLabel(callSettingsPresenter::isCallerGridEnabled)

        updateContactPermissionLabel()

        // region Initialize content & listeners for the block settings

        button_scam
                .setOnClickListener {
                    // The logged type tells premium and non-premium viewers apart, because
                    // non-premium users see index 0 as an upsell.
                    analyticsManager.logEventWithParameters(
                        "view_screen",
                        Parameters.Builder.newBuilder()
                            .setName("call_settings_picker")
                            .setType(if (premiumManager.isPremium()) "scam" else "scam_upsell")
                            .build()
                    )

                    // Premium gated, so for a non-premium user a tap on index 0 opens the upsell
                    // rather than changing the setting.
                    showDialog(R.string.call_settings_scam_title,
                            view = scamDsc,
                            checked = callSettingsPresenter.isFraudBlockingEnabled(requireActivity()),
                            choices = getBlockChoices(),
                            premiumGated = true,
                            premiumUpsellSource = "scam") {
                        callSettingsPresenter.setSpamBlocking(requireActivity(), it)
                    }
                }

        button_spam
                .setOnClickListener {
                    analyticsManager.logEventWithParameters(
                        "view_screen",
                        Parameters.Builder.newBuilder()
                            .setName("call_settings_picker")
                            .setType(if (premiumManager.isPremium()) "nuisance" else "nuisance_upsell")
                            .build()
                    )

                    showDialog(R.string.call_settings_spam_title,
                            view = spamDsc,
                            checked = callSettingsPresenter.isSpamBlockingEnabled(requireActivity()),
                            choices = getBlockChoices(),
                            premiumGated = true,
                            premiumUpsellSource = "nuisance") {
                        callSettingsPresenter.setBlockStatusVisible(requireActivity(), it)
                    }
                }

        button_private
                .setOnClickListener {
                    // Not premium gated, so every user can pick either option here.
                    showDialog(R.string.call_settings_private_calls_title,
                            view = privateCallsDsc,
                            checked = callSettingsPresenter.isPrivateBlockingEnabled(requireActivity()),
                            choices = getBlockChoices()) {
                        callSettingsPresenter.setDefaultDialer(requireActivity(), it)
                    }
                }

        // endregion

        // region Initialize content & listeners for the caller id settings

        savedContactsButton
            .setOnClickListener {
                // Opens the dialog only when contact permission is already held. Otherwise the
                // request's result comes back in onRequestPermissionsResult, which opens the same
                // dialog on success.
                if (permissionHandler.hasAllPermissions(PhonePermissions.CONTACTS_PERMISSIONS)) {
                    showDialog(
                        R.string.call_settings_saved_contacts_title,
                        view = savedContactsDsc,
                        checked = callSettingsPresenter.isSavedContactCallerIdEnabled(requireActivity()),
                        choices = callerIDDoNothingChoiceArray,
                    ) {
                        callSettingsPresenter.setNotifications(requireActivity(), it)
                    }
                } else {
                    permissionHandler.requestMissingPermissions(
                        requireActivity(),
                        this,
                        PhonePermissions.CONTACTS_PERMISSIONS,
                        6005
                    )
                }
            }

        incomingButton
                .setOnClickListener {
                    showDialog(R.string.call_settings_other_incoming_title,
                            view = incomingDsc,
                            checked = callSettingsPresenter.isIncomingCallerIdEnabled(requireActivity()),
                            choices = callerIDDoNothingChoiceArray) {
                        callSettingsPresenter.setContactsFilter(requireActivity(), it)
                    }
                }

        outgoingButton
                .setOnClickListener {
                    showDialog(R.string.call_settings_outgoing,
                            view = outgoingDsc,
                            checked = callSettingsPresenter.isOutgoingCallerIdEnabled(requireActivity()),
                            choices = callerIDDoNothingChoiceArray) {
                        callSettingsPresenter.setCallLogFilter(requireActivity(), it)
                    }
                }

        bg_caller_grid
                .setOnClickListener {
                    showDialog(R.string.call_settings_caller_grid,
                            view = callerGridDsc,
                            checked = callSettingsPresenter.isCallerGridEnabled(requireActivity()),
                            choices = callerGridChoiceArray) {
                        callSettingsPresenter.setCallerIdEnabled(requireActivity(), it)
                    }
                }

        // Call announcements
        bg_call_announcment_container
            .setOnClickListener {
                // Opens call announcement settings using the clicked view's context; nothing on
                // this screen changes.
                ContactActions.openCallAnnouncementSettings(it.context)
            }

        // Delete Call History
        delete_history
            .setOnClickListener {
                // The host activity must be a BaseActivity, or the cast throws. The analytics
                // event is logged after the dialog is shown, whatever the user then chooses.
                SettingsCallHistoryDialog.showDialog(activity as BaseActivity)
                analyticsManager.logEventWithParameters(
                    "user_action",
                    Parameters.Builder()
                        .setName("delete_call_history")
                        .setSource("call_settings")
                        .build()
                )
            }

        // Delete lookup history after confirmation
        delete_lookup_history.setOnClickListener {

            // Lookup history is cleared only from the positive button, which then dismisses the
            // dialog and confirms with a short toast; cancel only dismisses.
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.lookup_delete_confirm))
                .setPositiveButton(R.string.delete) { dialog, _ ->
                    lookupManager.clearLookupHistory()

                    dialog.dismiss()
                    Toast.makeText(
                        context, getString(R.string.toast_lookup_history_deleted),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        // The style row is shown and wired only while in-call UI is enabled. Otherwise it is
        // hidden and gets no listener.
        if (defaultDialerManager.isInCallUiEnabled()) {
            bg_caller_id_style.visibility = View.VISIBLE
            updateCallerIdStyleUi()
            bg_caller_id_style
                .setOnClickListener {
                    // Index 0 is fullscreen and index 1 is overlay, so the dialog starts with
                    // fullscreen checked when the overlay preference is on.
                    showDialog(R.string.call_settings_caller_id_style,
                            view = callerIdStyleDesc,
                            checked = defaultDialerManager.isOverlayPreferenceOn(),
                            choices = arrayOf(R.string.call_settings_caller_id_style_fullscreen, R.string.call_settings_caller_id_style_overlay).map(::getString).toTypedArray()) {
                        if (it) {
                            // Fullscreen is applied at once only while isOverlayActive is true.
                            // Otherwise the dialer role request is launched, and
                            // defaultDialerLauncher finishes or rejects the change.
                            if (defaultDialerManager.isOverlayActive()) {
                                defaultDialerManager.setOverlayEnabled(true)
                                userFlagsManager.publishFlags()

                                analyticsManager.logEventWithParameters(
                                    "caller_id_style_change",
                                    Parameters.Builder()
                                        .setValue("fullscreen")
                                        .setSource("call_settings")
                                        .build()
                                )

                            } else {
                                defaultDialerManager.requestDialerRoleWithLauncher(
                                    defaultDialerLauncher
                                )
                            }
                        } else {
                            // Without overlay permission, the switch is postponed: the flag makes
                            // onResume complete it once the user returns from the permission
                            // screen.
                            if (OverlayPermissionUtil.needsOverlayPermission(requireContext())) {
                                overlayChangePending = true
                                OverlayPermissionUtil.requestOverlayPermission(requireContext())
                            } else {
                                defaultDialerManager.setOverlayEnabled(false)
                                userFlagsManager.publishFlags()

                                analyticsManager.logEventWithParameters(
                                    "caller_id_style_change",
                                    Parameters.Builder()
                                        .setValue("overlay")
                                        .setSource("call_settings")
                                        .apply {
                                            if (defaultDialerManager.getOverlayTimestamp() != null) {
                                                put("duration", System.currentTimeMillis() - defaultDialerManager.getOverlayTimestamp()!!)
                                            }
                                        }
                                        .build())
                            }
                        }
                        // Runs even when the change is still pending. It overwrites the label that
                        // showDialog just set with the stored preference, so a pending choice does
                        // not show as applied.
                        updateCallerIdStyleUi()
                    }
                }
        } else {
            bg_caller_id_style.visibility = View.GONE
        }

        // endregion
    }

    /**
     * Shared by every settings row. It maps the current boolean to a checked index, builds the
     * custom adapter and shows an AlertDialog. For a true checked value, index 0 starts checked;
     * picking index 1 then sets the label to choices[1] and calls onChecked(false).
     */
    @Suppress("SameParameterValue")
    private fun showDialog(
        @StringRes titleRes: Int,
        view: TextView,
        checked: Boolean,
        choices: Array<String>,
        premiumGated: Boolean = false,
        premiumUpsellSource: String? = null,
        onChecked: (Boolean) -> Unit
    ) {
        // true becomes index 0 and false becomes index 1, so each choices array must put its "on"
        // string first.
        val checkedItem = if (checked) 0 else 1

        // Index 0 is premium-gated for non-premium users.
        val showPremium = premiumGated && !premiumManager.isPremium()
        // Only index 0 can be gated, and only when the row asks for it and the user is not
        // premium.
        val premiumIndices = if (showPremium) listOf(0) else emptyList()

        val dialogAdapter =
            DialogListAdapted(choices.toList(), checkedIndex = checkedItem, premiumIndices) { index ->
                if (index == 0 && showPremium) {
                    analyticsManager.logEventWithParameters(
                        "upgrade",
                        Parameters.Builder.newBuilder()
                            .setName("upgrade").apply { premiumUpsellSource?.let { setType(it) } }
                            .build()
                    )
                    activity?.startActivity(
                        SubscriptionUpsellActivity.newIntent(
                            requireContext(),
                            SubscriptionUpsellFragmentImpl.Source.CALL_SETTINGS
                        )
                    )
                } else {
                    // The label is set before the callback, so the row shows the pick at once even
                    // if the callback later redraws the labels.
                    view.text = choices[index]
                    // Index 0 maps to checked = true, everything else maps to false
                    onChecked(index == 0)
                }
            }

        // Item clicks are handled by the adapter, which also dismisses the dialog
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(titleRes)
            .setSingleChoiceItems(dialogAdapter, checkedItem) { _, _ -> }
            .create()
        // Must be assigned before show(). The adapter's click handler dismisses through this
        // lateinit field, and its rows are built only once the dialog is shown.
        dialogAdapter.dialog = dialog
        dialog.show()

    }

    /**
     * A fixed-list ListAdapter that draws each row with a radio button and an optional premium
     * badge. It reports every tap through the callback with the row index, then dismisses the
     * dialog it is given.
     */
    inner class DialogListAdapted(
        private val strings: List<String>,
        private val checkedIndex: Int,
        private val premiumIndices: List<Int>,
        private val callback: (Int) -> Unit
    ) : ListAdapter {
        /**
         * Set by showDialog after the dialog is created; a tap before that would throw
         * UninitializedPropertyAccessException.
         */
        lateinit var dialog: AlertDialog
        override fun areAllItemsEnabled(): Boolean {
            return true
        }

        override fun isEnabled(position: Int): Boolean {
            return true
        }

        /**
         * Observers are neither stored nor notified, since the strings list is never changed after
         * construction.
         */
        override fun registerDataSetObserver(observer: DataSetObserver?) {
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        }

        override fun getCount(): Int {
            return strings.size
        }

        override fun getItem(position: Int): Any {
            return strings[position]
        }

        /**
         * Each id is its position, which stays stable because the list is fixed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Inflates a fresh row for each call, using the fragment's context because this is an
         * inner class. It marks the radio button and badge, then wires the click handling.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.settings_dialog_check_item, parent, false)
            val isPremium = position in premiumIndices

            view.title.text = strings[position]
            view.radioBtn.apply {
                // Only the row at checkedIndex is checked. The selection does not move on tap,
                // because the dialog closes right away.
                isChecked = (position == checkedIndex)
            }
            // The badge shows only on indices in premiumIndices, which in this file is either none
            // or index 0.
            ViewUtils.setVisible(view.premium, isPremium)

            // The callback runs before dismiss, so it sees the dialog still open.
            val click = {
                callback(position)
                dialog.dismiss()
            }
            view.root.setOnClickListener {
                click()
            }
            // The radio button gets the same handler as the row, because as a clickable child it
            // would otherwise take the tap without reaching the row's listener.
            view.root.radioBtn.setOnClickListener {
                click()
            }
            return view
        }

        /**
         * Every row uses the same layout, so there is one view type.
         */
        override fun getItemViewType(position: Int): Int {
            return 1
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun isEmpty(): Boolean {
            return strings.isEmpty()
        }
    }
}

// The views of settings_dialog_check_item, looked up in the row.
private val View.title: TextView get() = findViewById(R.id.title)
private val View.radioBtn: RadioButton get() = findViewById(R.id.radioBtn)
private val View.premium: View get() = findViewById(R.id.premium)
/**
 * root finds the child with id root in the row layout; getView looks radioBtn up inside that
 * child's subtree.
 */
private val View.root: View get() = findViewById(R.id.root)
