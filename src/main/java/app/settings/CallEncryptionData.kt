/*
 * Pairs an iv with an encrypted secret, both stored as strings.
 */
package app.settings

class CallEncryptionData(val iv: String, val encryptedSecret: String) {
  /**
   * Two instances are equal only when both the iv and the encrypted secret match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CallEncryptionData) return false

    if (iv != other.iv) return false
    if (encryptedSecret != other.encryptedSecret) return false

    return true
  }

  override fun hashCode(): Int {
    var result = iv.hashCode()
    result = 31 * result + encryptedSecret.hashCode()
    return result
  }

  override fun toString(): String {
    return "CallEncryptionDataV1(iv=$iv, encryptedSecret=$encryptedSecret)"
  }
}
