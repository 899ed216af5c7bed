package com.gardeno.util;

/**
 * The executors an implementation provides; bound in the graph as {@link AppExecutors}.
 */
public interface ExecutorProvider extends AppExecutors {
}
