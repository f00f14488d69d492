package com.quavidex.client.callerid.ui

import app.sdkconfig.IdInfo
import app.sdkconfig.ProductInfo
import app.sdkconfig.SdkApiInfo
import app.sdkconfig.UserInfo

/**
 * Null ids become empty strings. Reading installationUserId can generate and store a new id.
 */
fun InfoProvider.IdProvider.toIdInfoModel() = IdInfo(
    androidId = androidId ?: "",
    installationId = installationId ?: "",
    advertisingId = advertisingId ?: "",
    installationUserId = installationUserId
)

fun InfoProvider.ProductionInfoProvider.toProductInfoModel() = ProductInfo(
    productName = productName,
    productVersion = sdkVersion,
    productId = productId
)

/**
 * A null user id is sent as "".
 */
fun InfoProvider.UserInfoProvider.toUserInfoModel() = UserInfo(
    userLanguageTag = userLanguageTag,
    userId = userIdValue ?: ""
)

fun InfoProvider.ApiInfoProvider.toApiInfoModel() = SdkApiInfo(
    apiKey = apiKey,
    apiEndpoints = apiEndpoints
)
