/*
 * One shared thread factory for the network pool. It names each thread "OkHttp Dispatcher" and
 * makes it non-daemon, so live threads keep the process running until the pool's idle timeout ends
 * them.
 */
package com.gardeno.android.app.core;

import java.util.concurrent.ThreadFactory;

final class NetworkThreadFactory implements ThreadFactory {
    public static final NetworkThreadFactory INSTANCE;

    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "OkHttp Dispatcher");
        thread.setDaemon(false);
        return thread;
    }

    NetworkThreadFactory() {
    }

    static {
        NetworkThreadFactory instance = new NetworkThreadFactory();
        INSTANCE = instance;
    }
}
