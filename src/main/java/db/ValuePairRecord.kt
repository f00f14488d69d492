package db

/**
 * A row of translated_strings: a text key and its translation.
 */
data class ValuePairRecord(
    var key: String = "",
    var translation: String? = null,
    var id: Long = 0
)
