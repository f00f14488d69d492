/*
 * Holds one stored request row; toString prints only type and body, leaving out id and retryCount.
 */
package app.di.sources

import com.quavidex.client.repost.data.StoredRequestType

data class StoredRequest constructor(
    val id: Int = 0,
    val type: StoredRequestType,
    val body: String,
    val retryCount: Int = 0
) {
    override fun toString(): String {
        return "type: $type, body: $body"
    }

}
