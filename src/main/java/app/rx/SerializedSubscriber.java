/*
 * Wraps a Subscriber so that signals arriving from several threads reach it one at a time. A
 * thread that finds no emission in progress sets emitting, delivers its signal directly, then
 * replays signals that other threads queued in the meantime. A thread that finds emitting set
 * appends its signal to the shared queue under the object's lock and returns. The done flag stops
 * further signals after termination, and request and cancel are forwarded to the upstream
 * Subscription, which onSubscribe must set first.
 */
package app.rx;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedSubscriber<T>
        implements FlowableSubscriber<T>, Subscription {
    final Subscriber<? super T> downstream;

    final boolean delayError;

    Subscription upstream;

    boolean emitting;

    AppendOnlyLinkedArrayList<Object> queue;

    volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> actual) {
        this(actual, false);
    }

    public SerializedSubscriber(Subscriber<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    /**
     * Takes the whole queue under the lock and replays it outside the lock, so new signals can be
     * queued during replay. It clears emitting and returns once a check finds no queue, and it
     * stops early when accept reports a terminal signal.
     */
    void drainQueue() {
        AppendOnlyLinkedArrayList<Object> q;

        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.accept(downstream)) {
                break;
            }
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void onComplete() {
        // This is an unlocked fast path; the check is repeated under the lock because another
        // thread may terminate in between.
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is emitting, so the completion is queued for that thread to deliver
            // after the items already queued.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        // When done is already set, the error goes to RxJavaPlugins.onError instead of downstream.
        if (done) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        boolean report;
        synchronized (this) {
            if (done) {
                report = true;
            } else {
                // Another thread is emitting, so done is set at once to drop later signals, and
                // the error is queued for drainQueue.
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    Object error = NotificationLite.error(throwable);
                    // With delayError the error waits behind the queued items; otherwise setFirst
                    // puts it at the front, so drainQueue reaches it first.
                    if (delayError) {
                        q.add(error);
                    } else {
                        q.setFirst(error);
                    }
                    return;
                }

                done = true;
                emitting = true;
                report = false;
            }
        }

        // An error arriving after termination goes to RxJavaPlugins.onError, never downstream.
        if (report) {
            RxJavaPlugins.onError(throwable);
        } else {
            downstream.onError(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item breaks the stream rules, so upstream is cancelled and a NullPointerException
        // is raised through onError instead.
        if (t == null) {
            upstream.cancel();

            onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // Delivers outside the lock, then drainQueue hands over any items that other threads
        // queued during this call.
        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate accepts only the first non-null subscription and cancels any later one.
        // Downstream receives this wrapper, so its request and cancel calls pass through here.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
