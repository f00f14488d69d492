package com.quavidex.api.exception;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    /**
     * Package-private, so only code in this package builds it; the cause may be null, as for HTTP.
     */
    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    /**
     * Only ofHttp sets a response; for the other kinds this returns null.
     */
    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * Identifies the event kind which triggered a {@link RetrofitException}.
     */
    public enum Kind {
        /**
         * An {@link java.io.IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * Built by ofOffline from any Throwable, while NETWORK takes an IOException.
         */
        OFFLINE,
        /**
         * An HTTP status code was received from the server.
         */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }
}
