/*
 * Builds a GuestOrderDetailViewModel for Dagger from seven injected dependencies. The factory
 * keeps one Provider per constructor argument. Each get() call asks every provider for a value and
 * passes the values through newInstance to the constructor in a fixed order. create() only wraps
 * the providers, and nothing is resolved until get() runs.
 */
package com.zenlelor.profile.orders.guestdetail;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.guestorder.repository.IGuestOrderRepository;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The fields are set once in the constructor and never reassigned, so one factory can serve any
 * number of get() calls.
 */
public final class GuestOrderDetailViewModel_Factory implements Factory<GuestOrderDetailViewModel> {
  private final Provider<IGuestOrderRepository> guestOrderRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Provider order here matches the view model constructor's order: guest order repository, saved
   * state, remote config, orders repository, auth prefs, settings prefs, Firebase service.
   */
  public GuestOrderDetailViewModel_Factory(
      Provider<IGuestOrderRepository> guestOrderRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.guestOrderRepositoryProvider = guestOrderRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public GuestOrderDetailViewModel get() {
    // Every provider is queried again on each call, so two get() calls give two separate view
    // models. Whether they share dependency objects depends on how each provider is bound. The
    // arguments are evaluated left to right, so guestOrderRepositoryProvider is asked first.
    return newInstance(guestOrderRepositoryProvider.get(), savedStateHandleProvider.get(), remoteConfigProvider.get(), ordersRepositoryProvider.get(), authManagerProvider.get(), settingsSharedPrefProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Returns a new factory on each call and does not cache it. Passing a null provider is not
   * checked here and would fail only when get() calls it.
   */
  public static GuestOrderDetailViewModel_Factory create(
      Provider<IGuestOrderRepository> guestOrderRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new GuestOrderDetailViewModel_Factory(guestOrderRepositoryProvider, savedStateHandleProvider, remoteConfigProvider, ordersRepositoryProvider, authManagerProvider, settingsSharedPrefProvider, firebaseServiceProvider);
  }

  /**
   * A plain pass-through to the constructor, usable without providers when the dependencies are
   * already at hand, for example in tests.
   */
  public static GuestOrderDetailViewModel newInstance(IGuestOrderRepository guestOrderRepository,
      SavedStateHandle savedStateHandle, IRemoteConfig remoteConfig,
      IOrdersRepository ordersRepository, IAuthenticationSharedPref authManager,
      ISettingsSharedPref settingsSharedPref, FirebaseService firebaseService) {
    return new GuestOrderDetailViewModel(guestOrderRepository, savedStateHandle, remoteConfig, ordersRepository, authManager, settingsSharedPref, firebaseService);
  }
}
