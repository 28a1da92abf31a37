/*
 * Builds the TrackingApi for Dagger from the module's provideTrackApi, feeding it an OkHttpClient
 * and the settings store taken from their providers. get() resolves both dependencies at call
 * time, the client first and then the settings. The static provideTrackApi lets code that already
 * holds both instances call the module without going through providers.
 */
package com.zenlelor.tracking.di;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.tracking.api.TrackingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TrackingModule_ProvideTrackApiFactory implements Factory<TrackingApi> {
  private final TrackingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ISettingsSharedPref> sharedPrefProvider;

  public TrackingModule_ProvideTrackApiFactory(TrackingModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ISettingsSharedPref> sharedPrefProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public TrackingApi get() {
    return provideTrackApi(module, okHttpClientProvider.get(), sharedPrefProvider.get());
  }

  public static TrackingModule_ProvideTrackApiFactory create(TrackingModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ISettingsSharedPref> sharedPrefProvider) {
    return new TrackingModule_ProvideTrackApiFactory(module, okHttpClientProvider, sharedPrefProvider);
  }

  public static TrackingApi provideTrackApi(TrackingModule instance, OkHttpClient okHttpClient,
      ISettingsSharedPref sharedPref) {
    // checkNotNullFromProvides turns a null result from the module into an exception, so null is
    // never returned to whoever asked for the TrackingApi.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackApi(okHttpClient, sharedPref));
  }
}
