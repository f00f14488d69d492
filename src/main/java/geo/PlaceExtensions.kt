package geo

import com.google.android.gms.maps.model.LatLng
import com.quavidex.stingray.model.local.SelectablePlace

/** The place's point on the map. */
fun SelectablePlace.toLatLng(): LatLng = LatLng(latitude, longitude)
