/*
 * A bottom-sheet dialog that shows one of two heading/description pairs, chosen by the navigation
 * argument action, and reports the user's choice back to the screen that opened it. Opening the
 * view logs a screen view, and each button logs an action. The event name for all of these comes
 * from the action, and the parent screen's lowercase name is passed along. Both buttons write a
 * boolean under "WarningAcknowledged" through setBackStackData and then dismiss. Injection in
 * onCreate must run before onViewCreated, because the analytics calls there read the lateinit
 * tracker.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.binding.PhoneCallWarningBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.features.utils.setBackStackData
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.logAction
import com.quavidex.stingray.util.logScreenView
import com.webascender.callerid.R
import javax.inject.Inject
import app.viewmodel.Injector

class PhoneCallWarningDialogFragment : BottomSheetDialogFragment() {

    private val navArgs: PhoneCallWarningDialogFragmentArgs by navArgs()

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private var _binding: PhoneCallWarningBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view callback, so analyticsManager is set by the time onViewCreated
        // logs; without it the lateinit property throws UninitializedPropertyAccessException.
        Injector.getComponent(requireActivity()).injectPhoneCallWarningDialogFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhoneCallWarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed view tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each Action value picks the event name and texts; the same event names recur in both
        // click handlers and must stay identical for the events to group together. Example: action
        // ENABLE with parentScreen APP_SETTINGS logs "vzw_enable_ccf_drawer" with "app_settings".
        when (navArgs.action) {
            Action.ENABLE -> {
                analyticsManager.logScreenView(
                    "vzw_enable_ccf_drawer",
                    navArgs.parentScreen.name.lowercase()
                )
                binding.textviewHeading.text = getString(R.string.enable_call_forwarding)
                binding.textViewDescription.text =
                    getString(R.string.enable_call_forwarding_desc)
            }
            Action.DISABLE -> {
                analyticsManager.logScreenView(
                    "vzw_disable_ccf_drawer",
                    navArgs.parentScreen.name.lowercase()
                )
                binding.textviewHeading.text = getString(R.string.disable_call_forwarding)
                binding.textViewDescription.text =
                    getString(R.string.disable_call_forwarding_desc)
            }
        }

        binding.textViewCancel.setOnClickListener { onCancelClicked(it) }
        binding.buttonContinue.setOnClickListener { onContinueClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        when (navArgs.action) {
            Action.ENABLE -> analyticsManager.logAction(
                "cancel",
                "vzw_enable_ccf_drawer",
                navArgs.parentScreen.name.lowercase()
            )
            Action.DISABLE -> analyticsManager.logAction(
                "cancel",
                "vzw_disable_ccf_drawer",
                navArgs.parentScreen.name.lowercase()
            )
        }

        // False tells the previous screen the warning was declined; the key must match the one
        // that screen reads.
        setBackStackData("WarningAcknowledged", false)
        dismiss()
    }

    private fun onContinueClicked(view: View) {
        when (navArgs.action) {
            Action.ENABLE -> analyticsManager.logAction(
                "continue",
                "vzw_enable_ccf_drawer",
                navArgs.parentScreen.name.lowercase()
            )
            Action.DISABLE -> analyticsManager.logAction(
                "continue",
                "vzw_disable_ccf_drawer",
                navArgs.parentScreen.name.lowercase()
            )
        }

        // True marks the warning as accepted; the same key as the cancel path, so the reader sees
        // exactly one of the two values.
        setBackStackData("WarningAcknowledged", true)
        dismiss()
    }

    /**
     * Carried as a navigation argument; because it is an enum it is Serializable and is packed
     * with putSerializable. Its lowercase name is what the analytics calls receive, e.g.
     * ECS_DISABLED becomes "ecs_disabled".
     */
    enum class ParentScreen {
        APP_SETTINGS,
        ECS_ACTIVATION,
        ECS_DISABLED,
        ENABLE_CALLER_ID,
    }
}
