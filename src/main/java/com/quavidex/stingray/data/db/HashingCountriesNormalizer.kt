/*
 * Supplies PhoneNormalizer's hashing decision with country codes built from the provider's ISO
 * strings, read afresh on every call; duplicates collapse in the immutable set.
 */
package com.quavidex.stingray.data.db

import com.google.common.collect.ImmutableSet
import com.google.common.collect.Iterables
import com.quavidex.common.phone.java.PhoneNormalizer
import com.quavidex.common.phone.v1.java.Data
import app.account.data.StringListProvider

open class HashingCountriesNormalizer(private val hashingCountriesDao: StringListProvider):PhoneNormalizer.HashingDecisionInput{

    override fun countryCodes(): ImmutableSet<Data.CountryCode> {
        val isoCodes=hashingCountriesDao.getItems()
        return if (isoCodes.isEmpty()) ImmutableSet.of() else {
            ImmutableSet.copyOf(Iterables.transform(isoCodes,::toCountryCode))
        }
    }

    /**
     * Throws NullPointerException if the provider returns a null item.
     */
    private fun toCountryCode(s: String?)=Data.CountryCode(s!!)
}
