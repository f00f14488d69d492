package api;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads an image or background asset by its full url; an ETag the client holds turns an
 * unchanged asset into a 304.
 */
public interface AssetDownloadApi {
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url, @Header("If-None-Match") String eTag);
}
