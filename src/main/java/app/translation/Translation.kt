/*
 * Pairs a translation key with its translated text, and toString labels the text as
 * translatedText.
 */
package app.translation

data class Translation(
    val key: String,
    val translation: String
) {
    override fun toString(): String {
        return "key: $key translatedText: $translation"
    }
}
