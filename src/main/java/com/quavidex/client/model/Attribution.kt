package com.quavidex.client.model

data class Attribution(
    val attributionImageUrl: String,
    val attributionUrl: String,
    val attributionName: String
)
