/*
 * Shows one spam report as the reported phone number and a short month-and-day date.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RecentReportsItemBinding
import com.quavidex.stingray.model.SpamReportItem
import org.joda.time.DateTime

/**
 * View showing a single spam report item.
 */
class SpamReportItemView constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, set, defStyleAttr) {

    private val binding = RecentReportsItemBinding.inflate(LayoutInflater.from(context), this)

    fun hideHorizontalLine() {
        binding.horizontalLine.visibility = GONE
    }

    fun setSpamReport(spamReportItem: SpamReportItem) {
        binding.title.text = spamReportItem.getPhoneNumber()
        val time = DateTime(spamReportItem.getTimestamp())
        // Joda uses the default time zone and locale, so a report on the 5th of March shows "Mar
        // 5" in an English locale.
        binding.date.text = "${time.monthOfYear().asShortText} ${time.dayOfMonth().asText}"
    }
}
