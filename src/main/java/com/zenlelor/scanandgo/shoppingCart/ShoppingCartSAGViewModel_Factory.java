/*
 * Creates ShoppingCartSAGViewModel objects for Dagger from seven providers: a shopping cart
 * repository, shared-preference stores for authentication, basket and settings, a
 * SavedStateHandle, remote config and a Firebase service. The providers are stored at construction
 * and read only in get, which passes one value from each to newInstance in declaration order.
 * newInstance is a plain constructor call and can be used without any providers.
 */
package com.zenlelor.scanandgo.shoppingCart;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCartSAGViewModel_Factory implements Factory<ShoppingCartSAGViewModel> {
  private final Provider<IShoppingCartRepository> repositoryProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  /**
   * SavedStateHandle is Android's key-value store for a view model's saved state; each get call
   * reads one handle and gives it to the new view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public ShoppingCartSAGViewModel_Factory(
      Provider<IShoppingCartRepository> repositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ShoppingCartSAGViewModel get() {
    // Every call builds a fresh view model and reads every provider again, including the
    // SavedStateHandle provider.
    return newInstance(repositoryProvider.get(), authManagerProvider.get(), basketSharedPrefProvider.get(), settingsSharedPrefProvider.get(), savedStateHandleProvider.get(), remoteConfigProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Same result as calling the constructor, offered as a static method so callers need not use
   * new.
   */
  public static ShoppingCartSAGViewModel_Factory create(
      Provider<IShoppingCartRepository> repositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ShoppingCartSAGViewModel_Factory(repositoryProvider, authManagerProvider, basketSharedPrefProvider, settingsSharedPrefProvider, savedStateHandleProvider, remoteConfigProvider, firebaseServiceProvider);
  }

  /**
   * Parameters are passed by position to the view model constructor, so their order here must
   * match it exactly.
   */
  public static ShoppingCartSAGViewModel newInstance(IShoppingCartRepository repository,
      IAuthenticationSharedPref authManager, IBasketSharedPref basketSharedPref,
      ISettingsSharedPref settingsSharedPref, SavedStateHandle savedStateHandle,
      IRemoteConfig remoteConfig, FirebaseService firebaseService) {
    return new ShoppingCartSAGViewModel(repository, authManager, basketSharedPref, settingsSharedPref, savedStateHandle, remoteConfig, firebaseService);
  }
}
