/*
 * Loads the products config and returns its first product.
 */
package com.quavidex.client.callerid.ui.utils

import android.content.Context
import app.billing.Product
import config.ProductsConfigLoader
import com.google.gson.Gson
import com.quavidex.client.support.io.hiyaservice.HiyaServicesJsonMissingException
import com.quavidex.client.support.io.hiyaservice.InvalidHiyaServicesJsonException

/**
 * A config that fails to load throws HiyaServicesJsonMissingException, and one with no products
 * throws InvalidHiyaServicesJsonException, so callers get either a product or an exception.
 */
internal fun Context.loadProduct(): Product {
    val productsConfig = ProductsConfigLoader(this).load(Gson())

    if (productsConfig == null) {
        throw HiyaServicesJsonMissingException()
    } else if (productsConfig.products.isEmpty()) {
        throw InvalidHiyaServicesJsonException()
    }

    return productsConfig.products.first()
}
