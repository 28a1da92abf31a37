/*
 * Supplies the version-name String from AppModule.INSTANCE; it has no inputs, so one shared
 * factory object is enough.
 */
package com.zenlelor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVersionNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideVersionName();
  }

  public static AppModule_ProvideVersionNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideVersionName() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVersionName());
  }

  /**
   * The JVM builds INSTANCE only when create() first touches this holder, which gives lazy
   * creation without locks.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideVersionNameFactory INSTANCE = new AppModule_ProvideVersionNameFactory();
  }
}
