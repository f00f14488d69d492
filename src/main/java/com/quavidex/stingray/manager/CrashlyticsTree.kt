/*
 * A Timber tree that buffers messages by priority while the app is the default dialer, and
 * forwards error-level and higher logs to Crashlytics. Each forwarded entry is written to the
 * Crashlytics log and then recorded as a non-fatal exception. Recording is skipped when a filter
 * registered through addThrowableFilter for the throwable's exact class returns false.
 * reportDeviceInfo sets the user id and a locale key, separately from logging.
 */
package com.quavidex.stingray.manager

import android.content.Context
import android.util.Log
import kotlin.jvm.functions.Function1 as BooleanCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quavidex.marlin.exception.HiyaGenericException
import com.quavidex.stingray.util.ActivityUtils
import java.util.Locale
import timber.log.Timber as Logger
import app.logging.LogLevel

open class CrashlyticsTree constructor(private val context: Context,
                                  private val deviceManager: InstanceIdStore) :
        Logger.Tree(), LogLevel {

    companion object {
        /**
         * Shared by all instances and keyed by the Log priority constant, and writes synchronize
         * on the map itself.
         */
        val logBuffers = HashMap<Int, ArrayList<String>>()
    }

    /**
     * Keyed by fully qualified class name, so a filter matches only that exact class and not its
     * subclasses.
     */
    private val throwableFilters = HashMap<String, BooleanCallback<Throwable, Boolean>>()

    override fun level(): Int {
        return Log.ERROR
    }

    override fun log(
            priority: Int,
            tag: String?,
            message: String,
            throwable: Throwable?
    ) {
        if (ActivityUtils.isDefaultDialer(context)) {
            synchronized(logBuffers) {
                if (logBuffers[priority] == null) {
                    logBuffers[priority] = arrayListOf()
                }
                logBuffers[priority]!!.add(message)
            }
        }

        // Verbose, debug, info and warning logs are not sent to Crashlytics.
        if (priority == Log.VERBOSE ||
                priority == Log.DEBUG ||
                priority == Log.INFO ||
                priority == Log.WARN
        ) {
            return
        }

        // A filter returning false suppresses both the Crashlytics log line and the recorded
        // exception.
        if (throwable != null && throwableFilters.containsKey(throwable.javaClass.name)) {
            val filter = throwableFilters[throwable.javaClass.name]!!
            if (!filter.invoke(throwable)) {
                return
            }
        }

        // Add the tag, throwable and message to the Crashlytics log.
        if (message.isNotEmpty() || throwable != null) {
            // Example: a null tag, message "boom" and no throwable give "E/NO_TAG: Throwable(null)
            // Message(boom)".
            FirebaseCrashlytics.getInstance().log(
                    "E/${tag ?: "NO_TAG"}: " +
                            "Throwable($throwable) Message($message)"
            )
        }

        // Report the throwable, or a generic exception when there is only a message (logged above), as a non-fatal.
        FirebaseCrashlytics.getInstance().recordException(throwable ?: HiyaGenericException())
    }

    fun <T : Throwable> addThrowableFilter(
            throwableClass: Class<T>,
            filter: BooleanCallback<Throwable, Boolean>
    ) {
        // A later filter for the same class replaces the earlier one.
        throwableFilters[throwableClass.name] = filter
    }

    fun reportDeviceInfo() {
        FirebaseCrashlytics.getInstance().setUserId(deviceManager.getInstanceId())
        FirebaseCrashlytics.getInstance().setCustomKey("locale", Locale.getDefault().toLanguageTag())
    }
}
