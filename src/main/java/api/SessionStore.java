package api;

import com.quavidex.api.data.dto.report.SpamReportCategoriesDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The report categories of the phones API, named in the requested language.
 */
public interface SessionStore {
    @GET("categories")
    Observable<SpamReportCategoriesDTO> getCategories(@Query("languageTag") String languageTag);
}
