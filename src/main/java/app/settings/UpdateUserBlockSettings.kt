/*
 * Bundles blocking flags with number, prefix and allow lists; every field defaults to null, and
 * list entries may be null too.
 */
package app.settings

data class UpdateUserBlockSettings constructor(
    val fraud: Boolean? = null,
    val spam: Boolean? = null,
    val phoneNumbers: List<String?>? = null,
    val prefixes: List<String?>? = null,
    val prefixesAllowContacts: Boolean? = null,
    val allowNumbers: List<String?>? = null
)
