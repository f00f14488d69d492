/*
 * Lets the presenter hand the filtered countries and an optional suggestion to the screen.
 */
package com.quavidex.stingray.ui.customblock.countrylist;

import com.quavidex.stingray.model.CountryInfoItem;

import java.util.List;

public interface CountryListView {
    void showCountries(List<CountryInfoItem> items, CountryInfoItem suggestion);
}
