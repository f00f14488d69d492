/*
 * Holds the user's language tag and phone number as stored by ClientInfoStore.
 */
package app.sdkconfig

data class UserInfo(
        val userLanguageTag: String,
        val userPhone: String
)
