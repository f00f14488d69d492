/*
 * Shows the phone numbers and addresses for one call inside the call details screen. newInstance
 * puts the CallLogItem into the arguments, and onCreate injects the view-model factory.
 * onViewCreated then reads the item back, hands it to ContactInfoSectionViewModel and observes its
 * number and address LiveData, adding one ContactInfoView or AddressView row per entry. The
 * binding exists only between onCreateView and onDestroyView, so the row builders run only from
 * observers tied to viewLifecycleOwner.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ContactInfoSectionBinding
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.webascender.callerid.R
import javax.inject.Inject
import kotlin.math.roundToInt
import app.ui.AddressView
import app.ui.ContactInfoView
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory

class ContactInfoSectionFragment : BaseFragment() {

    companion object {
        fun newInstance(callLogItem: CallLogItem): ContactInfoSectionFragment {
            val f = ContactInfoSectionFragment()
            val arg = Bundle()
            arg.putParcelable("callLogItem", callLogItem)
            f.arguments = arg
            return f
        }
    }

    /**
     * This is created lazily on first use, which comes after onCreate has injected
     * viewModelFactory. Reading it earlier would touch an uninitialised lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContactInfoSectionViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var binding: ContactInfoSectionBinding? = null
    /**
     * This throws if it is read outside the view's lifetime. The observers, bound to
     * viewLifecycleOwner, keep every read inside that lifetime.
     */
    private val safeBinding: ContactInfoSectionBinding
        get() = binding!!

    private fun observeViewModel() {
        viewModel.getNumbers().observe(viewLifecycleOwner, { numbers -> showNumbers(numbers) })
        viewModel.getAddresses().observe(viewLifecycleOwner, { addresses ->
            showAddresses(addresses)
        })
    }

    private fun showNumbers(numbers: List<Pair<String, String>>) {
        for (number in numbers) {
            val numberItemView = ContactInfoView(requireContext())
            // The view model's messageClicked is passed as the row callback, so the row's message
            // action sends a text and logs it against the loaded call.
            numberItemView.setContactInfo(number.first, number.second, viewModel::messageClicked)
            safeBinding.numbersLayout.addView(numberItemView)
        }

        // The first entry has no divider above it
        if (numbers.isNotEmpty()) {
            (safeBinding.numbersLayout[0] as ContactInfoView).hideHorizontalLine()
        }
    }

    private fun showAddresses(addresses: List<String>) {
        // Clearing first means a repeated emission replaces the address rows instead of appending
        // to them.
        safeBinding.addressLayout.removeAllViews()
        for (address in addresses) {
            val addressView = AddressView(requireContext())
            addressView.setAddress(address)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0,
                resources.getDimension(R.dimen.padding_normal).roundToInt(),
                0,
                0
            )
            safeBinding.addressLayout.addView(addressView, params)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(requireActivity()).injectContactInfoSectionFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactInfoSectionBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading runs before the observers are attached. LiveData still delivers its latest value
        // to new observers, so the numbers set synchronously during loading are not lost. If the
        // argument is missing, nothing loads but the observers are still attached.
        arguments?.getParcelable<CallLogItem?>("callLogItem")?.let {
            viewModel.loadContactInfo(it)
        }
        observeViewModel()
    }
}
