package api;

import com.quavidex.api.data.dto.AugmentedFcmPushTokenDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The notifications API: where the server sends pushes for this device.
 */
public interface NotificationsApi {
    @PUT("notifications/token")
    Observable<Response<Void>> sendPushToken(@Query("deviceId") String deviceId, @Body AugmentedFcmPushTokenDTO body);
}
