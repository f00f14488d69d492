/*
 * Drives a screen where the user picks a location by searching, choosing a recent place, using GPS
 * or dragging a map, then confirms it. The presenter pushes results back through the
 * SetLocationView methods. The `resultViews` group shows one view at a time: the map wrapper or
 * one of the lists or message views. `currentPlace` is the selected place and is null while a list
 * is showing. The map reports its camera target to the presenter only after the user drags it;
 * moves made in code are not reported.
 */
package com.quavidex.stingray.ui.local.location

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.quavidex.stingray.ViewIds
import com.quavidex.stingray.model.local.SelectablePlace
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.webascender.callerid.R
import adapters.SectionAdapter
import geo.toLatLng
import app.logging.Logger2 as Logger
import location.GoogleMapsHelper
import location.LocationAdapter
import location.LocationAnalytics
import location.SetLocationPresenter
import location.SetLocationView
import util.LOCATION_PERMISSIONS
import util.hideKeyboard
import util.onTextChanged
import util.setVisible
import javax.inject.Inject

class SetLocationActivity : BaseActivity(), SetLocationView, OnMapReadyCallback {
    @Inject
    lateinit var presenter: SetLocationPresenter
    /**
     * Has the same type as `searchResultsAdapter`; this screen wires the two to different lists
     * and click handlers.
     */
    @Inject
    lateinit var searchResultsAdapter: LocationAdapter
    @Inject
    lateinit var recentPlacesAdapter: LocationAdapter
    @Inject
    lateinit var permissionHandler: PermissionHelper
    @Inject
    lateinit var googleMapsHelper: GoogleMapsHelper
    @Inject
    lateinit var locationAnalytics: LocationAnalytics
    /**
     * Stays null until onMapReady, so every map call goes through a safe call and does nothing
     * before then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Installed only when a gesture starts a camera move, and removed before each move made in
     * code, so `presenter.onCameraIdle` sees only camera positions the user dragged to.
     */
    private lateinit var cameraOnCameraIdleListener: GoogleMap.OnCameraIdleListener
    private var currentPlace: SelectablePlace? = null
    /**
     * The last non-null selection, which handleBack restores after the user leaves the map for a
     * list.
     */
    private var previousPlace: SelectablePlace? = null
    private var clearClickListener: View.OnClickListener? = null
    private var gpsClickListener: View.OnClickListener? = null
    /**
     * Lets the first shown place, normally the default one from onMapReady, appear without
     * revealing the set-location button.
     */
    private var isFirstPlaceSelection = true

