/*
 * Wraps a ThreadPoolExecutor that is created on the first execute call from the sizes given at
 * construction, with keepAliveTime read as milliseconds. ThreadPoolManager hands out one shared
 * instance.
 */
package com.renrabex.sz.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveTime;
    private ThreadPoolExecutor executor;
    final ThreadPoolManager owner;

    public TaskExecutor(ThreadPoolManager threadPoolManager,
                        int corePoolSize, int maxPoolSize, long keepAliveTime) {
        this.owner = threadPoolManager;
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    /**
     * With the 10 core and 10 maximum threads that ThreadPoolManager passes, 10 tasks run and the
     * next 10 wait in the bounded queue. A 21st task while all are busy is rejected with
     * RejectedExecutionException under the default policy.
     */
    public synchronized void execute(Runnable r) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(
                    corePoolSize,
                    maxPoolSize,
                    keepAliveTime,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(10));
        }
        executor.execute(r);
    }
}
