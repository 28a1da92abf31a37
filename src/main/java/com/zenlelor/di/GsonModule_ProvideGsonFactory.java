/*
 * Dagger's factory for GsonModule.provideGson, in the form Dagger writes for a module compiled with
 * it: the component calls create with its providers, and get hands their values to
 * GsonModule.INSTANCE.
 */
package com.zenlelor.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static GsonModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(GsonModule.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final GsonModule_ProvideGsonFactory INSTANCE = new GsonModule_ProvideGsonFactory();
  }
}
