package app.inject

import android.content.Context
import com.google.firebase.FirebaseApp
import app.callerid3.FirebaseTraceFactory
import app.callerid3.NoOpTraceFactory
import app.callerid3.TraceFactory
import com.google.firebase.perf.FirebasePerformance

class AnalyticsProviderFactory(private val context: Context) {

    fun createTraceFactory(): TraceFactory{
        // A tracer backed by FirebasePerformance is used only when a Firebase app exists and
        // collection is enabled. Otherwise tracing is a no-op.
        val isFirebaseInitialized = FirebaseApp.getApps(context).isNotEmpty()
        return if (isFirebaseInitialized && FirebasePerformance.getInstance()
                .isPerformanceCollectionEnabled()
        ) {
            FirebaseTraceFactory(FirebasePerformance.getInstance())
        } else {
            NoOpTraceFactory()
        }
    }
}
