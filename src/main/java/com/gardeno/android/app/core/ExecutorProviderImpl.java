/*
 * Hands out executors for network, main-thread, computation and disk work. Computation and disk
 * executors are created on first request and cached in fields. Their getters are synchronized, so
 * concurrent first calls still get the same instance. ui() returns a new main-thread executor on
 * every call.
 */
package com.gardeno.android.app.core;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.util.ExecutorProvider;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Each networkIO() call creates a new pool; computation() and diskIO() are made once and shared.
 */
public final class ExecutorProviderImpl implements ExecutorProvider {
    private Executor computation;
    private Executor diskIO;

    public ExecutorService networkIO() {
        ThreadFactory threadFactory = NetworkThreadFactory.INSTANCE;
        // The pool grows from zero to at most five threads, and threads idle for 60 seconds end.
        // The SynchronousQueue holds no tasks, so a task arriving while all five threads are busy
        // is rejected by the default policy with RejectedExecutionException.
        return (ExecutorService)(new ThreadPoolExecutor(0, 5, 60L, TimeUnit.SECONDS, (BlockingQueue)(new SynchronousQueue()), threadFactory));
    }

    public Executor ui() {
        return new MainThreadExecutor();
    }

    public synchronized Executor computation() {
      if (computation != null) return computation;
      // A one-thread fixed pool, so computation tasks run one at a time in submission order.
      ExecutorService service = Executors.newFixedThreadPool(1);
      Intrinsics.checkExpressionValueIsNotNull(service, "Executors.newFixedThreadPool(1)");
      Executor executor = (Executor)service;
      return computation = executor;
   }

    public synchronized Executor diskIO() {
      if (diskIO != null) return diskIO;
      ExecutorService service = Executors.newSingleThreadExecutor();
      Intrinsics.checkExpressionValueIsNotNull(service, "Executors.newSingleThreadExecutor()");
      Executor executor = (Executor)service;
      return diskIO = executor;
   }
}
