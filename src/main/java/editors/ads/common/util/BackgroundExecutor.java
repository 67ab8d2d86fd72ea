package editors.ads.common.util;

import editors.ads.threadpool.TaskExecutor;

/** TaskExecutor's pools under the name some callers use, also reachable through INSTANCE. */
public class BackgroundExecutor extends TaskExecutor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
}
