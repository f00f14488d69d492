/*
 * Picks one display line for an Address, delegating city, state and zip formatting to
 * LocationFormatter.
 */
package app.settings

import com.quavidex.client.callerid.ui.utils.LocationFormatter

fun Address.formatDisplayAddress(): String {
  // prefer the formatted street, then city, state and zip, then city and state
  val cityStateZip = getFormattedCityStateZip()
  val cityState = getFormattedCityState()

  // Returns the first non-empty choice, or an empty string when all three are empty. Both
  // fallbacks are computed first, even when formattedStreet is used.
  if (formattedStreet.isNotEmpty()) {
    return formattedStreet
  } else if (cityStateZip.isNotEmpty()) {
    return cityStateZip
  } else if (cityState.isNotEmpty()) {
    return cityState
  }
  return ""
}

fun Address.getFormattedCityState(): String = LocationFormatter.getFormattedCityState(this.city, this.state)

fun Address.getFormattedCityStateZip(): String = LocationFormatter.getFormattedCityStateZip(this.city, this.state, this.zip)
