/*
 * Converts the InfoProvider inner classes into sdkconfig models, replacing missing ids and a
 * missing user phone with empty strings.
 */
package com.quavidex.client.callerid.ui

import app.sdkconfig.IdInfo
import app.sdkconfig.ProductInfo
import app.sdkconfig.SdkApiInfo
import app.sdkconfig.UserInfo

fun InfoProvider.IdProvider.toIdInfoModel() = IdInfo(
    androidId = androidId ?: "",
    installationId = getInstallationId() ?: "",
    advertisingId = getAdvertisingId() ?: "",
    installationUserId = getInstallationUserId()
)

fun InfoProvider.ProductionInfoProvider.toProductInfoModel() = ProductInfo(
    productName = getProductName(),
    productVersion = sdkVersion,
    productId = getProductId()
)

fun InfoProvider.UserInfoProvider.toUserInfoModel() = UserInfo(
    userLanguageTag = getUserLanguageTag(),
    userPhone = userIdValue ?: ""
)

fun InfoProvider.ApiInfoProvider.toApiInfoModel() = SdkApiInfo(
    apiKey = getApiKey(),
    apiEndpoints = apiEndpoints
)
