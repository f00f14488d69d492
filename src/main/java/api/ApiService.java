package api;

import com.quavidex.api.data.dto.EventProfileRequestDTO;
import com.quavidex.api.data.dto.PhoneProfileRequestDTO;
import com.quavidex.api.data.dto.ProfileCacheInfoDTO;
import com.quavidex.api.data.dto.v3.EventProfileResponseDTO;
import com.quavidex.api.data.dto.v3.PhoneProfileResponseDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The caller-profile API (HiyaApiType.CALLER_PROFILE). Responses carry Cache-Control, which
 * sets how long the client keeps the profile.
 */
public interface ApiService {
    @POST("profile/phone")
    Observable<Response<PhoneProfileResponseDTO>> getPhoneProfileResponse(@Body PhoneProfileRequestDTO request);

    @POST("profile/event")
    Observable<Response<EventProfileResponseDTO>> getEventProfileResponse(@Body EventProfileRequestDTO request);

    /** The profile-cache files newer than the given timestamps (null: send everything). */
    @GET("profile/cache")
    Observable<Response<ProfileCacheInfoDTO>> getProfileCacheInfoResponse(@Query("fields") String fields,
            @Query("scope") String scope, @Query("translationTimestamp") String translationTimestamp,
            @Query("profileTimestamp") String profileTimestamp);
}
