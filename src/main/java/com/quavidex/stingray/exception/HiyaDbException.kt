package com.quavidex.stingray.exception

import com.quavidex.api.data.LibApiConstants

/** A failed local database operation, with the action that failed. */
class HiyaDbException @JvmOverloads constructor(
    val action: LibApiConstants.ApiAction,
    message: String?,
    cause: Throwable? = null
) : RuntimeException(message, cause)
