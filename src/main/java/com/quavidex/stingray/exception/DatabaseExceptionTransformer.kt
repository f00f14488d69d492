package com.quavidex.stingray.exception

import com.quavidex.api.data.LibApiConstants

/** Turns any error of a database read or write into a HiyaDbException that names the action. */
open class DatabaseExceptionTransformer<T : Any>(private val action: LibApiConstants.ApiAction) :
    ApiErrorTransformer<T>(action) {

    override fun map(error: Throwable): Throwable =
        error as? HiyaDbException ?: HiyaDbException(action, error.message, error)
}
