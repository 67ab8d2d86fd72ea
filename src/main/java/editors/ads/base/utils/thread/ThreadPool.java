package editors.ads.base.utils.thread;

import editors.ads.threadpool.TaskExecutor;

/** TaskExecutor's pools under the name some callers use. */
public class ThreadPool extends TaskExecutor {
}
