/*
 * Creates a NoOpInitializer with its no-argument constructor. With no inputs, one lazily built
 * factory is shared.
 */
package com.zenlelor.di;

import dagger.internal.Factory;

public final class NoOpInitializer_Factory implements Factory<NoOpInitializer> {
  @Override
  public NoOpInitializer get() {
    return newInstance();
  }

  public static NoOpInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Always returns a new NoOpInitializer; the factory itself keeps none.
   */
  public static NoOpInitializer newInstance() {
    return new NoOpInitializer();
  }

  private static final class InstanceHolder {
    private static final NoOpInitializer_Factory INSTANCE = new NoOpInitializer_Factory();
  }
}
