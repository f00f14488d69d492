package com.quavidex.api.data.dto.places

import com.google.gson.annotations.SerializedName

/**
 * A business listing from the directory: its id, name, phone and address.
 */
open class DirectoryDTO(builder: Builder) {
    @SerializedName("id")
    var id: String = builder.id

    @SerializedName("name")
    var name: String = builder.name

    @SerializedName("phone")
    var phone: String = builder.phone

    @SerializedName("address")
    var address: String = builder.address

    constructor() : this(Builder())

    class Builder {
        var id: String = ""
        var name: String = ""
        var phone: String = ""
        var address: String = ""
    }
}
