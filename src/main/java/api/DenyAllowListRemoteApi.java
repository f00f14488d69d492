package api;

import com.quavidex.api.data.dto.DenyAllowListNumberDTO;
import com.quavidex.api.data.dto.DenyAllowListNumberPostDTO;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * An account's deny and allow lists on the server: read, add to and remove from.
 */
public interface DenyAllowListRemoteApi {
    @GET("accounts/{accountId}/denylist")
    Observable<List<DenyAllowListNumberDTO>> getDenyListNumbers(@Path("accountId") String accountId);

    @GET("accounts/{accountId}/allowlist")
    Observable<List<DenyAllowListNumberDTO>> getAllowListNumbers(@Path("accountId") String accountId);

    @POST("accounts/{accountId}/denylist")
    Observable<Response<Void>> postDenyListNumbers(@Path("accountId") String accountId, @Body List<DenyAllowListNumberPostDTO> numbers);

    @POST("accounts/{accountId}/allowlist")
    Observable<Response<Void>> postAllowListNumbers(@Path("accountId") String accountId, @Body List<DenyAllowListNumberPostDTO> numbers);

    @HTTP(method = "DELETE", path = "accounts/{accountId}/denylist", hasBody = true)
    Observable<Response<Void>> deleteDenyListNumbers(@Path("accountId") String accountId, @Body List<DenyAllowListNumberDTO> numbers);

    @HTTP(method = "DELETE", path = "accounts/{accountId}/allowlist", hasBody = true)
    Observable<Response<Void>> deleteAllowListNumbers(@Path("accountId") String accountId, @Body List<DenyAllowListNumberDTO> numbers);
}
