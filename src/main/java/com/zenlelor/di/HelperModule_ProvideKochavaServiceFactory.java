/*
 * Builds the KochavaService from the HelperModule and the Application. The application is taken
 * from its provider on every get(), and the module's result must not be null.
 */
package com.zenlelor.di;

import android.app.Application;

import com.zenlelor.analyser.kochava.KochavaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideKochavaServiceFactory implements Factory<KochavaService> {
  private final HelperModule module;

  /**
   * Application provider; it is the only outside input this service needs.
   */
  private final Provider<Application> applicationProvider;

  public HelperModule_ProvideKochavaServiceFactory(HelperModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KochavaService get() {
    return provideKochavaService(module, applicationProvider.get());
  }

  public static HelperModule_ProvideKochavaServiceFactory create(HelperModule module,
      Provider<Application> applicationProvider) {
    return new HelperModule_ProvideKochavaServiceFactory(module, applicationProvider);
  }

  public static KochavaService provideKochavaService(HelperModule instance,
      Application application) {
    // The module call receives the concrete Application, and a null service raises a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideKochavaService(application));
  }
}
