package app.priredor

import com.quavidex.api.data.model.CallerIdSource
import f9.c_2

/**
 * Only the Builder creates instances; a source that is never set falls back to
 * CallerIdSource.UNKNOWN.
 */
class PrireDor private constructor(
    @field:c_2("callerIdSource")
    private val callerIdSource: CallerIdSource
) {
    override fun toString() = "PrireDor(callerIdSource=$callerIdSource)"

    data class Builder(
        var callerIdSource: CallerIdSource = CallerIdSource.UNKNOWN
    ) {
        fun withCallerIdSource(callerIdSource: CallerIdSource) = apply { this.callerIdSource = callerIdSource }
        fun build() = PrireDor(
            callerIdSource = callerIdSource
        )
    }
}
