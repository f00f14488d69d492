/*
 * Answers every hashing-country query with an empty set, whatever the context.
 */
package com.quavidex.client.callerid.dao

import com.google.common.collect.ImmutableSet
import com.quavidex.common.phone.java.PhoneNormalizer
import com.quavidex.common.phone.v1.java.Data

internal class EmptyCountryCodeProvider : PhoneNormalizer.HashingDecisionInput {

    override fun getHashingCountries(): ImmutableSet<Data.CountryCode> {
        return ImmutableSet.of()
    }
}
