package com.gardeno.android.app.core;

import java.util.concurrent.ThreadFactory;

/**
 * Stateless, so one shared INSTANCE serves every pool.
 */
final class ExecutorProviderImpl$networkIO$1 implements ThreadFactory {
    public static final ExecutorProviderImpl$networkIO$1 INSTANCE;

    /**
     * Every thread gets the same name. Threads are non-daemon.
     */
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "OkHttp Dispatcher");
        thread.setDaemon(false);
        return thread;
    }

    ExecutorProviderImpl$networkIO$1() {
    }

    static {
        ExecutorProviderImpl$networkIO$1 instance = new ExecutorProviderImpl$networkIO$1();
        INSTANCE = instance;
    }
}
