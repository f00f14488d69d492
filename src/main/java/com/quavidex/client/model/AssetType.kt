package com.quavidex.client.model

enum class AssetType {
    IMAGE,
    BG_PRELOADED,
    BG_IMAGE,
    BG_LOGO,
    BG_VIDEO,
    BG_GIF,
    BG_FILE
}
