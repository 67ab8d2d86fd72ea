/*
 * One shared single-thread Executor: tasks given to getExecutor run one at a time, in order.
 */
package com.tordania.pdfview.document.clouddocument.signin;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static Executor getExecutor() {
        return executor;
    }
}
