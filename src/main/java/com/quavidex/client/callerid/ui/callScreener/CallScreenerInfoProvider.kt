package com.quavidex.client.callerid.ui.callScreener

import io.reactivex.rxjava3.core.Observable

/**
 * The user's and the product's details the call screener sends with its requests, and the tokens
 * that sign them in.
 */
interface CallScreenerInfoProvider {
    val userPhoneNumber: String
    val apiKey: String
    val secretSalt: String
    val userLanguageTag: String
    val productVersionCode: String
    val accessToken: Observable<String>
    val firebaseAppCheckToken: Observable<String>
}
