/*
 * Bodiless class that keeps two country ISO Providers; hiyaCallerId is accepted but not stored.
 */
package com.quavidex.client.callerid.ui.manager

import com.quavidex.client.callerid.HiyaCallerId
import javax.inject.Provider

internal class CallScreenerSectionBinding(
    hiyaCallerId: HiyaCallerId,
    private val lazyCountryIso: Provider<String>,
    private val lazyNetworkCountryIso: Provider<String>
)
