/*
 * A bottom sheet that cannot be dismissed by back press or an outside tap, showing a message
 * passed in navigation arguments. Its make-default button logs an action and hands
 * defaultAppLauncher to defaultDialerManager.requestDialerRoleWithLauncher. The launcher is
 * registered as a property initializer because result launchers must be registered before the
 * fragment is started. On RESULT_OK the callback publishes user flags and enables the overlay. It
 * then pops this dialog and writes true under "DefaultPhoneApp" into the saved state of the entry
 * now on top. Cancel only logs and dismisses, writing no result.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.binding.SetDefaultPhoneAppBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.util.logAction
import com.quavidex.stingray.util.logScreenView
import com.webascender.callerid.R
import app.permission.contract.IntentResultContract
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment as NavControllerLookup
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory

class SetDefaultPhoneAppDialogFragment : BottomSheetDialogFragment() {

    private val navArgs: SetDefaultPhoneAppDialogFragmentArgs by navArgs()

    @Inject
    lateinit var dialerComponent: ViewModelFactory

    @Inject
    lateinit var defaultDialerManager: CallerIdOverlayManager

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var userFlagsManager: AnalyticsUserFlagsManager

    private var _binding: SetDefaultPhoneAppBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Once the app became the default phone app, hand the result back to the previous screen.
    private val defaultAppLauncher = registerForActivityResult(IntentResultContract()) {
        // Any other result code does nothing, so the dialog stays open until the user taps cancel.
        if (it.resultCode == Activity.RESULT_OK) {
            userFlagsManager.publishFlags()
            defaultDialerManager.setOverlayEnabled(true)
            // Any exception from the navigation calls is caught and dismiss() is called instead;
            // "DefaultPhoneApp" is then not written.
            try {
                // The pop must come first: afterwards currentBackStackEntry is the screen beneath
                // this dialog, so the flag lands there rather than on the dialog's own entry.
                NavControllerLookup.findNavController(this).popBackStack()
                NavControllerLookup.findNavController(this).currentBackStackEntry
                    ?.savedStateHandle
                    ?.set(
                        "DefaultPhoneApp",
                        true
                    )
            } catch (e: Exception) {
                dismiss()
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects the managers before the view exists, so clicks and the launcher callback find
        // them set.
        Injector.getComponent(requireActivity()).injectSetDefaultPhoneAppDialogFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SetDefaultPhoneAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this false, only the cancel text or a successful result closes the sheet.
        isCancelable = false
        // The same event name string is used here and in both click handlers; all three must match
        // for the events to group together.
        analyticsManager.logScreenView("defult_app_drawer", navArgs.parentScreen.name.lowercase())
        // The text is the message argument as given; SetDefaultPhoneAppDialogFragmentArgs
        // guarantees it is non-null.
        binding.descriptionText.setText(navArgs.message)
        binding.cancelText.setOnClickListener { onCancelClicked(it) }
        binding.makeDefaultButton.setOnClickListener { onMakeDefaultClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        analyticsManager.logAction(
            "cancel",
            "defult_app_drawer",
            navArgs.parentScreen.name.lowercase()
        )
        // Dismissing writes nothing under "DefaultPhoneApp", so the previous screen finds no value
        // rather than false.
        dismiss()
    }

    private fun onMakeDefaultClicked(view: View) {
        analyticsManager.logAction(
            "make_default",
            "defult_app_drawer",
            navArgs.parentScreen.name.lowercase()
        )
        // This returns immediately; the outcome arrives later in the defaultAppLauncher callback.
        defaultDialerManager.requestDialerRoleWithLauncher(defaultAppLauncher)
    }
}
