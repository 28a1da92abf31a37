/*
 * Builds a ProductReviewViewModel for Dagger from six providers: the product repository, the
 * settings and authentication preferences, the remote config, the Firebase analytics service and
 * the saved state handle. The constructor only stores the providers, and nothing is resolved
 * before get() is called. get() reads each provider once and passes the results to newInstance()
 * in constructor order. create() is the static entry point that pairs a new factory with a set of
 * providers.
 */
package com.zenlelor.product.productdetail.productreview;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.product.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductReviewViewModel_Factory implements Factory<ProductReviewViewModel> {
  /**
   * Providers are kept instead of values, so each view model receives whatever its binding
   * supplies at the moment it is created.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProductReviewViewModel_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductReviewViewModel get() {
    // The providers are read left to right. If one of them throws, the later ones are never called
    // and no view model is built. Keep this order in step with newInstance's parameters.
    return newInstance(productRepositoryProvider.get(), settingSharedPrefProvider.get(), authSharedPrefProvider.get(), remoteConfigProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ProductReviewViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Returns a new factory on every call, and nothing is cached here. The providers are not read
    // until get() runs.
    return new ProductReviewViewModel_Factory(productRepositoryProvider, settingSharedPrefProvider, authSharedPrefProvider, remoteConfigProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from values already in hand, with no providers involved. get()
   * goes through this method, so both paths construct the view model the same way.
   */
  public static ProductReviewViewModel newInstance(ProductRepository productRepository,
      ISettingsSharedPref iSettingsSharedPref, IAuthenticationSharedPref iAuthenticationSharedPref,
      IRemoteConfig iRemoteConfig, FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    return new ProductReviewViewModel(productRepository, iSettingsSharedPref, iAuthenticationSharedPref, iRemoteConfig, firebaseService, savedStateHandle);
  }
}
