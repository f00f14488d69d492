package network;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a profile-cache or translation file (tab separated) by its full url.
 */
public interface AnalyticsManager {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
