package com.quavidex.client.model

data class DisplayBackground(
    val type: AssetType,
    val url: String
)
