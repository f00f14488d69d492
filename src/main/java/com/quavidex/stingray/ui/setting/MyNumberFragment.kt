/*
 * Shows the account's phone number and lets the user remove it after confirming in a dialog.
 * Collaborators are injected in onCreate, and the fragment shares an activity-scoped
 * MyNumberViewModel whose LiveData it observes once the view exists: number text, loading overlay
 * and result state. Confirming asks the view model to remove the number; a REMOVED state resets
 * and navigates back, while ERROR_REMOVING shows an error dialog.
 */
package com.quavidex.stingray.ui.setting

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.setupToolbar
import com.quavidex.stingray.util.setVisible
import com.quavidex.stingray.util.setupErrorDialog
import com.webascender.callerid.R
import javax.inject.Inject

/**
 * A fragment responsible for displaying the phone number associated with the account.
 */
class MyNumberFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the same instance and its LiveData outlive this fragment's view;
     * it is assigned in onCreate and must not be read before then.
     */
    private lateinit var myNumberViewModel: MyNumberViewModel
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var preferences: ClientPreferences
    @Inject
    lateinit var selectManager: SelectManager

    private fun onRemoveClicked(view: View) {
        // The warning text depends on whether selectManager reports a select user; the dialog's
        // buttons then route to the confirm or cancel handlers below.
        val message = if (selectManager.isSelectUser()) {
            getString(R.string.phone_remove_select)
        } else {
            getString(R.string.phone_remove_non_select)
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setTitle(R.string.phone_are_you_sure)
            .setPositiveButton(R.string.remove, this::onRemoveConfirmed)
            .setNegativeButton(R.string.cancel, this::onRemoveCancelled)
            .create()
        dialog.show()
        analytics.logRemoveDialogShown()
    }

    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        analytics.logRemoveConfirmed()
        // Starts the asynchronous removal; its outcome arrives later through stateLiveData and
        // onStateChanged, not here.
        myNumberViewModel.removeNumber()
        dialog.dismiss()
    }

    private fun onRemoveCancelled(dialog: DialogInterface, which: Int) {
        analytics.logRemoveCancelled()
        dialog.dismiss()
    }

    /**
     * Shows the phone number whenever [MyNumberViewModel.phoneNumberLiveData] changes.
     */
    private fun onPhoneNumberChanged(phoneNumber: String?) {
        // The view model posts an empty string when the stored number is not valid, so the field
        // then shows nothing.
        requireView().findViewById<TextView>(R.id.phone_number_tv).text = phoneNumber
    }

    /**
     * Shows or hides the loading view when the loading status changes.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        val progressBar = requireView().findViewById<FrameLayout>(R.id.loadingView)
        progressBar.setVisible(isLoading)
    }

    /**
     * Upon changes to the view model's state, we push a dialog to the user in case of errors, or
     * navigate away if the number was removed.
     */
    private fun onStateChanged(state: MyNumberViewModel.State?) {
        // Null and DEFAULT fall into the empty branch, so nothing happens until a removal
        // finishes.
        when (state) {
            MyNumberViewModel.State.ERROR_REMOVING -> {
                val dialog = AlertDialog.Builder(requireContext())
                    .setupErrorDialog()
                    .create()
                dialog.show()
            }
            MyNumberViewModel.State.REMOVED -> {
                // Resetting to DEFAULT first matters because the activity-scoped view model keeps
                // REMOVED, and a later observer would otherwise receive it again at once and
                // navigate back.
                myNumberViewModel.resetState()
                activity?.onBackPressed()
            }
            else -> {}
        }
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolBar)
        toolbar.setupToolbar(
            requireActivity(),
            getString(R.string.phone_my_phone_number)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView is usable here because onActivityCreated runs after onCreateView has
        // returned the view.
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything reads analytics, preferences or selectManager.
        fragmentComponent.inject(this)
        myNumberViewModel = ViewModelProvider(requireActivity())[MyNumberViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_my_number_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenViewed()
        // Rereads the number on each resume so the text reflects changes made while the screen was
        // away.
        myNumberViewModel.refreshPhoneNumber()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.my_number_navigate_button).setOnClickListener { onRemoveClicked(it) }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // register again for each new view.
        myNumberViewModel.phoneNumberLiveData.observe(viewLifecycleOwner, Observer(this::onPhoneNumberChanged))
        myNumberViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer { onLoadingChanged(it) })
        myNumberViewModel.stateLiveData.observe(viewLifecycleOwner, Observer(this::onStateChanged))
    }
}
