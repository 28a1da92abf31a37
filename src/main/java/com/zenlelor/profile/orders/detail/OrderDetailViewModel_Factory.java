/*
 * Creates OrderDetailViewModel instances by keeping seven providers and resolving all of them on
 * every get(). The providers cover saved state, remote config, the orders repository,
 * authentication and settings storage, an OkHttpClient and FirebaseService. create() and the
 * constructor only store these providers. get() resolves them in parameter order and calls
 * newInstance, which forwards the values to the ViewModel constructor. Nothing else is kept
 * between calls.
 */
package com.zenlelor.profile.orders.detail;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OrderDetailViewModel_Factory implements Factory<OrderDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  /**
   * This provider is typed only as OkHttpClient. Which client it returns depends on how the graph
   * binds it, because no qualifier is shown here.
   */
  private final Provider<OkHttpClient> formClientProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public OrderDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<OkHttpClient> formClientProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.formClientProvider = formClientProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public OrderDetailViewModel get() {
    // The seven values must stay in exactly this order to match newInstance.
    // IAuthenticationSharedPref and ISettingsSharedPref are separate types, so the compiler
    // catches a swap between them, but any reordering still changes the signature that callers
    // rely on.
    return newInstance(savedStateHandleProvider.get(), remoteConfigProvider.get(), ordersRepositoryProvider.get(), authManagerProvider.get(), formClientProvider.get(), settingsSharedPrefProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * This static factory forwards its arguments to the constructor unchanged. Providers are not
   * checked here, so a null one only fails on the first get().
   */
  public static OrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<OkHttpClient> formClientProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new OrderDetailViewModel_Factory(savedStateHandleProvider, remoteConfigProvider, ordersRepositoryProvider, authManagerProvider, formClientProvider, settingsSharedPrefProvider, firebaseServiceProvider);
  }

  /**
   * This lets callers that already hold the resolved values build the ViewModel directly.
   * authManager is passed in the fourth slot and formClient in the fifth.
   */
  public static OrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      IRemoteConfig remoteConfig, IOrdersRepository ordersRepository,
      IAuthenticationSharedPref authManager, OkHttpClient formClient,
      ISettingsSharedPref settingsSharedPref, FirebaseService firebaseService) {
    return new OrderDetailViewModel(savedStateHandle, remoteConfig, ordersRepository, authManager, formClient, settingsSharedPref, firebaseService);
  }
}
