package repository

import app.api.AuthApi
import app.hiya.TokenProvider
import app.prefs.TokenPreferences

/**
 * The local side of authentication: the auth API, the stored token and the token source together.
 */
class LocalRepository(
    val authApi: AuthApi,
    val tokenPreferences: TokenPreferences,
    val tokenProvider: TokenProvider
)
