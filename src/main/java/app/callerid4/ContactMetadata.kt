/*
 * Stores optional per-contact metadata as a Realm object, built only through its no-argument
 * constructor.
 */
package app.callerid4

import io.realm.RealmObject

open class ContactMetadata(): RealmObject() {
    /**
     * Only timestamp is non-null, starting at 0; every other field starts as null.
     */
    var timestamp: Long = 0
    var nickname: String? = null
    var rank: Int? = null
    var blocked: Boolean? = null
    var photoUrl: String? = null
    var brand: String? = null
    var notes: String? = null
    var source: String? = null
    var region: String? = null
    var tags: String? = null
    var verified: Boolean? = null
    var spamType: String? = null
    var hidden: Boolean? = null

    companion object
}
