/*
 * Wraps an injected Provider of the country ISO string.
 */
package com.quavidex.stingray.features.utils

import javax.inject.Provider

class CountryIsoHolder(private val countryIso: Provider<String>)
