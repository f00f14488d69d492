package com.quavidex.stingray.util

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * A retryWhen handler: after a failure, tries again after delayMillis, at most maxRetries times;
 * the failure after the last retry is passed on. E.g. SampleUtils(4, 1000L) waits for a call-log
 * row that the system writes a moment after the call ends.
 */
class SampleUtils @JvmOverloads constructor(
    private val maxRetries: Int,
    private val delayMillis: Long,
    private val scheduler: Scheduler = Schedulers.computation()
) : Function<Flowable<Throwable>, Publisher<Any>> {

    override fun apply(errors: Flowable<Throwable>): Publisher<Any> {
        var retries = 0
        return errors.flatMap { error ->
            if (++retries <= maxRetries) {
                Flowable.timer(delayMillis, TimeUnit.MILLISECONDS, scheduler).map<Any> { it }
            } else {
                Flowable.error(error)
            }
        }
    }
}
