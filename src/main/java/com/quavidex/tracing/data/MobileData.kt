package com.quavidex.tracing.data

/**
 * The mobile-data state recorded on a trace: off, an unknown generation, or 3G, LTE or 5G.
 */
enum class MobileData {
    OFF,
    UNKNOWN,
    DATA_3G,
    DATA_LTE,
    DATA_5G
}
