package app.settings

/**
 * * Body of the call screener requests that act on a list of calls or recordings: their server ids.
 */
data class DeleteRequest(
    val ids: List<String>
)
