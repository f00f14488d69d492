package db

/**
 * A row of postevent_data: the last call event kept for a number.
 */
data class CallEventRecord(
    var type: String = "",
    var direction: String = "",
    var phoneNumber: String = "",
    var countryHint: String = "",
    var duration: Long = 0,
    var termination: String = "",
    var callDisposition: String = "",
    var isContact: Boolean = false,
    var timestamp: Long = 0,
    var profileTag: String = "",
    var verificationStatus: String = "",
    var id: Long = 0
)
