package remote;

import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ingestion API's phone events, posted as a list.
 */
public interface IngestionApi {
    @POST("phone_numbers/events")
    Observable<Response<Void>> postTrackEvents(@Body List<PhoneNumberEventDTO> events);
}
