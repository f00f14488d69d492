package app.api

import com.quavidex.api.data.dto.v2.AuthenticationTokenResponseDTO
import com.quavidex.api.data.dto.v2.GrantsDTO
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The auth API (HiyaApiType.AUTH): trades grants for an access token.
 */
interface AuthApi {
    @POST("token")
    fun authenticate(@Body grants: GrantsDTO): Observable<AuthenticationTokenResponseDTO>
}
