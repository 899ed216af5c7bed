/*
 * Bundles four executors, one each for disk work, network work, computation and the main thread,
 * so callers pick one by role through the accessors, which return the instances given to the
 * constructor. The constructor throws if any argument is null. MainThreadExecutor runs tasks on
 * the main thread and can serve as the main thread executor.
 */
package com.gardeno.android.app.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

// Global executor pools for the whole application.
public final class AppExecutors {

    public static final AppExecutors.Companion Companion = new Companion(null);
    public static final int THREAD_COUNT = 3;

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor computation;
    private final Executor mainThread;

    public AppExecutors(Executor diskIO,
                        Executor networkIO,
                        Executor computation,
                        Executor mainThread) {
        Intrinsics.checkParameterIsNotNull(diskIO, "diskIO");
        Intrinsics.checkParameterIsNotNull(networkIO, "networkIO");
        Intrinsics.checkParameterIsNotNull(computation, "computation");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.computation = computation;
        this.mainThread = mainThread;
    }


    public final Executor computation() {
        return this.computation;
    }

    public final Executor diskIO() {
        return this.diskIO;
    }

    public final Executor mainThread() {
        return this.mainThread;
    }

    public final Executor networkIO() {
        return this.networkIO;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class MainThreadExecutor implements Executor {

        /**
         * The handler is bound to the main looper, so posted tasks run on the UI thread one after
         * another in post order, and execute returns at once without waiting.
         */
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            Intrinsics.checkParameterIsNotNull(command, "command");
            this.mainThreadHandler.post(command);
        }
    }
}
