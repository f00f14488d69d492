package api;

import com.quavidex.api.data.dto.report.ReportsListDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user reports the server holds for a number.
 */
public interface SessionCache {
    @GET("reports")
    Observable<ReportsListDTO> getReports(@Query("raw_phone") String phoneNumber, @Query("device_locale") String locale,
            @Query("commentsOnly") boolean commentsOnly);
}
