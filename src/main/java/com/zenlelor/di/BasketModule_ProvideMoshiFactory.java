/*
 * Supplies a Moshi from BasketModule.INSTANCE; it has no dependencies, so create() always returns
 * the one holder instance.
 */
package com.zenlelor.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasketModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static BasketModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again and throws if it returns null.
   */
  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(BasketModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final BasketModule_ProvideMoshiFactory INSTANCE = new BasketModule_ProvideMoshiFactory();
  }
}
