/*
 * Shows the caller ID settings section and passes taps on its three items to
 * CallerIdSettingsSectionViewModel, then renders that view model's LiveData into the bound views.
 * The view model also observes this fragment's lifecycle from onCreate to onDestroy, so its
 * onResume refresh runs whenever the screen comes back. One-shot requests arrive wrapped in
 * OneTimeValue and are acted on only when take() yields a value. A request for contacts permission
 * leads to either the explanation dialog or the system prompt. When the prompt grants it, the flow
 * goes back to viewModel.onContactsPermissionGranted.
 */
package com.quavidex.stingray.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CallerIdSettingsSectionBinding
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.features.activateCallScreener.ParentScreen
import com.quavidex.stingray.features.utils.ChoicesDialogShower
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.OverlayPermissionUtil
import com.webascender.callerid.R
import javax.inject.Inject

class CallerIdSettingsSectionFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionHandler: PermissionHelper

    /**
     * Holds the dialog shown for the latest dialogRequest so that onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private var binding: CallerIdSettingsSectionBinding? = null
    /**
     * Throws while binding is null, which is before onCreateView or after onDestroyView; observers
     * are bound to viewLifecycleOwner, so they only call it while the view exists.
     */
    private fun getBinding() = binding!!
    override val screenName: String? = "settings"

    /**
     * Lazy because viewModelFactory is only set by injection in onCreate; the first access is the
     * addObserver call there.
     */
    private val viewModel: CallerIdSettingsSectionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CallerIdSettingsSectionViewModel::class.java)
    }

    /**
     * Registered as a property initializer so it happens during construction, since the Activity
     * Result API requires registration before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        onPermissionResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before addObserver below: reading viewModel earlier would touch the
        // uninitialized lateinit viewModelFactory and throw.
        fragmentComponent.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        binding = CallerIdSettingsSectionBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding and dismisses any open dialog so neither outlives the view.
        binding = null
        dialog?.dismiss()
        dialog = null
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().callerIdStyleItem.setOnClickListener {
            viewModel.callerIdStyleClicked()
        }
        getBinding().savedContactsItem.setOnClickListener {
            viewModel.onSavedContactsClicked()
        }
        getBinding().outgoingCallsItem.setOnClickListener {
            viewModel.outgoingCallsClicked()
        }

        observeViewModel()
    }

    @Suppress("LongMethod")
    private fun observeViewModel() {
        viewModel.callerIdStyle.observe(viewLifecycleOwner) { setting ->
            getBinding().callerIdStyleItem.apply {
                // The style item only becomes visible once the first style value arrives.
                visibility = View.VISIBLE
                setSubTitle(setting)
            }
        }
        // True shows the group with the saved-contacts and outgoing-calls items; false hides it.
        viewModel.overlayEnabled.observe(viewLifecycleOwner) { show ->
            getBinding().overlaySpecificGroup.visibility = if (show) View.VISIBLE else View.GONE
        }
        viewModel.contactPermissionMessage.observe(viewLifecycleOwner) { message ->
            getBinding().savedContactsItem.setWarning(message)
        }
        viewModel.savedContactsSubtitle.observe(viewLifecycleOwner) { subTitle ->
            getBinding().savedContactsItem.setSubTitle(subTitle)
        }
        viewModel.outgoingCallsSubtitle.observe(viewLifecycleOwner) { subTitle ->
            getBinding().outgoingCallsItem.setSubTitle(subTitle)
        }
        // Posted when saved contacts is tapped without contacts permission.
        viewModel.contactsPermissionRequest.observe(viewLifecycleOwner) { request ->
            request?.take()?.let { requestContactsPermission() }
        }

        // The pair carries the dialog content and the callback that receives the chosen option
        // index.
        viewModel.dialogRequest.observe(viewLifecycleOwner) { request ->
            request.take()?.let { (info, clickListener) ->
                dialog = ChoicesDialogShower(requireActivity()).showChoicesDialog(
                    info,
                    clickListener
                )
            }
        }
        viewModel.openSettingsRequest.observe(viewLifecycleOwner) { request ->
            request.take()?.let {
                // Reached when the first style option is picked while the overlay is not active;
                // opens the default-phone-app dialog with APP_SETTINGS as its parent screen.
                navigateFrom(
                    SettingsFragmentV2Directions.toSetDefaultPhoneAppDialogFragment(
                        getString(R.string.set_default_app_fullscreen_callerid_description),
                        ParentScreen.APP_SETTINGS
                    )
                )
            }
        }
        viewModel.overlayPermissionRequest.observe(viewLifecycleOwner) { request ->
            request.take()?.let {
                // The view model set its pending flag before posting this, so its onResume can
                // apply the style once the user returns with the permission granted.
                OverlayPermissionUtil.requestOverlayPermission(requireContext())
            }
        }
    }

    private fun requestContactsPermission() {
        // True after an earlier denial; in that case the explanation dialog replaces the system
        // prompt.
        if (shouldShowRequestPermissionRationale(CONTACTS_PERMISSION)) {
            showPermissionRationale()
        } else {
            permissionLauncher.launch(CONTACTS_PERMISSION)
        }
    }

    /**
     * A grant goes straight on to the saved-contacts dialog, and a denial shows the explanation
     * dialog.
     */
    private fun onPermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            viewModel.onContactsPermissionGranted()
        } else {
            showPermissionRationale()
        }
    }

    private fun showPermissionRationale() {
        // Shown on the activity's fragment manager, tagged with this class's simple name, and
        // lists READ_CONTACTS as the needed permission.
        PermissionNeededDialog.newInstance(
            true,
            getString(R.string.callergrid_permission_dialog),
            arrayOf(CONTACTS_PERMISSION)
        ).show(
            requireActivity().supportFragmentManager,
            CallerIdSettingsSectionFragment::class.java.simpleName
        )
    }

    companion object {
        private const val CONTACTS_PERMISSION = "android.permission.READ_CONTACTS"
    }
}
