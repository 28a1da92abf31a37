/*
 * Builds KochavaService objects from the Android Application. It asks the application provider on
 * each get() and passes the result to the constructor through newInstance, caching no service.
 */
package com.zenlelor.analyser.kochava;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KochavaService_Factory implements Factory<KochavaService> {
  private final Provider<Application> applicationProvider;

  public KochavaService_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KochavaService get() {
    return newInstance(applicationProvider.get());
  }

  public static KochavaService_Factory create(Provider<Application> applicationProvider) {
    return new KochavaService_Factory(applicationProvider);
  }

  /**
   * Builds the service directly from an Application the caller already holds, skipping the
   * provider.
   */
  public static KochavaService newInstance(Application application) {
    return new KochavaService(application);
  }
}
