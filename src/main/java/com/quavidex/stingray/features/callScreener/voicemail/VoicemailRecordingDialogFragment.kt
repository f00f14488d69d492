/*
 * Bottom sheet for recording, playing back, keeping or discarding a voicemail greeting, with the
 * view model holding the logic. Injection in onCreate supplies the factory and permission helper
 * before the lazy view model is first touched. onViewCreated then forwards clicks and seek-bar
 * drags to the view model and observes its LiveData, which drives the progress bar, texts, group
 * visibility, play icon and seek bar. One-shot events read through take() trigger permission
 * requests, the loading dialog and dismissal. The binding exists only from onCreateView until
 * onDestroyView.
 */
package com.quavidex.stingray.features.callScreener.voicemail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.permission.contract.RequestPermissionContract
import app.ui.binding.VoicemailRecordingDialogBinding
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.setBackStackData
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.JsonUtils
import com.webascender.callerid.R

class VoicemailRecordingDialogFragment : BottomSheetDialogFragment() {
    private var _binding: VoicemailRecordingDialogBinding? = null
    /**
     * Throws if read outside the view lifecycle; observers are bound to viewLifecycleOwner, so
     * they stop before _binding is set to null.
     */
    private val binding get() = _binding!!

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var permissionHandler: PermissionHelper

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Must not be read before onCreate has injected viewModelFactory, since an unset lateinit
     * throws.
     */
    private val viewModel: VoicemailRecordingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[VoicemailRecordingViewModel::class.java]
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. On grant, the record action is retried; a denial does
     * nothing.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { isGranted ->
        if (isGranted) {
            viewModel.onRecordClicked()
        }
    }

    override fun getTheme(): Int {
        return R.style.VoicemailRecordingBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.from(activity).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VoicemailRecordingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Also hides any loading dialog left open by uploadState, so it does not outlive the
        // sheet.
        LoadingDialogManager.dismiss()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether or not a greeting was kept, so the previous screen
        // always receives the flag.
        setBackStackData(this, "GreetingDialogDismissed", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // Recording-time values are drawn on this scale, and values above it show as a full bar
        // because ProgressBar clamps progress to max.
        binding.progressBar.max = 15000

        binding.recordButton.setOnClickListener(this::onRecordClicked)
        binding.defaultGreetingText.setOnClickListener(this::onPlayClicked)
        // The play button toggles playback; the default-greeting text, not this button, is wired
        // to onPlayClicked.
        binding.playButton.setOnClickListener(this::onStopClicked)
        binding.keepButton.setOnClickListener(this::onSaveClicked)
        binding.discardText.setOnClickListener(this::onDeleteClicked)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek the player; programmatic updates from seekPosition
                // come back with fromUser false, so they do not loop into seekTo.
                if (fromUser) {
                    viewModel.seekTo(progress)
                    seekBar?.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun observeViewModel() {
        // Acts only when take() yields a value, so an empty event triggers no request.
        viewModel.permissionRequest.observe(viewLifecycleOwner) { resource ->
            resource.take()?.let { permissions ->
                permissionHandler.requestPermission(permissions, permissionLauncher)
            }
        }

        viewModel.recordingTime.observe(viewLifecycleOwner) { time ->
            updateRecordingProgress(time)
        }

        viewModel.statusText.observe(viewLifecycleOwner) { text ->
            updateTitle(text)
        }

        viewModel.recordLabel.observe(viewLifecycleOwner) { text ->
            updateSubtitle(text)
        }

        // INVISIBLE rather than GONE keeps the text's space in the layout when recording is
        // disabled.
        viewModel.recordEnabled.observe(viewLifecycleOwner) { enabled ->
            updateDefaultGreeting(enabled)
        }

        viewModel.customGreetingSelected.observe(viewLifecycleOwner) { visible ->
            updateAfterRecordingGroup(visible)
        }

        viewModel.defaultGreetingSelected.observe(viewLifecycleOwner) { visible ->
            updateBeforeRecordingGroup(visible)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                // Closing the sheet also runs onDismiss, which posts the back-stack flag.
                dismiss()
            }
        }

        viewModel.playIcon.observe(viewLifecycleOwner) { icon ->
            updateRecordIcon(icon)
        }

        viewModel.duration.observe(viewLifecycleOwner) { event ->
            event.value.let { duration ->
                binding.durationText.text = "-${JsonUtils.formatDuration(duration)}"
                // The seek bar's range equals the duration, so seek positions and duration share
                // one unit; for a duration of 30000, the text starts at the formatted 30000 with a
                // minus sign.
                binding.seekBar.max = duration.toInt()
            }
        }

        viewModel.seekPosition.observe(viewLifecycleOwner) { position ->
            seekPosition(position)
        }

        viewModel.uploadState.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { isUploading ->
                LoadingDialogManager.show(requireContext(), isUploading)
            }
        }
    }

    private fun updateDefaultGreeting(isEnabled: Boolean) {
        binding.defaultGreetingText.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
    }

    private fun updateAfterRecordingGroup(isVisible: Boolean) {
        binding.afterRecordingGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateBeforeRecordingGroup(isVisible: Boolean) {
        binding.beforeRecordingGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateRecordIcon(iconRes: Int) {
        binding.playButton.setImageResource(iconRes)
    }

    private fun seekPosition(position: Int) {
        // Remaining time is duration minus position: for duration 30000 and position 12000, the
        // text shows the formatted 18000 with a minus sign. Before any duration arrives, only the
        // seek bar moves.
        val durationEvent = viewModel.duration.value
        if (durationEvent != null) {
            val remainingTime = durationEvent.value - position
            binding.durationText.text = "-${JsonUtils.formatDuration(remainingTime)}"
        }
        binding.seekBar.progress = position
    }

    private fun onRecordClicked(v: View) {
        viewModel.onRecordButtonClicked()
    }

    private fun onPlayClicked(v: View) {
        viewModel.onDefaultGreetingClicked()
    }

    private fun onStopClicked(v: View) {
        viewModel.togglePlayback()
    }

    private fun onSaveClicked(v: View) {
        viewModel.onKeepClicked()
    }

    private fun onDeleteClicked(v: View) {
        viewModel.onDiscardClicked()
    }

    private fun updateRecordingProgress(time: Long) {
        // The Long is narrowed with toInt before being drawn on the bar's 15000 scale.
        binding.progressBar.progress = time.toInt()
    }

    private fun updateTitle(text: String) {
        binding.headingText.text = text
    }

    private fun updateSubtitle(text: String) {
        binding.recordButton.text = text
    }

    private fun clearViewCache() {
        viewCache.clear()
    }
}
