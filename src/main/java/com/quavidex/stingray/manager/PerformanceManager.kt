package com.quavidex.stingray.manager

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Times app start (splash to remote config) and call-log loading with performance traces. A stop
 * without a running trace does nothing.
 */
class PerformanceManager {

    private var startTrace: Trace? = null
    private var fullCallLogsTrace: Trace? = null
    private var moreCallLogsTrace: Trace? = null

    fun startTrace() {
        startTrace = start("app_start")
    }

    fun stopTrace() {
        startTrace?.stop()
        startTrace = null
    }

    fun startFullCallLogsTrace() {
        fullCallLogsTrace = start("call_logs_full")
    }

    fun stopFullCallLogsTrace() {
        fullCallLogsTrace?.stop()
        fullCallLogsTrace = null
    }

    fun startMoreCallLogsTrace() {
        moreCallLogsTrace = start("call_logs_more")
    }

    fun stopMoreCallLogsTrace() {
        moreCallLogsTrace?.stop()
        moreCallLogsTrace = null
    }

    private fun start(name: String): Trace {
        return FirebasePerformance.getInstance().newTrace(name).apply { start() }
    }
}
