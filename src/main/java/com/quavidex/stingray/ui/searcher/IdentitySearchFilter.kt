/*
 * Filters identity records by a search query and returns the matches in a Single. filter wraps
 * filterIdentities in Single.fromCallable, so the matching runs only when the Single is
 * subscribed.
 */
package com.quavidex.stingray.ui.searcher

import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.util.isPhoneNumber
import com.quavidex.stingray.util.normalizeNumber
import com.quavidex.stingray.util.normalizeQuery
import com.quavidex.stingray.util.stripSeparators
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class IdentitySearchFilter {
    fun filter(identities: List<IdentityData>, constraint: String): Single<List<IdentityData>> {
        return Single.fromCallable {
            filterIdentities(
                constraint,
                identities
            )
        }
    }

    private fun filterIdentities(query: String, identities: List<IdentityData>): List<IdentityData> {
        var filteredQuery = query.normalizeQuery().lowercase(Locale.ROOT)

        // A blank query yields no results rather than every identity.
        if (filteredQuery.isBlank()) return emptyList()

        // Only when the stripSeparators output passes isPhoneNumber is the stripped form used, so
        // any other query keeps its original characters for name matching.
        if (filteredQuery.stripSeparators().isPhoneNumber()) {
            filteredQuery = filteredQuery.stripSeparators()
        }

        val filtered = identities.filter {
            // An identity matches if any phone key, after normalizeNumber, contains the query, or
            // if its name, lowercased with Locale.ROOT, contains it.
            it.phoneTypeMap.keys.any { phone -> phone.normalizeNumber().contains(filteredQuery) }
                    || it.name.lowercase(Locale.ROOT).contains(filteredQuery)

        }

        return filtered
    }
}
