/*
 * Wraps a caller-ID source in an object that can only be made through its nested builder. Gson
 * serializes the private field under the key callerIdSource.
 */
package app.priredor

import com.quavidex.api.data.model.CallerIdSource
import com.google.gson.annotations.SerializedName

class PrireDor private constructor(
    @field:SerializedName("callerIdSource")
    private val callerIdSource: CallerIdSource
) {
    override fun toString() = "PrireDor(callerIdSource=$callerIdSource)"

    /**
     * The default is CallerIdSource.UNKNOWN, so build() called without withCallerIdSource still
     * gives a set source.
     */
    data class PrireDorBuilder(
        var callerIdSource: CallerIdSource = CallerIdSource.UNKNOWN
    ) {
        fun withCallerIdSource(callerIdSource: CallerIdSource) = apply { this.callerIdSource = callerIdSource }
        fun build() = PrireDor(
            callerIdSource = callerIdSource
        )
    }
}
