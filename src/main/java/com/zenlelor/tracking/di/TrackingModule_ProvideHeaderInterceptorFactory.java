/*
 * Supplies the tracking header Interceptor to Dagger by delegating to
 * TrackingModule.provideHeaderInterceptor with a settings store taken from its provider. Each
 * get() call fetches the ISettingsSharedPref from the provider again and asks the module again, so
 * whether the same Interceptor is reused depends on how the component scopes this binding.
 */
package com.zenlelor.tracking.di;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class TrackingModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final TrackingModule module;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  public TrackingModule_ProvideHeaderInterceptorFactory(TrackingModule module,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    this.module = module;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
  }

  @Override
  public Interceptor get() {
    return provideHeaderInterceptor(module, settingsSharedPrefProvider.get());
  }

  public static TrackingModule_ProvideHeaderInterceptorFactory create(TrackingModule module,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    return new TrackingModule_ProvideHeaderInterceptorFactory(module, settingsSharedPrefProvider);
  }

  public static Interceptor provideHeaderInterceptor(TrackingModule instance,
      ISettingsSharedPref settingsSharedPref) {
    // A null return from the module method throws here, so callers of get() never receive a null
    // Interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor(settingsSharedPref));
  }
}
