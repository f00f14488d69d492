package phones;

import com.quavidex.api.data.dto.v2.ReportCategoriesDTO;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The phones API (HiyaApiType.PHONES).
 */
public interface SessionStore {
    @GET("categories")
    Observable<ReportCategoriesDTO> getCategories(@Query("languageTag") String languageTag);
}
