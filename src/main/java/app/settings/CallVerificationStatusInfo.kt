/*
 * Records a phone number's verification status at a given time. Equality needs all three fields to
 * match, so the same number and status at two times are distinct entries.
 */
package app.settings

import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.VerificationStatus

class CallVerificationStatusInfo(
  val phone: PhoneNumber,
  val timestamp: Long,
  val verificationStatus: VerificationStatus
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CallVerificationStatusInfo) return false

    if (phone != other.phone) return false
    if (timestamp != other.timestamp) return false
    if (verificationStatus != other.verificationStatus) return false

    return true
  }

  /**
   * Mixes the same three fields that equals compares, so equal entries hash alike.
   */
  override fun hashCode(): Int {
    var result = phone.hashCode()
    result = 31 * result + timestamp.hashCode()
    result = 31 * result + verificationStatus.hashCode()
    return result
  }

  override fun toString(): String {
    return "CallVerificationStatusInfo(phone=$phone, timestamp=$timestamp, verificationStatus=$verificationStatus)"
  }
}
