/*
 * Auth contract: request a token with refresh and fallback flags, read the current token, and
 * refresh the session.
 */
package app.auth;

import com.quavidex.api.data.dto.v2.AuthenticationTokenResponseDTO;

import io.reactivex.rxjava3.core.Observable;

import remote.BaseApi;

public interface AuthService extends BaseApi {
    Observable<AuthenticationTokenResponseDTO> requestToken(boolean forceRefresh, boolean isFallback);
    String getToken();
    void refreshSession();
}
