package config

import android.content.Context
import app.billing.ProductsConfig
import com.google.gson.Gson

/**
 * Reads the products the app is set up with from its bundled res/raw/products_config.json.
 */
class ProductsConfigLoader(private val context: Context) {

    /**
     * Null when the app bundles no products file.
     */
    fun load(gson: Gson): ProductsConfig? {
        val id = context.resources.getIdentifier("products_config", "raw", context.packageName)
        if (id == 0) {
            return null
        }
        return context.resources.openRawResource(id).bufferedReader().use {
            gson.fromJson(it, ProductsConfig::class.java)
        }
    }
}
