/*
 * Binds one voicemail row: the play and share icons forward clicks to the given callbacks, the
 * play icon switches to its disabled image once played, and the date and duration texts are
 * formatted from VoicemailInfo.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VoicemailCallDetailsBinding
import com.quavidex.stingray.util.JsonUtils
import com.webascender.callerid.R
import app.settings.VoicemailInfo

class VoicemailItemView constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, set, defStyleAttr) {

    private val binding = VoicemailCallDetailsBinding.inflate(LayoutInflater.from(context), this)

    fun hideHorizontalLine() {
        binding.viewHorizontalLine.visibility = GONE
    }

    fun setVoicemail(voicemailInfo: VoicemailInfo, playClick: () -> Unit, shareClick: () -> Unit) {
        // Listeners are replaced on every call, so a reused row fires only the latest callbacks.
        binding.imageviewPlayIcon.setOnClickListener { playClick() }
        binding.imageviewShareIcon.setOnClickListener { shareClick() }

        binding.imageviewPlayIcon.setImageResource(
                if (voicemailInfo.isPlayed)
                    R.drawable.ic_voicemail_play_button_disabled
                else
                    R.drawable.ic_voicemail_play_button)
        binding.textviewDatetime.text = JsonUtils.formatDateTime(context, voicemailInfo.date)
        // The duration is converted to Long and then multiplied by 1000, so 75 becomes 75000 and
        // the product is computed in Long.
        binding.textviewDuration.text = JsonUtils.formatDuration(voicemailInfo.duration.toLong() * 1000)
    }
}
