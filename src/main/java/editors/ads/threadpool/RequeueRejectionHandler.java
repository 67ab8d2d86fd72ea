/*
 * On rejection, removes the queue's head (for LifoLinkedBlockingDeque, its oldest task) and
 * resubmits the new task, logging both; after shutdown the task is dropped silently.
 */
package editors.ads.threadpool;

import editors.ads.crypto.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RequeueRejectionHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        if (!executor.isShutdown()) {
            Runnable oldTask = executor.getQueue().remove();
            executor.execute(task);
            Logger.logError("KImageLoaderRejectedHandler", "rejectedExecution: addTask = " + task + " , removedTask = " + oldTask);
        }
    }
}
