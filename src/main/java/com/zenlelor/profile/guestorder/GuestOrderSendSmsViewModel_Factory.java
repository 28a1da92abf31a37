/*
 * Builds GuestOrderSendSmsViewModel objects for dependency injection from six providers kept in
 * fields. The constructor and create() only store them. Each get() resolves all six in field order
 * and passes the values to newInstance, which calls the view model constructor with the same
 * ordering. Adding or reordering a constructor parameter means changing the fields, both
 * constructors, get() and newInstance together.
 */
package com.zenlelor.profile.guestorder;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.guestorder.repository.IGuestOrderRepository;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestOrderSendSmsViewModel_Factory implements Factory<GuestOrderSendSmsViewModel> {
  private final Provider<IGuestOrderRepository> guestOrderRepositoryProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  /**
   * The name says authManager, but the type is IAuthenticationSharedPref. It feeds the
   * constructor's fifth argument.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public GuestOrderSendSmsViewModel_Factory(
      Provider<IGuestOrderRepository> guestOrderRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    // Assignment only. No provider is called during construction, so building the factory has no
    // side effects on the dependencies.
    this.guestOrderRepositoryProvider = guestOrderRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public GuestOrderSendSmsViewModel get() {
    // One call makes six provider calls and one constructor call, and returns a new view model
    // each time. No instance is cached here.
    return newInstance(guestOrderRepositoryProvider.get(), remoteConfigProvider.get(), settingSharedPrefProvider.get(), ordersRepositoryProvider.get(), authManagerProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static alternative to the constructor, with an identical parameter order.
   */
  public static GuestOrderSendSmsViewModel_Factory create(
      Provider<IGuestOrderRepository> guestOrderRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new GuestOrderSendSmsViewModel_Factory(guestOrderRepositoryProvider, remoteConfigProvider, settingSharedPrefProvider, ordersRepositoryProvider, authManagerProvider, firebaseServiceProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers.
   * The arguments go straight through in declaration order.
   */
  public static GuestOrderSendSmsViewModel newInstance(
      IGuestOrderRepository guestOrderRepository, IRemoteConfig remoteConfig,
      ISettingsSharedPref settingSharedPref, IOrdersRepository ordersRepository,
      IAuthenticationSharedPref authManager, FirebaseService firebaseService) {
    return new GuestOrderSendSmsViewModel(guestOrderRepository, remoteConfig, settingSharedPref, ordersRepository, authManager, firebaseService);
  }
}
