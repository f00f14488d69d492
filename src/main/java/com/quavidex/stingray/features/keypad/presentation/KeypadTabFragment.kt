/*
 * Shows a phone number field with a dialpad and a lookup button. Typed text and keypad callbacks
 * go to KeypadTabViewModel, and its LiveData is rendered back onto the views. DialerViewHelper is
 * built over the dialpad and the field, and it calls this fragment through the DialerListener
 * methods, which map to view model actions. The view model observes this fragment's lifecycle from
 * onCreate to onDestroy. Results open CallDetailsActivity, errors show a dialog that is dismissed
 * in onDestroyView, and the loading state animates the lookup button in or out.
 */
package com.quavidex.stingray.features.keypad.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.KeypadTabBinding
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsActivity
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.local.dialer.DialerViewHelper
import com.quavidex.stingray.util.createDialog
import com.quavidex.stingray.util.dismissSnackbar
import com.quavidex.stingray.util.setTextChangedListener
import java.lang.ref.WeakReference
import javax.inject.Inject
import lookup.LookupResult
import app.viewmodel.ViewModelFactory

class KeypadTabFragment : BaseFragment(), DialerViewHelper.DialerListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: KeypadTabViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(KeypadTabViewModel::class.java)
    }
    override val screenName = "dialpad"
    private var _binding: KeypadTabBinding? = null
    private val binding get() = _binding!!
    private lateinit var dialerViewHelper: DialerViewHelper
    /**
     * Holds only the most recent error dialog, which onDestroyView dismisses.
     */
    private var activeSnackbar: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // Must follow inject(), since reading viewModel runs the lazy block that needs
        // viewModelFactory.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) = KeypadTabBinding
            .inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        activeSnackbar?.let { dismissSnackbar(it) }
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus here makes isEditing() read false at the next queryEmpty emission after
        // the user returns.
        binding.edittextPhoneNumber.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because it needs the freshly inflated views; the phoneNumber observer
        // relies on it being set before observeViewModel runs.
        dialerViewHelper = DialerViewHelper(binding.dialpad.root, binding.edittextPhoneNumber, WeakReference(this), true)
        binding.buttonLookup.setOnClickListener { onDialButtonClicked() }
        binding.edittextPhoneNumber.setTextChangedListener(viewModel::setQuery)
        observeViewModel()
    }

    override fun onKeypadOpened() = viewModel.onDialClicked()

    override fun onKeypadClosed(isEmpty: Boolean) = viewModel.refreshEmptyState()

    override fun onKeypadDismissed() = viewModel.lookup()

    private fun onDialButtonClicked() = viewModel.onActionClicked()

    private fun observeViewModel() {
        viewModel.queryEmpty.observe(viewLifecycleOwner) { queryNotEmpty ->
            fun isEditing() = binding.edittextPhoneNumber.run { isFocused && isCursorVisible }
            binding.textViewHint.isVisible = queryNotEmpty && !isEditing()
        }
        viewModel.phoneNumber.observe(viewLifecycleOwner) { number ->
            binding.edittextPhoneNumber.run {
                setText(number)
                // Moves the cursor to the end of the new text.
                setSelection(text.length)
            }
            dialerViewHelper.refresh()
        }
        viewModel.lookupResult.observe(viewLifecycleOwner) { result ->
            result.take()?.let { startActivity(CallDetailsActivity.createIntent(requireActivity(), it)) }
        }
        viewModel.loading.observe(viewLifecycleOwner) { visible -> animateDialpadVisibility(visible) }
        viewModel.actionItem.observe(viewLifecycleOwner) { updateCallButton(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { coldEvent ->
            coldEvent.take()?.let {
                activeSnackbar = AlertDialog.Builder(requireContext()).createDialog().show()
            }
        }
    }

    private fun animateDialpadVisibility(visible: Boolean) {
        // With visible = true, the button is made VISIBLE first, then scales to 1 and fades in
        // over 150 ms with deceleration. With false, it shrinks toward 0.3 and fades to 0 with
        // acceleration, and only the end action hides it.
        val interpolator = if (visible) DecelerateInterpolator() else AccelerateInterpolator()
        if (visible) binding.buttonLookup.visibility = View.VISIBLE
        binding.buttonLookup.animate()
                .scaleX(if (visible) 1f else 0.3f)
                .scaleY(if (visible) 1f else 0.3f)
                .alpha(if (visible) 1f else 0f)
                .setDuration(150)
                .setInterpolator(interpolator)
                .withEndAction { hideDialpadAfterAnimation(visible) }
                .start()
    }

    private fun updateCallButton(it: LookupResult) {
        with(binding.buttonLookup) {
            text = it.text
            // A null leftIcon or rightIcon leaves that side empty, and top and bottom drawables
            // are always cleared. Each icon value is converted with toInt() to a drawable resource
            // id.
            setCompoundDrawablesWithIntrinsicBounds(
                    it.leftIcon?.let { icon -> AppCompatResources.getDrawable(requireContext(), icon.toInt()) },
                    null,
                    it.rightIcon?.let { icon -> AppCompatResources.getDrawable(requireContext(), icon.toInt()) },
                    null
            )
        }
    }

    private fun hideDialpadAfterAnimation(visible: Boolean) {
        // The fragment's view might have been destroyed by the time animation has ended
        if (_binding != null && !visible) {
            // INVISIBLE rather than GONE keeps the button's space in the layout; a true value
            // needs no action here because the button was already made VISIBLE.
            binding.buttonLookup.visibility = View.INVISIBLE
        }
    }
}
