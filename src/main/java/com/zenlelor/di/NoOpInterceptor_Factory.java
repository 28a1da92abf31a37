/*
 * Creates a NoOpInterceptor through its no-argument constructor; create() returns one shared
 * factory that is built lazily.
 */
package com.zenlelor.di;

import dagger.internal.Factory;

public final class NoOpInterceptor_Factory implements Factory<NoOpInterceptor> {
  @Override
  public NoOpInterceptor get() {
    return newInstance();
  }

  public static NoOpInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOpInterceptor newInstance() {
    // Each call returns a fresh interceptor; no instance is reused here.
    return new NoOpInterceptor();
  }

  private static final class InstanceHolder {
    private static final NoOpInterceptor_Factory INSTANCE = new NoOpInterceptor_Factory();
  }
}
