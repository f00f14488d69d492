/*
 * Builds the country-prefix list from libphonenumber's supported regions and filters it by search
 * text. subscribeToCountries runs loadCountries through EventTransformer, caches the result in
 * countries and pushes it to the view. filterCountries reads only that cache, so before loading
 * finishes, a search matches nothing. A non-blank search can add one custom prefix entry beside
 * the matches.
 */
package com.quavidex.stingray.ui.customblock.countrylist

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavidex.stingray.model.CountryInfoItem
import com.quavidex.stingray.util.StringExt
import com.webascender.callerid.R
import app.viewmodel.EventTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import app.recyclerview.BaseView

class CountryListPresenter(private val context: Context, private val compositeDisposable: CompositeDisposable) : BaseView<CountryListView>() {

    /**
     * This stays empty until loadCountries assigns it.
     */
    private var countries: List<CountryInfoItem> = emptyList()

    private fun loadCountries(presenter: CountryListPresenter): List<CountryInfoItem> {
        val regions = PhoneNumberUtil.getInstance().supportedRegions
        val countryInfos = mutableListOf<CountryInfoItem>()
        // Each region yields its code, a name from Locale("", region).displayCountry in the
        // default locale, and "+" plus its calling code, so region FR gives "+33".
        countryInfos.addAll(regions.map { region: String ->
            val prefix = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)}"
            CountryInfoItem.create(region, Locale("", region).displayCountry, prefix)
        })
        // Sorting uses String.compareTo on the names, which is case-sensitive and not
        // locale-aware; a null name sorts as an empty string.
        countryInfos.sortWith { firstCountry: CountryInfoItem, secondCountry: CountryInfoItem ->
            compareCountryNames(firstCountry, secondCountry)
        }
        // This entry is appended after sorting, so it always comes last, and it has an empty
        // region code.
        countryInfos.add(CountryInfoItem.create("", presenter.context.getString(R.string.country_vatican_city), "+379"))
        presenter.countries = countryInfos
        return countryInfos
    }

    private fun compareCountryNames(item: CountryInfoItem, item1: CountryInfoItem): Int {
        // Both null names compare equal, and they sort before every non-empty name.
        return item.countryName?.orEmpty().orEmpty().compareTo(item1.countryName.orEmpty().orEmpty())
    }

    private fun showCountries(presenter: CountryListPresenter, countryInfoItems: List<CountryInfoItem>) {
        presenter.view.showCountries(countryInfoItems, null)
    }

    private fun createCountriesObservable(): Single<List<CountryInfoItem>> {
        return Single.fromCallable { loadCountries(this) }
    }

    fun subscribeToCountries() {
        val disposable = createCountriesObservable()
            .compose(EventTransformer())
            .subscribe { countryInfoItems: List<CountryInfoItem> ->
                showCountries(this, countryInfoItems)
            }
        compositeDisposable.add(disposable)
    }

    fun filterCountries(searchText: String) {
        // A blank or whitespace-only query restores the full cached list with no custom entry.
        if (searchText.isBlank()) {
            view.showCountries(countries, null)
            return
        }
        // Matching is a case-insensitive substring test on name or prefix, so "3" matches every
        // prefix that contains that digit.
        val filteredCountries = countries.filter {
            it.countryName?.contains(searchText, ignoreCase = true) == true ||
                it.countryPrefix?.contains(searchText, ignoreCase = true) == true
        }
        // With no match, a short numeric query is offered as a custom prefix.
        val customValue = if (filteredCountries.isEmpty() && "\\+{0,1}[0-9]+".toRegex().matches(searchText) &&
            StringExt.toDigits(searchText).length < 4
        ) {
            CountryInfoItem.create("", context.getString(R.string.blocking_other_prefix), "+${StringExt.toDigits(searchText)}")
        } else {
            null
        }
        view.showCountries(filteredCountries, customValue)
    }
}
