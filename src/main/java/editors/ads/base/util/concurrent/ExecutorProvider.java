package editors.ads.base.util.concurrent;

import editors.ads.threadpool.TaskExecutor;

/** TaskExecutor's pools under the name some callers use. */
public class ExecutorProvider extends TaskExecutor {
}
