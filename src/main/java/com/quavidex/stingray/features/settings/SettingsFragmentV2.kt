package com.quavidex.stingray.features.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.permission.contract.IntentResultContract
import app.ui.binding.SettingsV2Binding
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.local.settings.AboutActivity
import com.quavidex.stingray.ui.local.settings.HelpActivity
import com.quavidex.stingray.ui.onboarding.verification.VerificationActivity
import com.quavidex.stingray.features.settings.changeNumber.ChangeNumberActivity
import com.quavidex.stingray.ui.setting.SettingsCallHistoryDialog
import com.quavidex.stingray.util.ContactActions
import javax.inject.Inject

/**
 * The settings tab: hosts the caller ID and call screener sections and the app settings below
 * them. What each row does is decided by SettingsFragmentV2ViewModel.
 */
class SettingsFragmentV2 : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var binding: SettingsV2Binding? = null

    override val screenName: String? = "settings"

    private val viewModel: SettingsFragmentV2ViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SettingsFragmentV2ViewModel::class.java)
    }

    private val defaultDialerLauncher = registerForActivityResult(IntentResultContract()) { result ->
        viewModel.onDefaultDialerResult(result.resultCode == Activity.RESULT_OK)
    }

    private val contactsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onContactsPermissionResult(granted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.injectSettingsFragmentV2(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SettingsV2Binding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.callerIdSection.id, CallerIdSettingsSectionFragment())
                .replace(binding.callScreenerSection.id, CallScreenerSettingsSectionFragment())
                .commit()
        }
        binding.callerIdSection.visibility = View.VISIBLE

        binding.phoneNumberItem.setOnClickListener { viewModel.onPhoneNumberClicked() }
        binding.suggestedPeopleItem.setOnClickListener { viewModel.onSuggestedPeopleClicked() }
        binding.manageNotificationText.setOnClickListener { viewModel.onManageNotificationsClicked() }
        binding.deleteCallLogsText.setOnClickListener { viewModel.onDeleteCallLogsClicked() }
        binding.finishSettingsLayout.setOnClickListener { viewModel.onEnableCallerIdClicked() }
        binding.helpAndSupportLayout.setOnClickListener { viewModel.onHelpClicked() }
        binding.aboutAndPrivacyLayout.setOnClickListener { viewModel.onAboutClicked() }
        binding.enableContactAccessGroup.referencedIds.forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener { viewModel.onEnableContactAccessClicked() }
        }
        binding.enableCallerIdGroup.referencedIds.forEach { id ->
            view.findViewById<View>(id)?.setOnClickListener { viewModel.onEnableCallerIdClicked() }
        }

        viewModel.phoneNumber.observe(viewLifecycleOwner) { binding.phoneNumberItem.setSubTitle(it) }
        viewModel.suggestedPeople.observe(viewLifecycleOwner) { binding.suggestedPeopleItem.setSubTitle(it) }
        viewModel.showEnableCallerId.observe(viewLifecycleOwner) { show ->
            binding.enableCallerIdGroup.visibility = if (show) View.VISIBLE else View.GONE
            binding.finishSettingsLayout.visibility = if (show) View.VISIBLE else View.GONE
        }
        viewModel.showEnableContactAccess.observe(viewLifecycleOwner) { show ->
            binding.enableContactAccessGroup.visibility = if (show) View.VISIBLE else View.GONE
            binding.dividerCallerIdAndContactAccess.visibility = if (show) View.VISIBLE else View.GONE
        }
        viewModel.showCallScreenerSection.observe(viewLifecycleOwner) { show ->
            binding.callScreenerSection.visibility = if (show) View.VISIBLE else View.GONE
        }
        viewModel.contactsPermissionRequest.observe(viewLifecycleOwner) { request ->
            request.take()?.let { contactsPermissionLauncher.launch(CONTACTS_PERMISSION) }
        }
        viewModel.navigation.observe(viewLifecycleOwner) { request ->
            request.take()?.let { open(it) }
        }
    }

    private fun open(destination: SettingsFragmentV2ViewModel.Destination) {
        val context = requireContext()
        when (destination) {
            SettingsFragmentV2ViewModel.Destination.MY_NUMBER ->
                startActivity(ChangeNumberActivity.createIntent(context))
            SettingsFragmentV2ViewModel.Destination.VERIFY_NUMBER ->
                startActivity(VerificationActivity.createIntent(context, VerificationActivity.Source.SETTINGS))
            SettingsFragmentV2ViewModel.Destination.HELP -> startActivity(Intent(context, HelpActivity::class.java))
            SettingsFragmentV2ViewModel.Destination.ABOUT -> startActivity(Intent(context, AboutActivity::class.java))
            SettingsFragmentV2ViewModel.Destination.DELETE_CALL_LOGS ->
                SettingsCallHistoryDialog.showDialog(requireActivity() as BaseActivity)
            SettingsFragmentV2ViewModel.Destination.MANAGE_NOTIFICATIONS -> ContactActions.openManagePreferences(context)
            SettingsFragmentV2ViewModel.Destination.DEFAULT_DIALER ->
                viewModel.requestDialerRole(defaultDialerLauncher)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    companion object {
        private const val CONTACTS_PERMISSION = "android.permission.READ_CONTACTS"
    }
}
