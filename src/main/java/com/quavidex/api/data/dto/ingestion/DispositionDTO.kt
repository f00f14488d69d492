package com.quavidex.api.data.dto.ingestion

import com.google.gson.annotations.SerializedName

/**
 * What the client did with a call and what the user did with it.
 */
class DispositionDTO(
    @SerializedName("client")
    val clientDisposition: ClientDisposition,
    @SerializedName("user")
    val userDisposition: UserDisposition
)
