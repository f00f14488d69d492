/*
 * Shows one phone number with its line type and a message icon whose click passes that number back
 * to the caller.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ContactInfoNumberItemBinding

class ContactInfoView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ContactInfoNumberItemBinding.inflate(LayoutInflater.from(context), this)

    fun hideHorizontalLine() {
        binding.horizontalLine.visibility = GONE
    }

    fun setContactInfo(number: String, lineType: String, messageIconClicked: (String) -> Unit) {
        binding.contactInfoNumber.text = number
        binding.contactInfoLine.text = lineType
        // An empty line type hides its label instead of leaving a blank gap.
        binding.contactInfoLine.visibility = if (lineType.isNotEmpty()) VISIBLE else GONE
        // Each call replaces the click listener, which captures this call's number.
        binding.messageIcon.setOnClickListener { messageIconClicked(number) }
    }
}
