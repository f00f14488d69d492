package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.JsonAdapter
import com.quavidex.api.data.dto.typeadapter.GrantInfoTypeAdapter

/**
 * One grant the auth server confirms in a token response; "type" names the kind of grant.
 */
@JsonAdapter(GrantInfoTypeAdapter::class)
open class GrantInfoDTO {
    var type: String = ""
}
