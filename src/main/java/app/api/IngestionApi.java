package app.api;

import com.quavidex.api.data.dto.v2.UserFeedbackDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ingestion API's user reports (HiyaApiType.INGESTION).
 */
public interface IngestionApi {
    @POST("phone_numbers/feedback")
    Observable<Response<Void>> sendUserFeedback(@Body UserFeedbackDTO feedback);
}
