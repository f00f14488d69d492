/*
 * Supplies the component-wide AnalyticsLoggerFactory. It picks a Firebase Performance backed
 * manager when FirebaseApp.initializeApp returns an app for the held context, and a no-op factory
 * otherwise.
 */
package app.di2

import android.content.Context
import app.analytics2.AnalyticsLoggerFactory
import app.analytics2.NoOpAnalyticsLoggerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.quavidex.client.callerid.ui.performance.FirebasePerformanceAnalyticsManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule(private val context: Context) {

    @Singleton
    @Provides
    fun provideAnalyticsManager(): AnalyticsLoggerFactory {
        // Without an initialized Firebase app, performance tracking is disabled
        return if (FirebaseApp.initializeApp(context) == null) {
            // Being @Singleton, this choice is made once per component and is not revisited later.
            NoOpAnalyticsLoggerFactory()
        } else {
            FirebasePerformanceAnalyticsManager(FirebasePerformance.getInstance())
        }
    }
}
