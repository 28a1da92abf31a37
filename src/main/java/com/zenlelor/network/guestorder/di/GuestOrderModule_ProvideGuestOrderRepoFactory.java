/*
 * Dagger's factory for GuestOrderModule.provideGuestOrderRepo, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to GuestOrderModule.INSTANCE.
 */
package com.zenlelor.network.guestorder.di;

import com.zenlelor.network.guestorder.api.GuestOrderApi;
import com.zenlelor.network.guestorder.repository.IGuestOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestOrderModule_ProvideGuestOrderRepoFactory implements Factory<IGuestOrderRepository> {
  private final Provider<GuestOrderApi> guestOrderApiProvider;

  public GuestOrderModule_ProvideGuestOrderRepoFactory(Provider<GuestOrderApi> guestOrderApiProvider) {
    this.guestOrderApiProvider = guestOrderApiProvider;
  }

  @Override
  public IGuestOrderRepository get() {
    return provideGuestOrderRepo(guestOrderApiProvider.get());
  }

  public static GuestOrderModule_ProvideGuestOrderRepoFactory create(Provider<GuestOrderApi> guestOrderApiProvider) {
    return new GuestOrderModule_ProvideGuestOrderRepoFactory(guestOrderApiProvider);
  }

  public static IGuestOrderRepository provideGuestOrderRepo(GuestOrderApi guestOrderApi) {
    return Preconditions.checkNotNullFromProvides(GuestOrderModule.INSTANCE.provideGuestOrderRepo(guestOrderApi));
  }
}
