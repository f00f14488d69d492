/*
 * Runs the caller ID onboarding screen. The two buttons, and a Boolean returned through the
 * navigation back stack under "DefaultPhoneApp", are forwarded to EnableCallerIdViewModel. Three
 * one-shot LiveData streams come back: a close event ends onboarding through the hosting activity,
 * a status value toggles the shared loading dialog, and a navigation event moves to the next
 * destination. Injection in onCreate must run before the lazy viewModel is first read, because its
 * block needs viewModelFactory.
 */
package com.quavidex.stingray.features.callerId

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.EnableCallerIdBinding
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.ui.common.BaseFragment
import host.CallerIdHost
import javax.inject.Inject
import app.viewmodel.ViewModelFactory

class EnableCallerIdFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: EnableCallerIdViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EnableCallerIdViewModel::class.java)
    }

    private var _binding: EnableCallerIdBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = EnableCallerIdBinding
        .inflate(layoutInflater, container, false)
        .also { _binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closes any loading dialog this screen opened through defaultAppStatus, so it is not left
        // up once the view is gone.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonActivate.setOnClickListener { onEnableClicked() }
        binding.textViewSkip.setOnClickListener { onSkipClicked() }

        observeViewModel()
        // Reads a Boolean that a destination opened from here can store on this entry's
        // SavedStateHandle before popping back; until a value is stored, nothing is emitted.
        findNavController().currentBackStackEntry?.savedStateHandle
                ?.getLiveData<Boolean>("DefaultPhoneApp")
                ?.observe(viewLifecycleOwner) {
                    onDefaultPhoneAppResult(it)
                }
    }

    private fun onEnableClicked() = viewModel.onEnableClicked()

    private fun onSkipClicked() = viewModel.onSkipClicked()

    private fun onDefaultPhoneAppResult(result: Boolean) = viewModel.onDefaultPhoneAppResult(result)

    private fun observeViewModel() {
        // The hosting activity must implement CallerIdHost or the cast throws ClassCastException;
        // the event is acted on only when take() returns non-null.
        viewModel.closeEvent.observe(viewLifecycleOwner) { coldEvent ->
            coldEvent.take()?.let {
                (requireActivity() as CallerIdHost).completeOnboarding()
            }
        }
        viewModel.defaultAppStatus.observe(viewLifecycleOwner) { oneTimeValue ->
            oneTimeValue.take()?.let { show ->
                LoadingDialogManager.show(requireContext(), show)
            }
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { oneTimeValue ->
            oneTimeValue.take()?.let { navigateFrom(it) }
        }
    }
}
