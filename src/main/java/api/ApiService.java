package api;

import com.quavidex.api.data.dto.EventProfileRequestDTO;
import com.quavidex.api.data.dto.PhoneProfileRequestDTO;
import com.quavidex.api.data.dto.v3.EventProfileResponseDTO;
import com.quavidex.api.data.dto.v3.PhoneProfileResponseDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The caller-profile API (HiyaApiType.CALLER_PROFILE). Responses carry Cache-Control, which
 * sets how long the client keeps the profile.
 */
public interface ApiService {
    @POST("profile/phone")
    Observable<Response<PhoneProfileResponseDTO>> getPhoneProfileResponse(@Body PhoneProfileRequestDTO request);

    @POST("profile/event")
    Observable<Response<EventProfileResponseDTO>> getEventProfileResponse(@Body EventProfileRequestDTO request);
}
