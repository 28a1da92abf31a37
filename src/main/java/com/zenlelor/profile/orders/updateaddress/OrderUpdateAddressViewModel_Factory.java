/*
 * Constructs OrderUpdateAddressViewModel for Dagger. The constructor or the static create keeps
 * five Providers. Each get() pulls a fresh value from each provider and passes them to newInstance
 * in constructor order. No view model is cached here, so each get() yields a new one, and whether
 * dependencies are shared follows from the providers' own scoping.
 */
package com.zenlelor.profile.orders.updateaddress;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.address.repository.IAddressRepository;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderUpdateAddressViewModel_Factory implements Factory<OrderUpdateAddressViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  /**
   * The address repository is the only dependency here that the refund view model does not also
   * take; like the others, it is read anew on every get().
   */
  private final Provider<IAddressRepository> addressRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  public OrderUpdateAddressViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAddressRepository> addressRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
  }

  @Override
  public OrderUpdateAddressViewModel get() {
    // All five parameter types differ, so an argument in the wrong slot would not compile. The
    // providers are queried in this order on every call.
    return newInstance(savedStateHandleProvider.get(), ordersRepositoryProvider.get(), addressRepositoryProvider.get(), settingSharedPrefProvider.get(), authSharedPrefProvider.get());
  }

  public static OrderUpdateAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAddressRepository> addressRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider) {
    // Returns a new factory on each call. No instance is shared, unlike the key-module factories.
    return new OrderUpdateAddressViewModel_Factory(savedStateHandleProvider, ordersRepositoryProvider, addressRepositoryProvider, settingSharedPrefProvider, authSharedPrefProvider);
  }

  /**
   * Calls the constructor with already resolved values, bypassing the providers; get() routes
   * through here.
   */
  public static OrderUpdateAddressViewModel newInstance(SavedStateHandle savedStateHandle,
      IOrdersRepository ordersRepository, IAddressRepository addressRepository,
      ISettingsSharedPref settingSharedPref, IAuthenticationSharedPref authSharedPref) {
    return new OrderUpdateAddressViewModel(savedStateHandle, ordersRepository, addressRepository, settingSharedPref, authSharedPref);
  }
}
