/*
 * create() returns one shared stateless factory. get() and newExecutorProviderImpl() each
 * construct a new provider, so executors cached in one instance are not seen by another.
 */
package com.gardeno.android.app.core;

import dagger.internal.Factory;

public final class ExecutorProviderImpl_Factory implements Factory<ExecutorProviderImpl> {
  private static final ExecutorProviderImpl_Factory INSTANCE = new ExecutorProviderImpl_Factory();

  @Override
  public ExecutorProviderImpl get() {
    return new ExecutorProviderImpl();
  }

  public static ExecutorProviderImpl_Factory create() {
    return INSTANCE;
  }

  public static ExecutorProviderImpl newExecutorProviderImpl() {
    return new ExecutorProviderImpl();
  }
}
