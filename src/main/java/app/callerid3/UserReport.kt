/*
 * Value type for displayed and reported names, comment, language tag and override flag.
 */
package app.callerid3

data class UserReport(
    val displayedName: String?,
    val reportedName: String?,
    val userComment: String?,
    val languageTag: String?,
    val localOverride: Boolean
)
