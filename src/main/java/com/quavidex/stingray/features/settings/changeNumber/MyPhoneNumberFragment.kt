/*
 * Shows the signed-in Firebase user's phone number and lets the user either start changing it or
 * leave. Tapping change only asks the fragment-scoped view model to navigate. The move itself
 * happens when a navigationEvents value arrives and handleNavigation passes the directions to
 * navigateFrom. Injection in onCreate must run before onViewCreated first reads the lazy view
 * model, because the factory is a lateinit field.
 */
package com.quavidex.stingray.features.settings.changeNumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import app.viewmodel.ViewModelFactory
import com.google.firebase.auth.FirebaseAuth
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.PhoneNumberFormatter2 as PhoneNumberFormatter
import app.ui.binding.MyPhoneNumberBinding
import javax.inject.Inject

class MyPhoneNumberFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: ChangeNumberNavViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ChangeNumberNavViewModel::class.java)
    }
    private var _binding: MyPhoneNumberBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no signed-in user, or no phone number on the account, the field keeps its layout
        // text.
        FirebaseAuth.getInstance().currentUser?.phoneNumber?.let {
            binding.textViewPhoneNumber.setText(PhoneNumberFormatter.format(it))
        }

        binding.buttonChange.setOnClickListener(::onContinueClick)
        binding.toolbar.setNavigationOnClickListener(::onCloseClick)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::handleNavigation)
    }

    private fun handleNavigation(event: OneTimeValue<NavDirections>?) {
        event?.take()?.let { directions -> navigateFrom(directions) }
    }

    private fun onContinueClick(view: View) {
        viewModel.navigate()
    }

    private fun onCloseClick(view: View) {
        // Finishes the whole host activity instead of popping this screen off the back stack.
        requireActivity().finish()
    }
}
