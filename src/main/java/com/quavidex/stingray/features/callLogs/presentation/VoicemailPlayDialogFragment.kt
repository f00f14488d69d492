/*
 * Shows one voicemail in a bottom sheet with the caller's name, number and formatted date, the
 * transcription when it is usable, play, call and speaker buttons, and a seek bar. The data
 * arrives through the arguments bundle built by newInstance and is handed to
 * VoicemailPlayViewModel through bind. After that the sheet only forwards taps and seeks to the
 * view model and redraws itself from the view model's LiveData. Injection in onCreate must run
 * before onViewCreated first touches the lazy viewModel, because the factory is a lateinit field.
 * While the view exists, volume keys pressed in the dialog change the music stream volume.
 */
package com.quavidex.stingray.features.callLogs.presentation

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.TextUtils2
import com.webascender.callerid.R
import app.ui.binding.VoicemailPlayDialogBinding
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory

class VoicemailPlayDialogFragment : BottomSheetDialogFragment() {
    enum class ParentScreen {
        CALL_LOG,  CALLER_PROFILE, ALL_VOICEMAILS,
    }

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var onboardingFlow: PermissionHelper

    /**
     * Lazy, so the system service is only looked up when a volume key first arrives.
     */
    private val audioManager: AudioManager by lazy { requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager }


    private val viewModel: VoicemailPlayViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(VoicemailPlayViewModel::class.java)
    }

    private var _binding: VoicemailPlayDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Emptied by clearViews when the view is destroyed, so no entry outlives its layout.
     */
    val views = mutableMapOf<Int, View?>()

    fun clearViews() {
        views.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.from(activity).inject(this)
    }

    /**
     * Set on the dialog in onCreateView and removed in onDestroyView, so volume keys are only
     * handled while the view exists.
     */
    private val keyListener = DialogInterface.OnKeyListener { di, i, event ->
        handleVolumeKey(di, i, event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = VoicemailPlayDialogBinding.inflate(inflater, container, false)
        dialog?.setOnKeyListener(keyListener)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dialog?.setOnKeyListener(null)
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the parcel is missing from the arguments, no text is filled and bind is not called,
        // but the button and seek bar listeners below are still installed.
        arguments?.getParcelable<VoicemailPlayData>(KEY_VOICEMAIL_DATA)?.let { voicemailPlayData ->
            binding.headingText.text = voicemailPlayData.name
            binding.numberText.text = voicemailPlayData.phoneNumber

            val date = CallLogDateFormat.getDateFormat().format(voicemailPlayData.date)
            binding.dateTimeText.text = "$date"
            val transcription = voicemailPlayData.transcription
            // Transcription placeholders such as pending or failed states are not shown
            val withTranscription = TextUtils2.hasText(transcription) && transcription != null && !transcription.startsWith("TranscriptionStatus_")
            binding.transcriptionGroup.visibility = if (withTranscription) View.VISIBLE else View.GONE
            binding.transcriptText.text = voicemailPlayData.transcription
            // The parent screen is read back as the enum stored by newInstance; the safe cast
            // passes null to bind when it is missing or of another type.
            viewModel.bind(voicemailPlayData, arguments?.getSerializable(KEY_PARENT_SCREEN) as? ParentScreen?)
        }
        binding.playButton.setOnClickListener { view -> onPlayPauseClick(view) }
        binding.callButton.setOnClickListener { view -> onCallClick(view) }
        binding.speakerButton.setOnClickListener { view -> onSpeakerClick(view) }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user touches seek; progress set from updatePosition arrives with fromUser
                // false, so it does not loop back into seekTo.
                if (fromUser) {
                    viewModel.seekTo(progress)
                    seekBar?.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // View model
        observeViewModel()
    }

    private fun onPlayPauseClick(view: View) {
        viewModel.togglePlayback()
    }

    private fun observeViewModel() {
        viewModel.callRequests.observe(viewLifecycleOwner, { showMessage(it) })
        viewModel.speakerIcon.observe(viewLifecycleOwner, { updateSpeakerIcon(it) })
        viewModel.playIcon.observe(viewLifecycleOwner, { updatePlayIcon(it) })
        viewModel.duration.observe(viewLifecycleOwner, { updateDuration(it) })
        viewModel.position.observe(viewLifecycleOwner, { updatePosition(it) })
    }

    private fun updatePosition(intCount: Int) {
        // Text only updates once a duration has been posted. For example, at position 15000 with
        // duration 60000, the elapsed text is formatDuration(15000) and the remaining text is a
        // minus sign followed by formatDuration(45000).
        viewModel.duration.value?.value?.let { durationCount ->
            binding.durationText.text = JsonUtils.formatDuration(intCount.toLong())
            binding.totalDurationText.text = "-" + JsonUtils.formatDuration(durationCount - intCount)
        }

        // The seek bar still moves even when no duration is known yet.
        binding.seekBar.progress = intCount
    }

    private fun updateDuration(longCount: OneTimeValue<Long>) {
        // The value goes through take(); if that yields null, the seek bar keeps its current max.
        val count = longCount.take()
        count?.let { binding.seekBar.max = it.toInt() }
    }

    private fun showMessage(message: OneTimeValue<String>?) {
        // Also goes through take(); a null message or a null result shows no toast.
        message?.take()?.let { ContactActions.showToast(context, it) }
    }

    private fun onCallClick(view: View) {
        viewModel.requestCall()
    }

    private fun onSpeakerClick(view: View) {
        viewModel.toggleSpeaker()
    }
    @Suppress("unused", "UNUSED_PARAMETER")
    private fun handleVolumeKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        if (i != KeyEvent.KEYCODE_VOLUME_UP && i != KeyEvent.KEYCODE_VOLUME_DOWN) return false
        if (event.action != KeyEvent.ACTION_DOWN) return true
        when (i) {
            KeyEvent.KEYCODE_VOLUME_UP -> audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
            KeyEvent.KEYCODE_VOLUME_DOWN -> audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        }
        return true
    }

    private fun updateSpeakerIcon(icon: Int?) {
        // The non-null assertion fails on null, so the view model must only post real resource ids
        // to these icons.
        binding.speakerButton.setImageResource(icon!!)
    }

    private fun updatePlayIcon(icon: Int?) {
        binding.playButton.setImageResource(icon!!)
    }

    companion object {
        private const val KEY_VOICEMAIL_DATA = "KeyVoicemailData"
        private const val KEY_PARENT_SCREEN = "KeyParentScreen"

        /**
         * Stores the voicemail data as a Parcelable and the parent screen as a Serializable enum,
         * under the keys that onViewCreated reads back.
         */
        fun newInstance(voicemailPlayData: VoicemailPlayData, parentScreen: ParentScreen): VoicemailPlayDialogFragment {
            return VoicemailPlayDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_VOICEMAIL_DATA, voicemailPlayData)
                    putSerializable(KEY_PARENT_SCREEN, parentScreen)
                }
            }
        }
    }
}
