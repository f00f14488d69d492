/*
 * Groups a formatted phone number with a reported name, comment, category and profile tag.
 */
package app.translation

data class LocalOverrideId(
    val formattedPhoneNumber: String,
    val reportedName: String,
    val userComment: String,
    val categoryName: String,
    val reputationCategoryId: Int,
    val profileTag: String
) {
    /**
     * Only reportedName and userComment are quoted; other values appear unquoted.
     */
    override fun toString(): String =
        "LocalOverrideId(formattedPhoneNumber=$formattedPhoneNumber, reportedName='$reportedName', " +
            "userComment='$userComment', categoryName=$categoryName, " +
            "reputationCategoryId=$reputationCategoryId, profileTag=$profileTag)"
}
