/*
 * Shows SettingItem rows from settingItems, each with a title, an optional subtitle and a switch
 * that is visible only for switchable items. Row taps and switch changes both go to
 * onToggleListener, which gets the new checked state for a switch and null for a plain row.
 */
package com.quavidex.stingray.ui.local.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.model.SettingItem
import com.quavidex.stingray.util.visible
import com.webascender.callerid.R

class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.SettingViewHolder>() {

    /**
     * A null list acts as empty; the adapter never calls notify methods itself, so code that
     * replaces this list must do so.
     */
    var settingItems: List<SettingItem>? = null
    var onToggleListener: ((SettingItem, Boolean?) -> Unit)? = null

    override fun onBindViewHolder(viewHolder: SettingViewHolder, i: Int) {
        settingItems?.get(i)?.let { settingItem ->
            viewHolder.bind(settingItem)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SettingViewHolder {
        val layoutView = LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.local_setting_item, viewGroup, false)
        return SettingViewHolder(layoutView)
    }

    override fun getItemCount(): Int {
        return settingItems?.size ?: 0
    }

    inner class SettingViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: SettingItem) {
            itemView.findViewById<TextView>(ResourceIds.tv_title).text = item.title
            item.subtitle?.let { itemView.findViewById<TextView>(ResourceIds.subtitle).text = it }
            itemView.findViewById<TextView>(ResourceIds.subtitle).visible = item.subtitle != null

            // The old listener is removed before isChecked is set, so rebinding a recycled row
            // does not fire onToggleListener for the row's previous item.
            itemView.findViewById<SwitchCompat>(ResourceIds.switcher)
                .setOnCheckedChangeListener(null)
            if (item.switchable) {
                // A null switchValue shows as checked.
                itemView.findViewById<SwitchCompat>(ResourceIds.switcher).isChecked = item.switchValue ?: true
            }
            itemView.findViewById<LinearLayout>(ResourceIds.l_open_app_setting).setOnClickListener {
                if (item.switchable) {
                    // toggle() flips the switch, which fires the checked-change listener set
                    // below, so one tap gives one callback with the new state.
                    itemView.findViewById<SwitchCompat>(ResourceIds.switcher).toggle()
                } else {
                    onToggleListener?.invoke(item, null)
                }
            }

            itemView.findViewById<SwitchCompat>(ResourceIds.switcher).visible = item.switchable
            // Attached only after isChecked is set, so only user changes, including row taps
            // routed through toggle(), reach onToggleListener.
            itemView.findViewById<SwitchCompat>(ResourceIds.switcher).setOnCheckedChangeListener { _, isChecked ->
                onToggleListener?.invoke(item, isChecked)
            }
        }
    }
}
