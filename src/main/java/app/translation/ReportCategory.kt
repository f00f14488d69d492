/*
 * Report category with id, language tag, name and spam type.
 */
package app.translation

data class ReportCategory(
    val categoryId: Int,
    val languageTag: String,
    val name: String,
    val spamType: String,
)
