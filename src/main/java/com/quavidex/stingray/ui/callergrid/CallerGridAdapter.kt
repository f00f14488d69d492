package com.quavidex.stingray.ui.callergrid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CallerGridItemBinding
import com.quavidex.stingray.manager.CallerGridManager.CallerGridItem
import com.quavidex.stingray.model.PhoneType
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R

/**
 * The full-page caller grid's cells: initials and name. A tap hands the caller's numbers and its
 * kind to the click listener.
 */
class CallerGridAdapter : RecyclerView.Adapter<CallerGridAdapter.Holder>() {

    private var callers: List<CallerGridItem> = emptyList()
    private var loaded = false
    private var onItemClickListener: ((Map<String, PhoneType>, String) -> Unit)? = null

    fun setCallers(callers: List<CallerGridItem>) {
        this.callers = callers
        notifyDataSetChanged()
    }

    /** Until the callers are loaded the grid shows no cells. */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Map<String, PhoneType>, String) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = if (loaded) callers.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CallerGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = callers[position]
        holder.binding.name.text = item.name
        ViewUtils.setVisible(holder.binding.imageBorder, false)
        ViewUtils.setVisible(holder.binding.nameInitials, true)
        holder.binding.nameInitials.text = JsonUtils.getInitials(item.name)
        holder.binding.image.setImageResource(R.drawable.caller_grid_item_bg)
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(mapOf(item.phoneNumber to PhoneType.PHONE), item.entityType.name)
        }
    }

    class Holder(val binding: CallerGridItemBinding) : RecyclerView.ViewHolder(binding.root)
}
