package api;

import com.quavidex.api.data.dto.v2.HashCountriesDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * The caller-profile API's country list (HiyaApiType.CALLER_PROFILE).
 */
public interface CallerProfileApi {
    @GET("countries/hashed")
    Observable<HashCountriesDTO> getHashedCountries();
}
