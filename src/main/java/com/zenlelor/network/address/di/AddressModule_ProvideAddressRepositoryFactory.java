/*
 * Supplies IAddressRepository by passing the AddressApi from its provider to
 * provideAddressRepository on AddressModule.INSTANCE. Since a Factory is itself a Provider, the
 * AddressApi factory can be handed in as this one's provider to chain the two.
 */
package com.zenlelor.network.address.di;

import com.zenlelor.network.address.api.AddressApi;
import com.zenlelor.network.address.repository.IAddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressRepositoryFactory implements Factory<IAddressRepository> {
  private final Provider<AddressApi> addressApiProvider;

  public AddressModule_ProvideAddressRepositoryFactory(Provider<AddressApi> addressApiProvider) {
    this.addressApiProvider = addressApiProvider;
  }

  @Override
  public IAddressRepository get() {
    return provideAddressRepository(addressApiProvider.get());
  }

  public static AddressModule_ProvideAddressRepositoryFactory create(
      Provider<AddressApi> addressApiProvider) {
    return new AddressModule_ProvideAddressRepositoryFactory(addressApiProvider);
  }

  public static IAddressRepository provideAddressRepository(AddressApi addressApi) {
    // checkNotNullFromProvides rejects a null repository from the module method with a
    // NullPointerException, so injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(AddressModule.INSTANCE.provideAddressRepository(addressApi));
  }
}
