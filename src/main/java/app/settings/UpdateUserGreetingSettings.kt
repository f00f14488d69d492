/*
 * Holds one nullable enabled flag that defaults to false, not null.
 */
package app.settings

data class UpdateUserGreetingSettings (
    val enabled: Boolean? = false
)
