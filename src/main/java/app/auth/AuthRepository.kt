/*
 * Hands out access tokens, reusing the token stored in TokenPreferences until its saved expiry
 * time passes and otherwise authenticating against AuthApi. requestToken chooses between the
 * stored token and a new request. buildAuthenticationObservable builds the grants, sends them,
 * then stores the new token with its expiry and reports partner select info to the optional
 * listener. getToken is the blocking entry point and goes through refreshToken.
 */
package app.auth

import android.content.Context
import app.api.AuthApi
import app.context.TokenInfoMapper
import app.hiya.ApiInfoProvider
import app.hiya.JwsTokenProvider
import app.hiya.TokenProvider
import app.prefs.TokenPreferences
import app.select.SelectInfoListener
import com.google.common.base.Strings
import com.quavidex.api.data.dto.v2.AuthenticationTokenResponseDTO
import com.quavidex.api.data.dto.v2.FirebaseTokenGrantDTO
import com.quavidex.api.data.dto.v2.GrantDTO
import com.quavidex.api.data.dto.v2.GrantInfoDTO
import com.quavidex.api.data.dto.v2.GrantsDTO
import com.quavidex.api.data.dto.v2.HiyaJwsGrantDTO
import com.quavidex.api.data.dto.v2.HiyaSelectGrantInfoDTO
import com.quavidex.api.data.dto.v2.SdkGrantDTO
import com.quavidex.api.data.model.SelectInfo
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class AuthRepository(
    private val context: Context,
    private val authApi: AuthApi,
    private val hiyaTokenProvider: JwsTokenProvider,
    private val encSharedPref: TokenPreferences,
    private val tokenProvider: TokenProvider,
    private val apiInfoProvider: ApiInfoProvider,
    tokenInfoMapper: TokenInfoMapper,
    private val selectInfoListener: SelectInfoListener?
) : AuthService {

    override fun authenticate(grants: GrantsDTO): Observable<AuthenticationTokenResponseDTO> = authApi.authenticate(grants)

    override fun refreshSession() = encSharedPref.clear()

    /**
     * Blocks the calling thread until the first emission arrives. The lock is the class object, so
     * it is shared by all instances. A second caller waits here, then usually finds the token the
     * first caller just saved.
     */
    override fun getToken(): String =
        synchronized(AuthRepository::class.java) { refreshToken().blockingFirst().accessToken }

    override fun requestToken(clearStored: Boolean, skipCache: Boolean): Observable<AuthenticationTokenResponseDTO> {
        val savedToken = encSharedPref.savedToken

        // expTTL is an absolute time in epoch millis, and the check uses >=. With now = 5000 and
        // expTTL = 5000 the token already counts as expired. A null or empty saved token also
        // forces a new request.
        val requestedToken = skipCache || System.currentTimeMillis() >= encSharedPref.expTTL || Strings.isNullOrEmpty(savedToken)

        return if (!requestedToken) {
            // Saved token is still valid, no need to authenticate again
            val token = AuthenticationTokenResponseDTO()
            token.accessToken = savedToken
            token.grantInfos = emptyList()
            Observable.just(token)
        } else {
            // refreshToken passes true, so an expired or missing token is wiped before the new
            // request starts.
            if (clearStored) {
                encSharedPref.clear()
            }

            buildAuthenticationObservable()
        }
    }

    private fun buildAuthenticationObservable(): Observable<AuthenticationTokenResponseDTO> {
        val grant: Observable<GrantDTO> =
            if (tokenProvider.isAuthenticated) {
            // A signed-in tokenProvider supplies a Firebase grant; otherwise a JWS token is
            // generated and wrapped instead.
            tokenProvider.accessToken.map { FirebaseTokenGrantDTO(it) }
        } else {
            hiyaTokenProvider.generateToken().map { HiyaJwsGrantDTO(it) as GrantDTO }.toObservable()
        }

    // Grant building and the authenticate call are moved onto the IO scheduler.
    return grant.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .map { firebaseGrant ->
            val grantList = mutableListOf<GrantDTO>()
            grantList.add(firebaseGrant)

            // The SDK grant is only sent when an API key is configured
            if (apiInfoProvider.getApiKey().isNotEmpty()) {
                grantList.add(SdkGrantDTO(context.packageName, apiInfoProvider.getApiKey()))
            }

            GrantsDTO(grantList.toTypedArray())
        }
        .flatMap{
            authApi.authenticate(it)
        }
            .doOnNext {
                // Stores the token and its expiry before emitting, so getToken callers waiting on
                // the lock see it.
                saveTTLAndTokenInEncSharedPref(it.expiresInSeconds, it.accessToken)
                sendSelectInfo(it.grantInfos) }
    }

    private fun saveTTLAndTokenInEncSharedPref(ttl: Int, token: String?) {
        // expiresInSeconds = 3600 at now T gives expTTL = T + 3,600,000 ms.
        encSharedPref.expTTL = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(ttl.toLong())
        encSharedPref.savedToken = token
    }

    private fun sendSelectInfo(grantInfos: List<GrantInfoDTO>){
        // Only the first HiyaSelectGrantInfoDTO is used, and any later ones are ignored.
        val grantInfoDto = grantInfos.firstOrNull { it is HiyaSelectGrantInfoDTO} as? HiyaSelectGrantInfoDTO
        // With no listener nothing happens. The listener gets SelectInfo only when both partnerId
        // and partnerDisplayName are non-empty; every other case passes null.
        selectInfoListener?.let {
            if(grantInfoDto?.hiyaSelectInfoDTO?.partnerId?.isNotEmpty() == true){
                val selectInfo = if(grantInfoDto.hiyaSelectInfoDTO?.partnerDisplayName?.isNotEmpty() == true)
                    SelectInfo(grantInfoDto.hiyaSelectInfoDTO!!.partnerDisplayName!!, grantInfoDto.hiyaSelectInfoDTO!!.partnerId!!) else null
                it.onSelectInfo(selectInfo)
            } else {
                it.onSelectInfo(null)
            }
        }
    }

    /**
     * Reuses a valid stored token and never bypasses the cache.
     */
    fun refreshToken(): Observable<AuthenticationTokenResponseDTO> = requestToken(true, false)
}
