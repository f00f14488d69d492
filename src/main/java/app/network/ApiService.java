package app.network;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a queued request's body to the URL it was stored for.
 */
public interface ApiService {
    @POST
    Observable<Response<Void>> post(@Url String url, @Body Object body);
}
