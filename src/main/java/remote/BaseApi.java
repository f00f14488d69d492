package remote;

import com.quavidex.api.data.dto.v2.AuthenticationTokenResponseDTO;
import com.quavidex.api.data.dto.v2.GrantsDTO;

import io.reactivex.rxjava3.core.Observable;

/**
 * Exchanges grants for an access token at the server.
 */
public interface BaseApi {
    Observable<AuthenticationTokenResponseDTO> authenticate(GrantsDTO grants);
}
