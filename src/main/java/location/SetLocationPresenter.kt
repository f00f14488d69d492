package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.quavidex.stingray.model.local.SelectablePlace
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import java.util.Optional

/**
 * The set-location screen's logic: place search (the platform geocoder), the device's own
 * location (the platform LocationManager's last fix), the place under the map's centre, and the
 * chosen place, which is kept as the user's location and heads the recent places.
 */
class SetLocationPresenter(private val context: Context) {

    private var view: SetLocationView? = null
    private val disposables = CompositeDisposable()
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun attachView(view: SetLocationView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun start() {
        view?.showRecentPlaces(recentPlaces())
    }

    fun onMapReady() {
        if (util.LOCATION_PERMISSIONS.any { context.checkSelfPermission(it) == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            requestGpsLocation()
        }
    }

    fun search(query: String) {
        if (query.isBlank()) return
        view?.showProgress(true)
        disposables.add(Single.fromCallable { geocode(query) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ places ->
                view?.showProgress(false)
                if (places.isEmpty()) view?.showZeroResults() else view?.showSearchResults(places)
            }, {
                view?.showProgress(false)
                view?.showZeroResults()
            }))
    }

    /** The last fix of the best provider that has one; none, or no permission, is a GPS failure. */
    @SuppressLint("MissingPermission")
    fun requestGpsLocation() {
        disposables.add(Single.fromCallable { Optional.ofNullable(lastKnownLocation()) }
            .subscribeOn(Schedulers.io())
            .map { fix -> fix.map { SelectablePlace(it.latitude, it.longitude, nameAt(it.latitude, it.longitude), SelectablePlace.Source.GPS) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ place ->
                if (place.isPresent) view?.showPlace(place.get(), true) else view?.showGpsFailure()
            }, { view?.showGpsFailure() }))
    }

    /** The user moved the map: the place under its centre becomes the selection. */
    fun onCameraIdle(latitude: Double, longitude: Double) {
        disposables.add(Single.fromCallable { Optional.ofNullable(nameAt(latitude, longitude)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ name ->
                view?.showPlace(SelectablePlace(latitude, longitude, name.orElse(null), SelectablePlace.Source.MAP), false)
            }, { timber.log.Timber.e(it, "No name for the map's place") }))
    }

    /** Keeps the place as the user's location, first among the recent places, and closes. */
    fun setLocation(place: SelectablePlace?) {
        if (place != null) {
            val recents = listOf(place.copy(source = SelectablePlace.Source.RECENT)) +
                recentPlaces().filterNot { it.latitude == place.latitude && it.longitude == place.longitude }
            preferences.edit()
                .putString(KEY_LOCATION, toJson(place).toString())
                .putString(KEY_RECENTS, JSONArray(recents.take(MAX_RECENTS).map(::toJson)).toString())
                .apply()
        }
        view?.close()
    }

    fun recentPlaces(): List<SelectablePlace> {
        val stored = JSONArray(preferences.getString(KEY_RECENTS, "[]"))
        return (0 until stored.length()).map { fromJson(stored.getJSONObject(it)) }
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    @Suppress("DEPRECATION")
    private fun geocode(query: String): List<SelectablePlace> =
        if (!Geocoder.isPresent()) emptyList()
        else Geocoder(context).getFromLocationName(query, MAX_RESULTS).orEmpty()
            .filter { it.hasLatitude() && it.hasLongitude() }
            .map { SelectablePlace(it, SelectablePlace.Source.SEARCH) }

    @Suppress("DEPRECATION")
    private fun nameAt(latitude: Double, longitude: Double): String? = try {
        if (!Geocoder.isPresent()) null
        else Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            ?.let { SelectablePlace(it, SelectablePlace.Source.MAP).name }?.takeIf { it.isNotBlank() }
    } catch (e: java.io.IOException) {
        null
    }

    private fun toJson(place: SelectablePlace) = JSONObject()
        .put("latitude", place.latitude).put("longitude", place.longitude)
        .put("name", place.name ?: JSONObject.NULL).put("source", place.source.name)

    private fun fromJson(json: JSONObject) = SelectablePlace(
        json.getDouble("latitude"), json.getDouble("longitude"),
        if (json.isNull("name")) null else json.getString("name"),
        SelectablePlace.Source.valueOf(json.getString("source")))

    private companion object {
        const val PREFERENCES = "set_location"
        const val KEY_LOCATION = "location"
        const val KEY_RECENTS = "recent_places"
        const val MAX_RECENTS = 5
        const val MAX_RESULTS = 10
    }
}
