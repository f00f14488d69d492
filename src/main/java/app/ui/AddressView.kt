/*
 * A ConstraintLayout that inflates the address item layout into itself and shows one address
 * string; calling setAddress again replaces the text.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ContactInfoAddressItemBinding

class AddressView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ContactInfoAddressItemBinding.inflate(LayoutInflater.from(context), this)

    fun setAddress(address: String) {
        binding.textViewAddress.text = address
    }
}
