/*
 * Builds an OrderListViewModel for Dagger from six providers. get() resolves each provider in
 * constructor order and passes the results through newInstance. Unlike the guest detail factory,
 * it takes an InsiderService and has neither a guest order repository nor settings prefs.
 */
package com.zenlelor.profile.orders.list;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The provider fields are final and set once, and every get() resolves them again.
 */
public final class OrderListViewModel_Factory implements Factory<OrderListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public OrderListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public OrderListViewModel get() {
    // Each call creates a new view model. Provider argument order must match the constructor:
    // saved state, remote config, orders repository, auth prefs, Insider service, Firebase
    // service.
    return newInstance(savedStateHandleProvider.get(), remoteConfigProvider.get(), ordersRepositoryProvider.get(), authManagerProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Only stores the providers. Nothing is fetched until get() is called.
   */
  public static OrderListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new OrderListViewModel_Factory(savedStateHandleProvider, remoteConfigProvider, ordersRepositoryProvider, authManagerProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  /**
   * Calls the constructor directly with ready-made dependencies, skipping providers entirely.
   */
  public static OrderListViewModel newInstance(SavedStateHandle savedStateHandle,
      IRemoteConfig remoteConfig, IOrdersRepository ordersRepository,
      IAuthenticationSharedPref authManager, InsiderService insiderService,
      FirebaseService firebaseService) {
    return new OrderListViewModel(savedStateHandle, remoteConfig, ordersRepository, authManager, insiderService, firebaseService);
  }
}
