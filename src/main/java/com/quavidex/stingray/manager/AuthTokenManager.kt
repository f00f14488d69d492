/*
 * Resets the session on the AuthService and then asks it for a new token, wrapping the token
 * observable as a Completable that finishes when that stream completes and ignores its items.
 */
package com.quavidex.stingray.manager

import app.auth.AuthService
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber as Logger

open class AuthTokenManager(
        private val authenticationDao: AuthService
) {

    fun clearToken() {
        authenticationDao.refreshSession()
    }

    fun refetchToken(clear: Boolean = true, forceFetchService: Boolean = false): Completable {
        if (clear) {
            Logger.tag("AuthManagerLog").d("Clearing auth token.")
            clearToken()
        }

        Logger.tag("AuthManagerLog").d("Fetching auth toke with force = %s.", forceFetchService)
        return Completable.fromObservable(authenticationDao.requestToken(clear, forceFetchService))
    }

}
