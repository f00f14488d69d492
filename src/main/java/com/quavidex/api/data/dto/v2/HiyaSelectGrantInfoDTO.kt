package com.quavidex.api.data.dto.v2

/**
 * A Firebase-token grant, with the partner ("select") info it carries.
 */
class HiyaSelectGrantInfoDTO : GrantInfoDTO() {
    var hiyaSelectInfoDTO: HiyaSelectInfoDTO? = null

    override fun toString(): String = "HiyaSelectGrantInfoDTO(type=$type, hiyaSelectInfo=$hiyaSelectInfoDTO)"
}
