package service;

import com.quavidex.api.data.dto.v2.AuthenticationTokenResponseDTO;
import com.quavidex.api.data.dto.v2.GrantsDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's authentication endpoint.
 */
public interface AuthApi {
    @POST("auth/token")
    Observable<AuthenticationTokenResponseDTO> authenticate(@Body GrantsDTO grants);
}
