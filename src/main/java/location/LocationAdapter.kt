package location

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.model.local.SelectablePlace
import com.webascender.callerid.R

/** One row per place, its name; a tap hands the place to the click listener. */
class LocationAdapter : RecyclerView.Adapter<LocationAdapter.Holder>() {

    private var places: List<SelectablePlace> = emptyList()
    private var onPlaceClick: ((SelectablePlace) -> Unit)? = null

    fun setPlaces(places: List<SelectablePlace>) {
        this.places = places
        notifyDataSetChanged()
    }

    fun setOnPlaceClickListener(listener: (SelectablePlace) -> Unit) {
        onPlaceClick = listener
    }

    override fun getItemCount(): Int = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val place = places[position]
        holder.text.text = place.name ?: holder.text.context.getString(R.string.lc_set_location_unnamed_location)
        holder.text.setOnClickListener { onPlaceClick?.invoke(place) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
