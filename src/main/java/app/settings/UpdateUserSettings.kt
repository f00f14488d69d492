/*
 * Nests optional blocking and greeting updates; both default to null when omitted.
 */
package app.settings

data class UpdateUserSettings(
    val blocking: UpdateUserBlockSettings? = null,
    val customGreeting: UpdateUserGreetingSettings? = null
)
