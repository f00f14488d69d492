/*
 * Row with a switch bound to a checked state and an optional callback. The callback can veto a
 * toggle by returning a different state.
 */
package ui.block.viewholder

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlockingAllowContactsBinding

class SwitchViewHolder(
    private val binding: BlockingAllowContactsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(checked: Boolean, callback: ((Boolean) -> Boolean)?) {
        // The old listener is cleared before setting isChecked, so binding does not fire the
        // previous item's callback.
        binding.switcher.setOnCheckedChangeListener(null)
        binding.switcher.isChecked = checked
        binding.switcher.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            callback?.invoke(isChecked)?.let {
                if (it != isChecked) {
                    binding.switcher.isChecked = it
                }
            }
        }
    }
}
