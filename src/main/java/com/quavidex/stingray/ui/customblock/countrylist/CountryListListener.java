/*
 * Callbacks for a tap on a country row or on the suggestion row.
 */
package com.quavidex.stingray.ui.customblock.countrylist;

public interface CountryListListener {
    void onSuggestionSelected();
    void onCountrySelected(String countryIso, String prefix);
}
