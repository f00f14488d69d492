/*
 * Records a named span with start and end times in epoch milliseconds; both default to the moment
 * of construction, so the duration is zero until one of them is changed.
 */
package app.callerid

data class Timestamp(private val state: String,
                     var startTime: Long = System.currentTimeMillis(),
                     var endTime: Long = System.currentTimeMillis()) {
    fun getDuration() = endTime - startTime

    override fun toString(): String =
            "Timestamp(state='$state', startTime=$startTime, endTime=$endTime, duration=${getDuration()})"
}