    /**
     * Lazy because findViewById can only find these views after setContentView in onCreate;
     * showOnlyView makes exactly one of them visible.
     */
    private val resultViews by lazy {
       arrayOf(
            findViewById<View>(ViewIds.notAvailable),
            findViewById<View>(ViewIds.zeroResults),
            findViewById<FrameLayout>(ViewIds.mapWrapper),
            findViewById<RecyclerView>(ViewIds.searchResultsRecyclerView),
            findViewById<RecyclerView>(ViewIds.recentPlacesRecyclerView)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST) { renderer: MapsInitializer.Renderer ->
            Logger.log("Map renderer used - " + renderer.name)
        }
        setContentView(R.layout.local_set_location_activity)
        component.inject(this)
        // The view is attached here, and `presenter.start()` runs only after all listeners and
        // adapters below are set up.
        presenter.attachView(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        cameraOnCameraIdleListener = GoogleMap.OnCameraIdleListener {
            googleMap?.let {
                presenter.onCameraIdle(it.cameraPosition.target.latitude, it.cameraPosition.target.longitude)
            }
        }
        // Gaining focus empties the field, hides the action button and switches to the
        // recent-places list, which also clears the current selection.
        findViewById<EditText>(ViewIds.searchText).setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                findViewById<EditText>(ViewIds.searchText).hint = getString(R.string.lc_location_search_hint)
                findViewById<EditText>(ViewIds.searchText).text.clear()
                hideGpsButton()
                showResultsList(findViewById<RecyclerView>(ViewIds.recentPlacesRecyclerView))
            }
        }
        // Acts when a non-null key event is a key-down, or when the action is IME search; it
        // always returns true, so the action counts as handled either way.
        findViewById<EditText>(ViewIds.searchText).setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null &&
                event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                // This query shows the helper's built-in places instead of running a search
                if (findViewById<EditText>(ViewIds.searchText).text
                        .toString() == "\uD83D\uDC2C"
                ) {
                    showSearchResults(googleMapsHelper.samplePlaces())
                } else {
                    presenter.search(findViewById<EditText>(ViewIds.searchText).text.toString())
                }
            }
            true
        }
        findViewById<Button>(ViewIds.setLocationButton).setOnClickListener { presenter.setLocation(currentPlace) }
        findViewById<Button>(ViewIds.setLocationButton).setVisibility(View.GONE)
        // Acts only while no place is selected: an empty field hides the action button, and any
        // text turns it into a clear button.
        findViewById<EditText>(ViewIds.searchText).onTextChanged {
            if (currentPlace == null) {
                showResultsList(findViewById<RecyclerView>(ViewIds.recentPlacesRecyclerView))
                if (findViewById<EditText>(ViewIds.searchText).getText().length == 0) {
                    hideGpsButton()
                } else {
                    showCloseIcon()
                }
            }
        }
        findViewById<ImageButton>(ViewIds.backButton).setOnClickListener { handleBack() }
        clearClickListener = View.OnClickListener { findViewById<EditText>(ViewIds.searchText).text.clear() }
        // Either asks the presenter for GPS at once, or first requests permission; on a grant,
        // onRequestPermissionsResult makes the same GPS request.
        gpsClickListener = View.OnClickListener {
            locationAnalytics.trackGpsButtonClick()
            if (!permissionHandler.hasPermissions(LOCATION_PERMISSIONS)) {
                permissionHandler.requestPermissions(
                    this@SetLocationActivity,
                    null,
                    LOCATION_PERMISSIONS,
                    6004
                )
            } else {
                presenter.requestGpsLocation()
            }
        }
        findViewById<RecyclerView>(ViewIds.searchResultsRecyclerView).setLayoutManager(LinearLayoutManager(this))
        searchResultsAdapter.setOnPlaceClickListener() { place: SelectablePlace -> showPlace(place, true) }
        findViewById<RecyclerView>(ViewIds.searchResultsRecyclerView).setAdapter(searchResultsAdapter)
        findViewById<RecyclerView>(ViewIds.recentPlacesRecyclerView).setLayoutManager(LinearLayoutManager(this))
        // The copy is tagged RECENT, so the chosen place keeps that source no matter what the
        // adapter holds.
        recentPlacesAdapter.setOnPlaceClickListener() { place: SelectablePlace ->
            showPlace(
                place.copy(source = SelectablePlace.Source.RECENT),
                true
            )
        }
        findViewById<RecyclerView>(ViewIds.recentPlacesRecyclerView).setAdapter(recentPlacesAdapter)
        showProgress(false)
        presenter.start()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A plain denial does nothing; only a denial with never-ask-again opens the dialog
        // explaining why location is needed.
        permissionHandler.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults,
            object : PermissionHelper.PermissionCallback {
                override fun onDenied(neverAskAgainSelected: Boolean) {
                    if (neverAskAgainSelected) {
                        PermissionNeededDialog.newInstance(
                            true,
                            getString(R.string.lc_location_prompt),
                            LOCATION_PERMISSIONS
                        ).show(
                            supportFragmentManager, javaClass.simpleName
                        )
                    }
                }

                override fun onSuccess() {
                    presenter.requestGpsLocation()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        locationAnalytics.trackScreenView()
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun close() {
        finish()
    }

    override fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(ViewIds.progressBar).setVisible(show)
    }

    /**
     * Marks the place as current, shows the map with the GPS icon, puts the place name in the
     * search field and moves the camera.
     */
    override fun showPlace(place: SelectablePlace, instantMove: Boolean) {
        updateCurrentPlace(place)
        // The first call only clears the flag; each later call makes the confirm button visible.
        if (isFirstPlaceSelection) {
            isFirstPlaceSelection = false
        } else {
            findViewById<Button>(ViewIds.setLocationButton).setVisibility(View.VISIBLE)
        }
        updateSetButtonText()
        showMapWrapper()
        findViewById<EditText>(ViewIds.searchText).setText(
            if (place.name == null) getString(R.string.lc_set_location_unnamed_location) else place.name
        )
        findViewById<EditText>(ViewIds.searchText).clearFocus()
        hideKeyboard(findViewById<EditText>(ViewIds.searchText))
        // Removed before the camera moves, so a move made in code is not reported as a user
        // choice; the next gesture start installs the listener again.
        googleMap?.setOnCameraIdleListener(null)
        // An instant move also sets zoom 15, for example when a result is picked from a list;
        // otherwise the current zoom is kept, as when handleBack restores the previous place.
        if (instantMove) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(place.toLatLng(), 15F))
        } else {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(place.toLatLng()))
        }
    }

    override fun showGpsFailure() {
        Toast.makeText(this, getString(R.string.lc_set_location_gps_failure), Toast.LENGTH_LONG)
            .show()
        // Falls back to the default place only if no place has been shown yet.
        if (isFirstPlaceSelection) {
            selectDefaultLocation()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.setOnCameraMoveStartedListener { reason: Int ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                googleMap?.setOnCameraIdleListener(cameraOnCameraIdleListener)
            }
        }
        // The camera-move listener below keeps the marker view in step with every camera change.
        googleMapsHelper.setUpMarker(googleMap, findViewById<ImageView>(ViewIds.marker))
        googleMap?.setOnCameraMoveListener {
            googleMapsHelper.updateMarker(
                googleMap
            )
        }
        // The default place is shown before the presenter is told, so it uses up the
        // first-selection flag and any place the presenter shows afterward reveals the confirm
        // button.
        selectDefaultLocation()
        presenter.onMapReady()
    }

    override fun showSearchResults(places: List<SelectablePlace>) {
        // Switching to the list first clears the selection and hides the map, then fills the list.
        showResultsList(findViewById<RecyclerView>(ViewIds.searchResultsRecyclerView))
        showSection(
            findViewById<RecyclerView>(ViewIds.searchResultsRecyclerView),
            searchResultsAdapter,
            places,
            getString(R.string.lc_set_location_found_header)
        )
    }

    /**
     * Unlike showResultsList, this leaves `currentPlace` as it was.
     */
    override fun showZeroResults() {
        showOnlyView(findViewById<View>(ViewIds.zeroResults))
    }

    /**
     * Only fills the list; it becomes visible through the focus or text listeners.
     */
    override fun showRecentPlaces(places: List<SelectablePlace>) {
        showSection(
            findViewById<RecyclerView>(ViewIds.recentPlacesRecyclerView),
            recentPlacesAdapter,
            places, getString(R.string.recent)
        )
    }

    /**
     * A null argument keeps `previousPlace`; for example, selecting A, then clearing, leaves
     * previous as A and current as null.
     */
    private fun updateCurrentPlace(place: SelectablePlace?) {
        if (currentPlace != null) {
            previousPlace = currentPlace
        }
        currentPlace = place
    }

    private fun showCloseIcon() {
        findViewById<ImageButton>(ViewIds.searchActionButton).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(ViewIds.searchActionButton).setImageResource(R.drawable.ic_close_24)
        findViewById<ImageButton>(ViewIds.searchActionButton).setOnClickListener(clearClickListener)
    }

    private fun showGpsIcon() {
        findViewById<ImageButton>(ViewIds.searchActionButton).setVisibility(View.VISIBLE)
        findViewById<ImageButton>(ViewIds.searchActionButton).setImageResource(R.drawable.ic_gps_24_px)
        findViewById<ImageButton>(ViewIds.searchActionButton).setOnClickListener(gpsClickListener)
    }

    private fun showResultsList(resultsListView: RecyclerView) {
        clearSelection()
        showOnlyView(resultsListView)
    }

    private fun showMapWrapper() {
        showOnlyView(findViewById<FrameLayout>(ViewIds.mapWrapper))
        showGpsIcon()
    }

    private fun showOnlyView(visibleView: View) {
        for (view in resultViews) {
            view.setVisible(view === visibleView)
        }
    }

    /**
     * Wraps the adapter in a section adapter each time. A header at position 0 is added only when
     * there are places, so an empty list shows no title.
     */
    private fun showSection(
        recyclerView: RecyclerView, adapter: LocationAdapter?,
        places: List<SelectablePlace>, sectionTitle: String
    ) {
        adapter!!.setPlaces(places)
        val wrappedAdapter = SectionAdapter(
            this, R.color.white,
            R.layout.local_section, R.id.section_text, adapter
        )
        if (places.isNotEmpty()) {
            wrappedAdapter.setSections(listOf(SectionAdapter.Section(0, sectionTitle)))
        }
        recyclerView.setAdapter(wrappedAdapter)
    }

    private fun updateSetButtonText() {
        val button = findViewById<Button>(ViewIds.setLocationButton)
        // A place from GPS gets the current-location label; any other source, or no place at all,
        // gets the general label.
        val place = currentPlace
        button.text = getString(
            if (place?.source == SelectablePlace.Source.GPS) R.string.lc_set_location_current_button else R.string.lc_set_location_button
        )
    }

    /**
     * Has no name, so the field shows the unnamed-location text, and it is tagged as a MAP source.
     */
    private fun selectDefaultLocation() {
        showPlace(
            SelectablePlace(
                DEFAULT_LOCATION.first,
                DEFAULT_LOCATION.second,
                null,
                SelectablePlace.Source.MAP
            ), true
        )
    }

    /**
     * With a place selected, back works as normal and closes the screen. From a list, it returns
     * to the previous place without changing zoom, or asks for GPS if no place was ever selected.
     */
    private fun handleBack() {
        if (currentPlace == null) {
            val place = previousPlace
            if (place != null) {
                showPlace(place, false)
            } else {
                presenter.requestGpsLocation()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Also removes the idle listener, so a camera settling while a list is showing does not select
     * a place.
     */
    private fun clearSelection() {
        updateCurrentPlace(null)
        googleMap?.setOnCameraIdleListener(null)
        findViewById<FrameLayout>(ViewIds.mapWrapper).setVisibility(View.GONE)
    }

    private fun hideGpsButton() {
        findViewById<ImageButton>(ViewIds.searchActionButton).setVisibility(View.GONE)
    }

    companion object {
        /**
         * Passed as the first two constructor arguments of SelectablePlace in
         * selectDefaultLocation.
         */
        private val DEFAULT_LOCATION = Pair(39.828351, -98.579479)
    }
}
