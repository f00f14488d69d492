package app.executor;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the executors background work runs on.
 */
public interface ExecutorFactory {
    ExecutorService createExecutor(ThreadFactory threadFactory, ThreadPriority priority);
}
