/*
 * Supplies fallback values: empty strings for the number, keys, salt and version, the default
 * locale tag captured at construction, and token observables that complete without emitting.
 */
package com.quavidex.client.callerid.ui.callScreener

import io.reactivex.rxjava3.core.Observable
import java.util.Locale

class DefaultScreenerInfoProvider: CallScreenerInfoProvider {
    override val userPhoneNumber: String = ""
    override val apiKey: String = ""
    override val secretSalt: String = ""
    override val userLanguageTag: String = Locale.getDefault().toLanguageTag()
    override val productVersionCode: String = ""
    override val accessToken: Observable<String> = Observable.empty()
    override val firebaseAppCheckToken: Observable<String> = Observable.empty()
}
