package db

import com.quavidex.client.model.CallDisposition

/**
 * A row of postevent_data: the last call event kept for a number.
 */
data class CallEventRecord(
    var type: String = "",
    var direction: String = "",
    var phoneNumber: String = "",
    var countryHint: String = "",
    var duration: Int = 0,
    var termination: String = "",
    var callDisposition: CallDisposition = CallDisposition(),
    var isContact: Boolean = false,
    var timeStamp: Long = 0,
    var profileTag: String = "",
    var verificationStatus: String = "",
    var id: Long = 0
)
