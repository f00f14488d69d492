/*
 * Holds the device and installation identifiers that ClientInfoStore keeps as one JSON entry.
 */
package app.sdkconfig

data class IdInfo(
        val androidId: String,
        val installationId: String,
        val advertisingId: String,
        val installationUserId: String
)
