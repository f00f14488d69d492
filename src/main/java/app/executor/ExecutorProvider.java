/*
 * Holds a process-wide executor factory that starts as a built-in default building fixed-size
 * thread pools. The default's createExecutor makes a one-thread pool with an unbounded queue,
 * whose idle thread exits after 60 seconds. The pool is returned wrapped so callers cannot
 * reconfigure it.
 */
package app.executor;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    /**
     * Declared volatile so that a read from any thread sees the latest factory assigned; it starts
     * as the default factory.
     */
    private static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        private DefaultExecutorFactory() {
        }

        @Override
        public ExecutorService createExecutor(ThreadFactory threadFactory, ThreadPriority priority) {
            return createPooledExecutor(1, threadFactory, priority);
        }

        public ExecutorService createPooledExecutor(int poolSize, ThreadFactory threadFactory, ThreadPriority priority) {
            // Core and maximum size are both poolSize and the queue is unbounded, so extra tasks
            // wait in the queue instead of starting new threads. With poolSize 1, tasks run one at
            // a time in submission order.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // idle core threads are released after 60 seconds
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to it and
            // change the pool size or timeout.
            return Executors.unconfigurableExecutorService(threadPoolExecutor);
        }
    }
}
