package location

import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.quavidex.stingray.model.local.SelectablePlace
import com.webascender.callerid.R

/**
 * The set-location map's marker: a pin held in the middle of the map, over the place the camera
 * looks at, which it names for accessibility; and the built-in places that a search for the
 * dolphin shows.
 */
class GoogleMapsHelper {

    private var marker: ImageView? = null

    fun setUpMarker(map: GoogleMap?, marker: ImageView) {
        this.marker = marker
        marker.setImageResource(R.drawable.local_map_marker)
        updateMarker(map)
    }

    fun updateMarker(map: GoogleMap?) {
        val target = map?.cameraPosition?.target ?: return
        marker?.contentDescription = String.format(java.util.Locale.US, "%.5f, %.5f", target.latitude, target.longitude)
    }

    fun samplePlaces(): List<SelectablePlace> = listOf(
        SelectablePlace(47.6062, -122.3321, "Seattle, WA", SelectablePlace.Source.SEARCH),
        SelectablePlace(40.7128, -74.0060, "New York, NY", SelectablePlace.Source.SEARCH),
        SelectablePlace(34.0522, -118.2437, "Los Angeles, CA", SelectablePlace.Source.SEARCH)
    )
}
