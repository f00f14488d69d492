/*
 * Builds RetrofitException instances for four failure kinds (network, offline, HTTP or unexpected)
 * through static factories, because the constructor is private. Each factory fixes the Kind and
 * fills only the fields that apply to it. Only the HTTP factories set a url and response, and only
 * the non-HTTP ones set a cause. The exception also carries a mutable ApiAction, which starts as
 * GENERIC_ACTIONS.UNDEFINED and can be set after construction to record which call failed.
 */
package com.quavidex.api.exception;

import com.quavidex.api.data.LibApiConstants;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class HiyaRetrofitException extends RetrofitException {
    /**
     * Stays UNDEFINED unless setAction is called, so handlers always get a non-null value from an
     * exception that was never tagged.
     */
    private LibApiConstants.ApiAction action = LibApiConstants.GENERIC_ACTIONS.UNDEFINED;

    private HiyaRetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, url, response, kind, exception, retrofit);
    }

    public static HiyaRetrofitException ofNetwork(IOException exception) {
        // The message is copied from the cause, so passing a null exception throws
        // NullPointerException here.
        return new HiyaRetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static HiyaRetrofitException ofOffline(Throwable throwable) {
        return new HiyaRetrofitException(throwable.getMessage(), null, null, Kind.OFFLINE, throwable, null);
    }

    public static HiyaRetrofitException ofHttp(String url, Response response, Retrofit retrofit) {
        // The url and status are joined with four spaces, so url "/v1/x" and a 404 "Not Found"
        // response give "/v1/x    404 Not Found". The cause is left null because the failure is a
        // server status, not a thrown error.
        final String message = url + "    " + response.code() + " " + response.message();
        return new HiyaRetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static HiyaRetrofitException ofUnexpected(Throwable exception) {
        return new HiyaRetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    /**
     * httpError, ioError, offlineError and unexpectedError only delegate to the matching of*
     * factory.
     */
    public static HiyaRetrofitException httpError(String url, Response response, Retrofit retrofit) {
        return ofHttp(url, response, retrofit);
    }

    /**
     * A 410 from a retired endpoint; there is no Retrofit instance to attach.
     */
    public static HiyaRetrofitException retirementError(String url, Response response) {
        return ofHttp(url, response, null);
    }

    /**
     * Builds the same NETWORK exception as ofNetwork, but accepts any Throwable rather than only
     * an IOException.
     */
    public static HiyaRetrofitException networkError(Throwable exception) {
        return new HiyaRetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static HiyaRetrofitException ioError(IOException exception) {
        return ofNetwork(exception);
    }

    public static HiyaRetrofitException offlineError(Throwable throwable) {
        return ofOffline(throwable);
    }

    public static HiyaRetrofitException unexpectedError(Throwable exception) {
        return ofUnexpected(exception);
    }

    public LibApiConstants.ApiAction getAction() {
        return action;
    }

    /**
     * Does no null check, so a later getAction returns exactly what was last stored here.
     */
    public void setAction(LibApiConstants.ApiAction action) {
        this.action = action;
    }
}
