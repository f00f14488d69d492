package location

import com.quavidex.stingray.model.local.SelectablePlace

/** The set-location screen as SetLocationPresenter drives it. */
interface SetLocationView {
    fun close()
    fun showProgress(show: Boolean)
    fun showPlace(place: SelectablePlace, instantMove: Boolean)
    fun showGpsFailure()
    fun showSearchResults(places: List<SelectablePlace>)
    fun showZeroResults()
    fun showRecentPlaces(places: List<SelectablePlace>)
}
