/*
 * Constructs OfflineOrderDetailViewModel for Dagger. The constructor, or the static create, keeps
 * eight Providers, one per view model dependency. Each get() then pulls one value from every
 * provider and hands them to newInstance, which calls the view model constructor. Nothing is
 * cached here, so every get() returns a new view model. Whether the dependencies are shared
 * between view models depends only on how the supplied providers are scoped.
 */
package com.zenlelor.profile.orders.offlinedetail;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.orders.repository.IOrdersRepository;
import com.zenlelor.router.DeeplinkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OfflineOrderDetailViewModel_Factory implements Factory<OfflineOrderDetailViewModel> {
  /**
   * Read afresh on every get(), so each view model receives whatever handle the provider gives at
   * that moment rather than one fixed when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  /**
   * Supplies the OkHttpClient handed to the view model as its formClient argument. No qualifier is
   * attached here, so it is whichever unqualified OkHttpClient binding the graph holds.
   */
  private final Provider<OkHttpClient> formClientProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  public OfflineOrderDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<OkHttpClient> formClientProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.formClientProvider = formClientProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
  }

  @Override
  public OfflineOrderDetailViewModel get() {
    // Arguments follow the constructor's parameter order. All eight types differ, so a misordered
    // argument would fail to compile rather than silently swap dependencies.
    return newInstance(savedStateHandleProvider.get(), remoteConfigProvider.get(), ordersRepositoryProvider.get(), authManagerProvider.get(), formClientProvider.get(), amplitudeServiceProvider.get(), firebaseServiceProvider.get(), deeplinkHelperProvider.get());
  }

  public static OfflineOrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<OkHttpClient> formClientProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider) {
    return new OfflineOrderDetailViewModel_Factory(savedStateHandleProvider, remoteConfigProvider, ordersRepositoryProvider, authManagerProvider, formClientProvider, amplitudeServiceProvider, firebaseServiceProvider, deeplinkHelperProvider);
  }

  /**
   * Takes already resolved dependencies and calls the constructor directly, bypassing the
   * providers; get() routes through here.
   */
  public static OfflineOrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      IRemoteConfig remoteConfig, IOrdersRepository ordersRepository,
      IAuthenticationSharedPref authManager, OkHttpClient formClient,
      AmplitudeService amplitudeService, FirebaseService firebaseService,
      DeeplinkHelper deeplinkHelper) {
    return new OfflineOrderDetailViewModel(savedStateHandle, remoteConfig, ordersRepository, authManager, formClient, amplitudeService, firebaseService, deeplinkHelper);
  }
}
