package com.quavidex.stingray.exception

import com.quavidex.api.data.LibApiConstants

/**
 * Names the failed action on any error: database actions give a HiyaDbException, server calls a
 * HiyaRetrofitException.
 */
class ErrorTransformer<T : Any>(private val action: LibApiConstants.ApiAction) : ApiErrorTransformer<T>(action) {

    override fun map(error: Throwable): Throwable =
        if (action is LibApiConstants.DB_ACTIONS) {
            error as? HiyaDbException ?: HiyaDbException(action, error.message, error)
        } else {
            super.map(error)
        }
}
