/*
 * Holds a contact's name and photo string, plus address and label collections. Equality, hashing
 * and the string form use only name and photo, so two instances with different addresses compare
 * equal.
 */
package app.model.calllog

import com.quavidex.stingray.model.AddressComponent

class ContactDto(val name: String, val photo: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactDto) return false

        if (name != other.name) return false
        if (photo != other.photo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + photo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactDTO(name=$name, photo=$photo)"
    }

    var addresses: List<AddressComponent> = mutableListOf()
    /**
     * Only this class can replace the map reference, but any caller can change its entries.
     */
    var labels: MutableMap<String, Int?> = mutableMapOf()
        private set
}
