package com.quavidex.api.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The device's push token as sent to the server, with the store purchase it belongs to when there
 * is one.
 */
class AugmentedFcmPushTokenDTO(
    @SerializedName("token")
    val pushToken: String,
    @SerializedName("linkedEntities")
    val linkedEntities: AugmentedFcmPushTokenDTOLinkedEntities? = null
)

/**
 * What a push token is linked to: the store purchase token.
 */
class AugmentedFcmPushTokenDTOLinkedEntities(
    @SerializedName("purchaseToken")
    val purchaseToken: String
)
