/*
 * Extends ThreadPoolExecutor so that every pooled task runs at Android background priority, and so
 * that a rejected execute is logged instead of thrown. beforeExecute lowers the worker's priority
 * before each task, and execute wraps the superclass call. With the default rejection handler the
 * exception is caught here and the task is dropped. A custom handler such as
 * RequeueRejectionHandler deals with the rejection itself.
 */
package editors.ads.threadpool;

import editors.ads.crypto.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 自定义一个优先级线程池
 */
public class PriorityThreadPoolExecutor
        extends ThreadPoolExecutor {

    private final ThreadLocal<Long> threadStartTime = new ThreadLocal();

    private final AtomicLong submittedCount = new AtomicLong(0);

    private final AtomicLong startedCount = new AtomicLong(0);

    /**
     * Uses the executor's default rejection handler.
     */
    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
            TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {

        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // Runs before every task, so pool work yields to the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    @Override
    public void execute(Runnable task) {
        try {
            super.execute(task);
        } catch (RejectedExecutionException ree) {
            Logger.logError("KThreadPoolExecutor", "execute: error in " + getThreadFactory().toString(), ree);
        }
    }

    /**
     * Rejections go to the given handler; execute still catches any RejectedExecutionException
     * that handler throws.
     */
    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
            TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {

        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
    }

    @Override
    protected void terminated() {
    }
}
