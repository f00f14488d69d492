/*
 * A playback button that shows a voicemail's duration and is drawn greyed or bright depending on
 * whether the message is free. updatePlayback sets the background, icon and text colour together,
 * so each call fully restyles the view.
 */
package com.quavidex.stingray.features.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.VoicemailPlaybackBinding
import com.quavidex.stingray.util.JsonUtils
import com.webascender.callerid.R

class VoicemailPlaybackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: VoicemailPlaybackBinding = VoicemailPlaybackBinding.inflate(LayoutInflater.from(context), this)

    fun updatePlayback(duration: Int, isFree: Boolean) {
        // The duration is in seconds and is converted to a Long of milliseconds before formatting,
        // so 75 becomes 75000L, and the Long multiplication cannot overflow Int.
        binding.textviewDuration.text = JsonUtils.formatDuration(duration * 1000L)
        // A free message gets the disabled background, a grey-bordered icon and grey text. Any
        // other message gets the enabled background, a white-bordered icon and white text.
        if (isFree) {
            binding.root.setBackgroundResource(R.drawable.rounded_small_button_disabled)
            binding.imageviewPlayIcon.setImageResource(R.drawable.ic_play_rounded_grey_border)
            binding.textviewDuration.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
        } else {
            binding.root.setBackgroundResource(R.drawable.rounded_small_button_enabled)
            binding.imageviewPlayIcon.setImageResource(R.drawable.ic_play_rounded_white_border)
            binding.textviewDuration.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
