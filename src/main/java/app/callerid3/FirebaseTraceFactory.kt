/*
 * Creates each named PerfTrace by wrapping a new Firebase Performance trace in TraceWrapper.
 */
package app.callerid3

import com.google.firebase.perf.FirebasePerformance

class FirebaseTraceFactory(private val firebasePerformance: FirebasePerformance) : TraceFactory {
    override fun createTrace(name: String): PerfTrace {
        return TraceWrapper(firebasePerformance.newTrace(name))
    }
}
