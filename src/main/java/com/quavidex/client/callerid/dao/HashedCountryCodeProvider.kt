/*
 * Builds the set of hashing countries from the list source and blocks the calling thread until the
 * source answers. An empty answer falls back to the country list bundled as an app resource. Each
 * entry, from either source, is wrapped in a Data.CountryCode.
 */
package com.quavidex.client.callerid.dao

import android.content.Context
import com.google.common.collect.ImmutableSet
import com.quavidex.client.callerid.R
import com.quavidex.common.phone.java.PhoneNormalizer
import com.quavidex.common.phone.v1.java.Data

class HashedCountryCodeProvider(
        private val context: Context,
        private val hashingCountriesDao: CallerIdListSource,
) : PhoneNormalizer.HashingDecisionInput {

    override fun getHashingCountries(): ImmutableSet<Data.CountryCode> {
        // blockingGet waits on the caller's thread and rethrows any error the Single emits.
        val countries = hashingCountriesDao.getNumberList().blockingGet()

        return if (countries.isEmpty()) {
            ImmutableSet.copyOf(
                context
                    .resources
                    .getStringArray(R.array.hashPhoneNumberCountries)
                    .map { Data.CountryCode(it) }
            )
        } else {
            ImmutableSet.copyOf(
                countries.mapIndexed { _, countryCode ->
                    Data.CountryCode(countryCode)
                }
            )
        }
    }
}
