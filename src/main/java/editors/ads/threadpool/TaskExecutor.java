/*
 * Hands out shared IO and compute pools, created lazily with double-checked locking on volatile
 * fields, and builds fresh image pools on demand. Every pool is a PriorityThreadPoolExecutor whose
 * threads come from NamedThreadFactory, with sizes derived from the CPU count. The submit and
 * execute helpers route work to the matching shared pool, creating it on first use. shutdownAll
 * stops whichever pools exist with shutdownNow, which interrupts running tasks and discards queued
 * ones.
 */
package editors.ads.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 这里用多个不同功能的线程池来执行。
 */
public class TaskExecutor {
    //io等待池
    private volatile static ThreadPoolExecutor ioPool;
    //计算池
    private volatile static ThreadPoolExecutor computePool;
    //图片加载有关
    private volatile static ThreadPoolExecutor imagePool;
    //CPU核数
    private final static int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Stays between 2 and 4: 8 CPUs gives max(2, min(7, 4)) = 4, and 2 CPUs gives max(2, 1) = 2.
     */
    private final static int imageBaseSize = Math.max(2, Math.min(cpuCount - 1, 4));
    private final static int ioCoreSize = cpuCount + 1;
    /**
     * Core and max are equal for IO and compute, so these pools never grow past core; once every
     * thread is busy and the queue is full, execute logs and drops the task.
     */
    private final static int ioMaxSize = cpuCount + 1;
    private final static int computeCoreSize = cpuCount;
    private final static int computeMaxSize = cpuCount;
    private final static int imageCoreSize = imageBaseSize;
    /**
     * Image pools add up to two threads above core, and only when their 32-slot queue is full.
     */
    private final static int imageMaxSize = imageBaseSize + 2;

    /**
     * 创建一个自定义的ThreadFactory来设置线程名称和优先级
     */
    private static ThreadFactory createThreadFactory(String name) {
        return new NamedThreadFactory(name);
    }

    public static ExecutorService getIoPool() {
        // The outer check skips the lock once the pool exists; the inner check stops two threads
        // that both saw null from building two pools.
        if (ioPool == null) {
            synchronized (TaskExecutor.class) {
                if (ioPool == null) {
                    ioPool = createIoPool();
                }
            }
        }
        return ioPool;
    }

    public static ThreadPoolExecutor createComputePool() {
        BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue(128);
        ThreadFactory threadFactory = createThreadFactory("ComputePool");
        ThreadPoolExecutor pool = new PriorityThreadPoolExecutor(computeCoreSize, computeMaxSize,
                60, TimeUnit.MILLISECONDS, poolWorkQueue, threadFactory);
        // With the 60 ms keep-alive, even core threads exit after 60 ms idle, so an idle pool
        // holds no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ThreadPoolExecutor createIoPool() {
        BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue(2048);
        ThreadFactory threadFactory = createThreadFactory("IOPool");
        ThreadPoolExecutor pool = new PriorityThreadPoolExecutor(ioCoreSize, ioMaxSize,
                60, TimeUnit.MILLISECONDS, poolWorkQueue, threadFactory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private static ExecutorService getComputePool() {
        if (computePool == null) {
            synchronized (TaskExecutor.class) {
                if (computePool == null) {
                    computePool = createComputePool();
                }
            }
        }
        return computePool;
    }

    /**
     * fifo为true时使用先进先出的队列，否则使用先进后出的队列
     */
    public static ThreadPoolExecutor createImagePool(boolean fifo) {
        // Both queue types take from the front and evict the oldest task on rejection; new tasks
        // join the back (FIFO) or the front (LIFO).
        BlockingQueue<Runnable> poolWorkQueue = fifo ? new LinkedBlockingDeque(32) : new LifoLinkedBlockingDeque(32);

        ThreadFactory threadFactory = createThreadFactory("ImagePool");

        // Each call builds a new pool without storing it; core threads never time out, and
        // RequeueRejectionHandler replaces the oldest queued task when the pool is full.
        ThreadPoolExecutor pool = new PriorityThreadPoolExecutor(imageCoreSize, imageMaxSize,
                60, TimeUnit.MILLISECONDS, poolWorkQueue, threadFactory, new RequeueRejectionHandler());
        return pool;
    }

    //IO操作
    public static Future submitIo(Runnable task) {
        return getIoPool().submit(task);
    }

    public static void executeIo(Runnable task) {
        getIoPool().execute(task);
    }

    //计算操作
    public static Future submitCompute(Callable task) {
        return getComputePool().submit(task);
    }

    public static Future submitIo(Callable task) {
        return getIoPool().submit(task);
    }

    public static void shutdownAll() {
        if (ioPool != null && !ioPool.isShutdown()) {
            ioPool.shutdownNow();
        }
        if (computePool != null && !computePool.isShutdown()) {
            computePool.shutdownNow();
        }
        if (imagePool != null && !imagePool.isShutdown()) {
            imagePool.shutdownNow();
        }
        // a later task gets fresh pools rather than a shut-down one
        ioPool = computePool = imagePool = null;
    }

    public static Future submitCompute(Runnable task) {
        return getComputePool().submit(task);
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter;
        private final ThreadGroup group;
        private final String namePrefix;

        NamedThreadFactory(String namePrefix) {
            threadCounter = new AtomicInteger(1);
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = namePrefix;
        }

        public Thread newThread(Runnable r) {
            // Names read like IOPool-thread-1; the final argument 0 asks for the default stack
            // size.
            Thread t = new Thread(group, r, namePrefix + "-thread-" + threadCounter.getAndIncrement(), 0);
            // New threads inherit daemon state and priority from the creating thread, so both are
            // reset here; beforeExecute later lowers the priority for each task.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }

        public String toString() {
            // This string appears in PriorityThreadPoolExecutor's rejection log.
            return "KSThreadFactory#" + namePrefix;
        }
    }
}
