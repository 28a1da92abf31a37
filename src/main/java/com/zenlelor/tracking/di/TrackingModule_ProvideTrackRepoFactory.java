/*
 * Supplies the ITrackingRepository binding by handing a TrackingApi from its provider to
 * TrackingModule.provideTrackRepo. Callers depend only on the interface type, while the module
 * method decides which concrete repository backs it.
 */
package com.zenlelor.tracking.di;

import com.zenlelor.tracking.api.TrackingApi;
import com.zenlelor.tracking.repository.ITrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideTrackRepoFactory implements Factory<ITrackingRepository> {
  private final TrackingModule module;

  private final Provider<TrackingApi> apiProvider;

  public TrackingModule_ProvideTrackRepoFactory(TrackingModule module,
      Provider<TrackingApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ITrackingRepository get() {
    return provideTrackRepo(module, apiProvider.get());
  }

  public static TrackingModule_ProvideTrackRepoFactory create(TrackingModule module,
      Provider<TrackingApi> apiProvider) {
    return new TrackingModule_ProvideTrackRepoFactory(module, apiProvider);
  }

  public static ITrackingRepository provideTrackRepo(TrackingModule instance, TrackingApi api) {
    // The API is resolved once per get() call and passed straight through, and a null repository
    // from the module becomes an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackRepo(api));
  }
}
