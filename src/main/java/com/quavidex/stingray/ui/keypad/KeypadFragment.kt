/*
 * Hosts the dialpad screen, whose layout holds the number field, a dialpad wrapper and a dial
 * button that doubles as a status label. Input from DialerViewHelper callbacks and the dial button
 * goes to the injected KeypadPresenter, which decides what to show and calls back through the
 * KeypadView methods here. Views are looked up through requireView() on every access, so these
 * accessors work only between onViewCreated and onDestroyView. The presenter is injected in
 * onCreate and attached in onViewCreated, before any callback reaches it.
 */
package com.quavidex.stingray.ui.keypad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity
import com.quavidex.stingray.ui.local.dialer.DialerViewHelper
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import androidx.appcompat.content.res.AppCompatResources
import java.lang.ref.WeakReference
import javax.inject.Inject

class KeypadFragment : BaseFragment(), KeypadView, DialerViewHelper.DialerListener {

    @Inject
    lateinit var presenter: KeypadPresenter
    private lateinit var dialerViewHelper: DialerViewHelper

    override val screenName = "dialpad"

    override fun showCallLogItem(callLogItem: CallLogItem) {
        startActivity(ContactDetailActivity.createIntent(requireActivity(), callLogItem))
    }

    /**
     * Moves the cursor to the end so further typing appends, then refreshes the dialer helper so
     * it reflects text set from code, such as deep links, clipboard paste or redial.
     */
    override fun setPhoneNumber(value: String) {
        val editText = requireView().findViewById<EditText>(ResourceIds.phoneNumber)
        editText.setText(value)
        editText.setSelection(editText.text.length)
        dialerViewHelper.refresh()
    }

    /**
     * Counts as dialing only while the field has focus and shows its cursor; the presenter uses
     * this to hide the hint.
     */
    override fun isDialing() = phoneNumberEditText.isFocused &&
        phoneNumberEditText.isCursorVisible

    override fun setDialEnabled(enabled: Boolean) {
    }

    override fun getPhoneNumber() = phoneNumberEditText.text.toString()

    /**
     * Dialer callback for the call key; the presenter places a call or, with an empty field, fills
     * in the last outgoing number.
     */
    override fun onDialButtonPressed() {
        presenter.onCallButtonClicked()
    }

    override fun getViewContext(): Context = requireContext()

    /**
     * Despite the method name, this toggles the hint label shown over an empty, idle field.
     */
    override fun setKeypadVisible(visible: Boolean) {
        ViewUtils.setVisible(hint_label, visible)
    }

    /**
     * Text edits only refresh the hint; full lookup handling waits for onNumberEntered.
     */
    override fun onNumberChanged(visible: Boolean) {
        presenter.onTextChanged()
    }

    override fun onNumberEntered() {
        presenter.updateLookupState()
    }

    private val phoneNumberEditText: EditText
        get() = requireView().findViewById(ResourceIds.phoneNumber)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_keypad, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs the presenter's onStop as a refresh on every resume, so pending keypad or lookup
     * navigation is applied and the button label is recomputed.
     */
    override fun onResume() {
        super.onResume()
        presenter.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setView(this)
        val dialer = requireView().findViewById<FrameLayout>(ResourceIds.dialpadWrapper)
        val edit = phoneNumberEditText
        // The fragment is passed as listener through a WeakReference, so the helper does not keep
        // it alive.
        dialerViewHelper = DialerViewHelper(dialer, edit, WeakReference(this), true)
        // This button is the lookup and paste label, not the call key: taps go to
        // onDialButtonTapped, while calls come through onDialButtonPressed.
        dialButton.setOnClickListener { presenter.onDialButtonTapped() }
    }

    private val dialButton: Button
        get() = requireView().findViewById(ResourceIds.dialButton)
    private val hint_label: TextView
        get() = requireView().findViewById(ResourceIds.hint)

    /**
     * Shown, the button grows to full size and opacity with deceleration; hidden, it shrinks to
     * 30% scale and full transparency with acceleration, both over 150 ms. It is made visible
     * before the show animation starts and marked invisible only after the hide animation ends, so
     * it stays on screen while animating.
     */
    override fun setSearchVisible(visible: Boolean) {
        val interpolator = if (visible) {
            DecelerateInterpolator()
        } else {
            AccelerateInterpolator()
        }
        if (visible) {
            requireView().findViewById<View>(ResourceIds.dialButton).visibility = View.VISIBLE
        }
        requireView().findViewById<View>(ResourceIds.dialButton).animate().scaleX(
            if (visible) 1.0f else 0.3f
        )
            .scaleY(
                if (visible) 1.0f else 0.3f
            ).alpha(
                if (visible) 1.0f else 0.0f
            )
            .setDuration(150L)
            .setInterpolator(interpolator)
            .withEndAction {
                if (!visible) {
                    // the view may already be gone when the animation ends
                    view?.findViewById<View>(ResourceIds.dialButton)?.visibility = View.INVISIBLE
                }
            }
            .start()
    }

    /**
     * Uses the dial button as a message line with text, a color resolved from colorRes and an
     * optional left icon; a null icon clears any earlier icon.
     */
    override fun showMessage(name: String, colorRes: Int, icon: Int?) {
        dialButton.text = name
        dialButton.setTextColor(ViewUtils.getColor(requireContext(), colorRes))
        dialButton.setCompoundDrawablesWithIntrinsicBounds(
            icon?.let { AppCompatResources.getDrawable(requireContext(), icon) },
            null,
            null,
            null
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes when the page becomes visible to the user, the same way onResume does.
        if (isVisibleToUser) {
            presenter.onStop()
        }
    }
}
