/*
 * Declares four non-null executors named for disk IO, UI, computation and network IO; only
 * networkIO returns an ExecutorService.
 */
package com.gardeno.util;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public interface AppExecutors {
    @NotNull
    Executor diskIO();

    @NotNull
    Executor ui();

    @NotNull
    Executor computation();

    @NotNull
    ExecutorService networkIO();
}
