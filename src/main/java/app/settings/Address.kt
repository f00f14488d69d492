/*
 * Value holding the parts of a postal address. Equality and hashing cover all seven string fields,
 * so two addresses that differ only in addressType or formattedStreet are distinct.
 */
package app.settings

class Address(
  val street: String,
  val city: String,
  val state: String,
  val zip: String,
  val country: String,
  val formattedStreet: String,
  val addressType: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Address) return false

    if (street != other.street) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (zip != other.zip) return false
    if (country != other.country) return false
    if (formattedStreet != other.formattedStreet) return false
    if (addressType != other.addressType) return false

    return true
  }

  /**
   * Combines the field hashes in declaration order with multiplier 31, over the same fields equals
   * compares, so equal addresses hash alike.
   */
  override fun hashCode(): Int {
    var result = street.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + zip.hashCode()
    result = 31 * result + country.hashCode()
    result = 31 * result + formattedStreet.hashCode()
    result = 31 * result + addressType.hashCode()
    return result
  }

  override fun toString(): String {
    return "Address(street=$street, city=$city, state=$state, zip=$zip, country=$country, formattedStreet=$formattedStreet, addressType=$addressType)"
  }
}
