/*
 * Shows the selected place as a styled selector. Setting place re-styles the inflated layout: a
 * set place gets the accent colour, the GPS icon and a place label, and a cleared place gets the
 * error red, the warning icon and the unknown-location text. Child views are looked up by id on
 * each refresh, so the layout inflated in init must contain all three ids.
 */
package com.quavidex.stingray.ui.local.location

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.quavidex.stingray.ViewIds
import com.quavidex.stingray.model.local.SelectablePlace
import com.webascender.callerid.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.quavidex.stingray.util.TextUtils2

/**
 * A View that displays the currently selected place, or an unknown location.
 * It also visually signifies the type of selection.
 */
class LocationSelectorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Assigning null, even when the value is already null, re-applies the unknown style. The
     * initial null does not run this setter, so the layout keeps its inflated look until the first
     * assignment.
     */
    var place: SelectablePlace? = null
        set(place) {
            field = place
            if (place != null) {
                refreshView()
            } else {
                refreshViewForUnknownLocation()
            }
        }

    init {
        inflate(context, R.layout.local_location_selector, this)
    }

    private fun refreshView() {
        // Only called from the setter after a non-null check, so the assertion holds.
        val place = place!!

        val green = ContextCompat.getColor(context, R.color.blue)
        findViewById<LinearLayout>(ViewIds.locationSelectorLayout).background =
                AppCompatResources.getDrawable(context, R.drawable.location_selector_bg)
        findViewById<TextView>(ViewIds.locationSelectorText).setTextColor(green)
        findViewById<ImageView>(ViewIds.locationSelectorIcon).setImageResource(R.drawable.ic_is_gps_12)
        ImageViewCompat.setImageTintList(
                findViewById(ViewIds.locationSelectorIcon),
                ColorStateList.valueOf(green))
        // GPS-sourced places always show the current-location text, even when named; otherwise a
        // name that passes hasText wins, else the unknown text. Example: a non-GPS place named
        // Paris shows Paris, while a GPS place named Paris still shows the current-location text.
        findViewById<TextView>(ViewIds.locationSelectorText).text =
                when {
                    place.source == SelectablePlace.Source.GPS ->
                        context.getString(R.string.lc_set_location_current_location)
                    TextUtils2.hasText(place.name) -> place.name
                    place.source == SelectablePlace.Source.GPS ->
                        context.getString(R.string.lc_location_selector_near_me)
                    else -> context.getString(R.string.lc_set_location_unknown)
                }
    }

    private fun refreshViewForUnknownLocation() {
        val red = ContextCompat.getColor(context, R.color.local_error_red)
        findViewById<LinearLayout>(ViewIds.locationSelectorLayout).background =
                AppCompatResources.getDrawable(context, R.drawable.location_selector_unknown_bg)
        findViewById<TextView>(ViewIds.locationSelectorText).setTextColor(red)
        findViewById<ImageView>(ViewIds.locationSelectorIcon).setImageResource(R.drawable.ic_warning_12)
        ImageViewCompat.setImageTintList(
                findViewById(ViewIds.locationSelectorIcon),
                ColorStateList.valueOf(red))
        findViewById<TextView>(ViewIds.locationSelectorText)
                .text = context.getString(R.string.lc_set_location_unknown)
    }

}
