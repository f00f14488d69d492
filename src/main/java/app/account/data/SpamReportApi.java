/*
 * Contract for spam-report data: reports for a raw phone number and locale, optionally comments
 * only; posting a batch of phone-number events; and report categories for a locale.
 */
package app.account.data;

import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO;
import com.quavidex.api.data.dto.report.ReportsListDTO;
import com.quavidex.stingray.model.SpamReportCategory;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Query;

public interface SpamReportApi {
    Observable<ReportsListDTO> getReports(@Query("raw_phone") String phoneNumber, @Query("device_locale") String locale, @Query("commentsOnly") boolean commentsOnly);
    Observable<Response<Void>> postTrackEvents(@Body List<PhoneNumberEventDTO> eventsList);
    Observable<List<SpamReportCategory>> getReportCategories(String locale);
}
