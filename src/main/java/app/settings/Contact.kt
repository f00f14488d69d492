/*
 * Identifies a contact by id and name only. The nickname, labels, addresses and photoUri can be
 * changed freely without affecting equals, hashCode or toString.
 */
package app.settings

class Contact (
  val id: Long,
  val name: String
) {
  /**
   * Nickname defaults to an empty string, while photoUri defaults to null.
   */
  var nickname: String = ""
  var labels: MutableMap<String, Int?> = mutableMapOf()
  var addresses: MutableList<Address> = mutableListOf()
  var photoUri: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Contact) return false

    if (id != other.id) return false
    if (name != other.name) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    return result
  }

  override fun toString(): String {
    return "Contact(id=$id, name=$name)"
  }
}
