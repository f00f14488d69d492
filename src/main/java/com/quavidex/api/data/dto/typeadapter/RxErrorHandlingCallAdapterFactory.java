/*
 * Retrofit call adapter factory that delegates to RxJava3CallAdapterFactory and wraps each adapter
 * it returns. Every failure of the resulting Completable, Single or Observable is converted into a
 * HiyaRetrofitException. Single and Observable calls that emit a raw Response with a non-success
 * status are also turned into errors. asHiyaRetrofitException tests its cases in a fixed order,
 * and that order decides which error category a throwable lands in.
 */
package com.quavidex.api.data.dto.typeadapter;

import com.quavidex.api.exception.HiyaRetrofitException;
import com.quavidex.api.exception.HiyaTooManyRequestsException;
import com.quavidex.api.exception.v4.HiyaRetirementException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Delegate built with RxJava3CallAdapterFactory.create(), which does the actual Call-to-Rx
     * adaptation that the wrapper then decorates.
     */
    private final RxJava3CallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJava3CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The delegate returns null for return types it cannot adapt, and passing that null on
        // lets Retrofit try later factories.
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper(retrofit, wrapped);
    }

    private static class RxCallAdapterWrapper implements CallAdapter<Observable<?>, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<?, ?> wrapped;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        /**
         * Checks run in this order: already converted, HttpException, 429 marker, network failure,
         * retirement, generic IOException, then fallback.
         */
        private HiyaRetrofitException asHiyaRetrofitException(Throwable throwable) {
            if (throwable instanceof HiyaRetrofitException) {
                // Passing an existing HiyaRetrofitException through unchanged keeps errors
                // converted earlier from being wrapped again.
                return (HiyaRetrofitException) throwable;
            }
            // We had non-200 http error
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                // The URL comes from the OkHttp request behind the failed response, and the
                // Retrofit instance is passed along with the response.
                return HiyaRetrofitException.httpError(response.raw().request().url().toString(), response,
                        retrofit);
            }
            if (throwable instanceof HiyaTooManyRequestsException) {
                // A synthetic 429 response with an empty body stands in for the real one, with the
                // URL taken from the exception.
                return HiyaRetrofitException.httpError(((HiyaTooManyRequestsException) throwable).getUrl(),
                        Response.error(
                                429,
                                ResponseBody.create(null, "")),
                        retrofit);
            }
            // This check must precede the IOException case, since SocketTimeoutException,
            // ConnectException and UnknownHostException are all IOException subclasses and would
            // otherwise be reported as plain I/O errors.
            if (isNetworkConnectionException(throwable)) {
                return HiyaRetrofitException.networkError(throwable);
            }
            if (throwable instanceof HiyaRetirementException) {
                HiyaRetirementException httpException = (HiyaRetirementException) throwable;
                // Builds a 410 response whose body is the exception message; unlike httpError, no
                // Retrofit instance is passed.
                return HiyaRetrofitException.retirementError(httpException.getUrl(),
                        Response.error(
                                410,
                                ResponseBody.create(null, httpException.getMessage())));
            }
            if (throwable instanceof IOException) {
                return HiyaRetrofitException.ioError((IOException) throwable);
            }

            // We don't know what happened. We need to simply convert to an unknown error
            return HiyaRetrofitException.unexpectedError(throwable);
        }

        private boolean isNetworkConnectionException(Throwable throwable) {
            return // No internet connection, Server Not running, etc
                throwable instanceof SocketTimeoutException
                        || throwable instanceof ConnectException
                        || throwable instanceof UnknownHostException;
        }

        // Maps errors and unsuccessful responses of the wrapped Rx type to HiyaRetrofitException
        @Override
        public Object adapt(Call call) {
            Object adapted = wrapped.adapt(call);
            // A Completable emits no values, so only its error path needs mapping.
            if (adapted instanceof Completable) {
                return ((Completable) adapted).onErrorResumeNext(throwable -> Completable.error(asHiyaRetrofitException(throwable)));
            }
            if (adapted instanceof Single) {
                return ((Single) adapted)
                    .onErrorResumeNext(throwable -> Single.error(asHiyaRetrofitException((Throwable) throwable)))
                    .flatMap(response -> {
                        if (response instanceof Response) {
                            Response res = (Response) response;
                            if (!res.isSuccessful()) {
                                return Single.error(asHiyaRetrofitException(new HttpException(res)));
                            }
                        }
                        return Single.just(response);
                    });
            }
            if (adapted instanceof Observable) {
                // Same conversion as for Single, applied to each emitted item.
                return ((Observable) adapted)
                    .onErrorResumeNext(throwable -> Observable.error(asHiyaRetrofitException((Throwable) throwable)))
                    .flatMap(response -> {
                        if (response instanceof Response) {
                            Response res = (Response) response;
                            if (!res.isSuccessful()) {
                                return Observable.error(asHiyaRetrofitException(new HttpException(res)));
                            }
                        }
                        return Observable.just(response);
                    });
            }

            // Any other Rx type the delegate adapts, such as Flowable or Maybe, reaches this point
            // and throws when the call is adapted.
            throw new RuntimeException("Rx return type not supported");
        }

        @Override
        public Type responseType() {
            // Reporting the delegate's response type keeps Retrofit's body converter selection
            // unchanged.
            return wrapped.responseType();
        }
    }
}
