/*
 * Keeps four client settings as JSON strings in the private "client_info_provider" shared
 * preferences, one key each. Each setter serializes its value through saveJson. Each getter reads
 * the matching key and parses it again with Gson, so nothing is cached and every read costs a
 * parse.
 */
package app.sdkconfig

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class ClientInfoStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("client_info_provider", Context.MODE_PRIVATE)

    private val gson = Gson()

    /**
     * Returns whatever JSON setApiInfo last stored under this key, parsed back into the same type.
     */
    fun getApiInfo(): SdkApiInfo {
        return gson.fromJson(
                preferences.getString(KEY_API_INFO, null),
                SdkApiInfo::class.java
        )
    }

    fun getIdInfo(): IdInfo {
        return gson.fromJson(
                preferences.getString(KEY_ID_INFO, null),
                IdInfo::class.java
        )
    }

    fun getProductInfo(): ProductInfo {
        return gson.fromJson(
                preferences.getString(KEY_PRODUCT_INFO, null),
                ProductInfo::class.java
        )
    }

    fun getUserInfo(): UserInfo {
        return gson.fromJson(
                preferences.getString(KEY_USER_INFO, null),
                UserInfo::class.java
        )
    }

    fun setApiInfo(value: SdkApiInfo) {
        saveJson(KEY_API_INFO, value)
    }

    fun setIdInfo(value: IdInfo) {
        saveJson(KEY_ID_INFO, value)
    }

    fun setProductInfo(value: ProductInfo) {
        saveJson(KEY_PRODUCT_INFO, value)
    }

    fun setUserInfo(value: UserInfo) {
        saveJson(KEY_USER_INFO, value)
    }

    private fun <T> saveJson(key: String, value: T) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after the setter sees the new value.
        preferences.edit()
                .putString(key, gson.toJson(value))
                .apply()
    }

    companion object {
        private const val KEY_API_INFO = "api_info_provider_key"
        private const val KEY_ID_INFO = "id_provider_key"
        private const val KEY_PRODUCT_INFO = "product_info_provider_key"
        private const val KEY_USER_INFO = "user_info_provider_key"
    }

}
