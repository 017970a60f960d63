/*
 * Eagerly created singleton that lazily builds one TaskExecutor with 10 core threads, 10 maximum
 * threads and a 5000 ms keep-alive. getThreadPool is synchronized, so concurrent first calls get
 * the same executor.
 */
package com.renrabex.sz.utils;

public class ThreadPoolManager {

    private static ThreadPoolManager instance = new ThreadPoolManager();

    private ThreadPoolManager() {

    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    private TaskExecutor threadPool;

    public synchronized TaskExecutor getThreadPool() {
        if (threadPool == null) {
            threadPool = new TaskExecutor(this, 10, 10, 5000);
        }
        return threadPool;
    }

}
