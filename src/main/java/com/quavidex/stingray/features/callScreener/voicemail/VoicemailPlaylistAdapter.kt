/*
 * Shows voicemail entries in a RecyclerView, one VoicemailItemView per row, and passes each row's
 * play and share taps to the owner's listeners as the row position; the owner assigns items and
 * listeners as plain fields and then notifies the adapter.
 */
package com.quavidex.stingray.features.callScreener.voicemail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.VoicemailInfo
import app.ui.VoicemailItemView

class VoicemailPlaylistAdapter : RecyclerView.Adapter<VoicemailPlaylistAdapter.ItemViewHolder>() {

    var items: List<VoicemailInfo>? = null

    var playListener: ((Int) -> Unit)? = null

    var shareListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(VoicemailItemView(parent.context))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A null items list binds nothing. The position is captured in the click lambdas, so
        // listeners receive the index this row had when it was bound.
        items?.get(position)?.let {
            (holder.itemView as VoicemailItemView).setVoicemail(
                voicemailInfo = it,
                playClick = { playListener?.invoke(position) },
                shareClick = { shareListener?.invoke(position) })
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    inner class ItemViewHolder(itemView: VoicemailItemView) : RecyclerView.ViewHolder(itemView)
}
