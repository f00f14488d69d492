package com.quavidex.client.callerid.ui.callScreener.incall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavidex.client.callerid.ui.CallerIdColors
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.callScreener.AudioDeviceType
import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView
import com.quavidex.client.callerid.ui.utils.OneShot
import com.quavidex.client.callerid.ui.utils.setStatusBarLight
import com.quavidex.client.callerid.ui.utils.setVisible
import app.di2.InCallComponent
import javax.inject.Inject

class InCallFragment : Fragment() {
    @Inject
    lateinit var callerIdView: InCallCallerIdView

    private val viewModel by lazy { ViewModelProvider(requireActivity())[ScreenerCallViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected before onViewCreated, which configures callerIdView.
        InCallComponent.create(requireActivity().applicationContext).injectInCall(this)
    }

    override fun onResume() {
        super.onResume()
        // The caller ID view is attached while the screen is resumed and updated when it pauses.
        callerIdView.attach()
    }

    override fun onPause() {
        super.onPause()
        callerIdView.onUpdate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentInCall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The end call button keeps only its icon; the label is emptied.
        requireView().findViewById<Button>(ViewIds.endCallButton).text = ""
        requireView().findViewById<View>(ViewIds.addCallButton).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.keypadButton).visibility = View.GONE
        requireView().findViewById<Space>(ViewIds.upgradeToVideoCallButton).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.bottomButtonsView).visibility = View.GONE
        requireView().findViewById<Space>(ViewIds.callControlsPlaceholder).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.rootLayout).setBackgroundColor(ContextCompat.getColor(requireContext(), CallerIdColors.inCallBackground))
        requireActivity().setStatusBarLight(false)

        callerIdView.rootView = requireView().findViewById(ViewIds.callerId)
        callerIdView.position = resources.getDimensionPixelOffset(DimenIds.callerIdOffset)
        // State and root view must be set before updateFromCallInfo renders into them.
        callerIdView.setCallState(viewModel.state)
        with(callerIdView) {
            updateFromCallInfo(viewModel.callInfoProvider)
        }

        // speakerButton toggles the icon through updateSpeakerIcon; bluetoothButton opens the
        // audio device sheet.
        requireView().findViewById<ImageButton>(ViewIds.speakerButton).setOnClickListener(::onMuteClicked)
        requireView().findViewById<ImageButton>(ViewIds.bluetoothButton).setOnClickListener(::onSpeakerClicked)
        // The end call button starts screening instead of hanging up.
        requireView().findViewById<Button>(ViewIds.endCallButton).setOnClickListener(::onEndCallClicked)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so callbacks that call requireView stop once
        // the view is destroyed.
        viewModel.speakerIcon.observe(viewLifecycleOwner, ::updateMuteIcon)
        viewModel.audioDeviceIcon.observe(viewLifecycleOwner, ::updateSpeakerIcon)
        viewModel.callAccepted.observe(viewLifecycleOwner, ::onCallStateChanged)
        viewModel.statusText.observe(viewLifecycleOwner, ::updateCallerName)
        viewModel.audioDevices.observe(viewLifecycleOwner, ::showAudioDeviceSheet)
    }

    /**
     * LiveData redelivers its last value to new observers; a sheet is shown only when take()
     * yields a list.
     */
    private fun showAudioDeviceSheet(devicesEvent: OneShot<List<AudioDeviceType>>) {
        devicesEvent.take()?.let { devices ->
            BottomSheetDialog(requireActivity()).apply {
                // Inflated without a parent, since setContentView attaches the sheet to the
                // dialog.
                val sheetView = this@InCallFragment.layoutInflater.inflate(LayoutIds.audioDeviceSheet, null)

                devices.forEach { audioDevice ->
                    val deviceView = this@InCallFragment.layoutInflater.inflate(LayoutIds.audioDeviceListItem, null)

                    // The dialog is passed along so a selection can dismiss it.
                    deviceView.findViewById<LinearLayout>(ViewIds.deviceItem).setOnClickListener { onAudioDeviceClicked(audioDevice, this, it) }

                    deviceView.findViewById<TextView>(ViewIds.deviceName).text = audioDevice.name

                    deviceView.findViewById<ImageView>(ViewIds.deviceIcon).apply {
                        setImageResource(
                            when (audioDevice) {
                                AudioDeviceType.BluetoothHeadset -> CallerIdDrawables.icBluetooth
                                AudioDeviceType.WiredHeadset -> CallerIdDrawables.icWiredHeadset
                                AudioDeviceType.Earpiece -> CallerIdDrawables.icEarpiece
                                AudioDeviceType.Speakerphone -> CallerIdDrawables.icSpeakerphone
                            },
                        )
                    }

                    // The check mark appears only on the device the view model reports as current.
                    deviceView.findViewById<ImageView>(ViewIds.selected).setVisible(viewModel.currentAudioDevice == audioDevice)

                    sheetView.findViewById<LinearLayout>(ViewIds.deviceList).addView(deviceView)
                }

                setContentView(sheetView)
                show()
            }
        }
    }

    private fun onAudioDeviceClicked(audioDevice: AudioDeviceType, audioDeviceSheet: BottomSheetDialog, view: View) {
        // The selection is applied before the sheet closes; the clicked view is not used.
        viewModel.selectAudioDevice(audioDevice)
        audioDeviceSheet.dismiss()
    }

    private fun updateMuteIcon(@DrawableRes icon: Int) {
        requireView().findViewById<ImageButton>(ViewIds.speakerButton).setImageResource(icon)
    }

    private fun updateSpeakerIcon(@DrawableRes icon: Int) {
        requireView().findViewById<ImageButton>(ViewIds.bluetoothButton).setImageResource(icon)
    }

    /**
     * callAccepted carries no data; each event reattaches the caller ID view.
     */
    private fun onCallStateChanged(@Suppress("UNUSED_PARAMETER") event: Unit) {
        callerIdView.attach()
    }

    private fun updateCallerName(name: String) {
        // The caller ID view is updated first, then the name text is overwritten with the status
        // text.
        callerIdView.onUpdate()
        with(requireView().findViewById<View>(ViewIds.callerId)) {
            findViewById<TextView>(ViewIds.callerName).text = name
        }
    }

    private fun onMuteClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.updateSpeakerIcon()
    }

    private fun onSpeakerClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.loadAudioDevices()
    }

    private fun onEndCallClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.beginScreening()
    }

    companion object {
        fun newInstance(): InCallFragment = InCallFragment()
    }
}
