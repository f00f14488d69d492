/*
 * Builds display strings from a nullable AddressComponent, treating a null component or missing
 * fields as empty strings. The full format prefers the formatted street, then city-state-zip, then
 * city-state, and otherwise yields an empty string.
 */
@file:JvmName("AddressFormattingKt")

package app.identity

import com.quavidex.stingray.model.AddressComponent
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.TextUtils2

val AddressComponent?.addressOnly: String
    get() = JsonUtils.getFormattedCityStateZip(this?.city.orEmpty(), this?.state.orEmpty(), this?.zipCode.orEmpty())

val AddressComponent?.cityState: String
    get() = JsonUtils.getFormattedCityState(this?.city.orEmpty(), this?.state.orEmpty())

val AddressComponent?.formatAddress: String
    get() {
        var result: String? = addressOnly
        val cityState = cityState
        // Each candidate is used only when it is non-empty, so an empty street falls through to
        // the next one.
        result = when {
            TextUtils2.isNotEmpty(this?.formattedStreet) -> this?.formattedStreet
            TextUtils2.isNotEmpty(result) -> result
            TextUtils2.isNotEmpty(cityState) -> cityState
            else -> ""
        }
        return result.orEmpty()
    }
