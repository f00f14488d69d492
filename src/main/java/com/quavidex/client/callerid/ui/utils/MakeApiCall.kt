/*
 * Wraps a suspending Retrofit call in a Result. A non-null body succeeds, a null body fails with
 * an HttpException carrying the response, and any thrown exception is logged and returned as a
 * failure.
 */
package com.quavidex.client.callerid.ui.utils

import app.logging.Logger2
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> makeApiCall(
    apiCall: suspend () -> Response<T>
): Result<T> {
    return try {
        val response = apiCall.invoke()
        val data = response.body()
        if (data != null) {
            Result.success(data)
        } else {
            Result.failure<T>(HttpException(response))
        }
    } catch (e: Exception) {
        Logger2.exception(apiCall, e)
        Result.failure<T>(e)
    }
}
