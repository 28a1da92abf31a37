/*
 * Builds SizeGuideViewModel objects for Dagger and Hilt from six Providers. The constructor or
 * create() only stores the providers. Each get() call then pulls one value from every provider and
 * passes them to newInstance(), which calls the view-model constructor. Because no provider is
 * read while the factory is built, dependency lookup waits until the first get(). The six final
 * fields are the factory's only state, and nothing reassigns them.
 */
package com.zenlelor.product.productdetail.sizeguide;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.product.repository.IProductRepository;
import com.zenlelor.product.SizeChartFileHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SizeGuideViewModel_Factory implements Factory<SizeGuideViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself, so every view-model build asks
   * again. Whether that returns a shared or a fresh object depends on the binding behind the
   * provider.
   */
  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SizeChartFileHelper> sizeChartFileHelperProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Parameter order here, in create() and in newInstance() must stay aligned. The six types are
   * distinct, so a swapped argument fails to compile rather than being wired to the wrong field.
   */
  public SizeGuideViewModel_Factory(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SizeChartFileHelper> sizeChartFileHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sizeChartFileHelperProvider = sizeChartFileHelperProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public SizeGuideViewModel get() {
    // Providers are called left to right on every call. If one throws, no view model is returned,
    // but the earlier providers have already run. The result is always a new object because
    // newInstance() uses new.
    return newInstance(productRepositoryProvider.get(), savedStateHandleProvider.get(), sizeChartFileHelperProvider.get(), authSharedPrefProvider.get(), settingsPrefProvider.get(), firebaseServiceProvider.get());
  }

  public static SizeGuideViewModel_Factory create(
      Provider<IProductRepository> productRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SizeChartFileHelper> sizeChartFileHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new SizeGuideViewModel_Factory(productRepositoryProvider, savedStateHandleProvider, sizeChartFileHelperProvider, authSharedPrefProvider, settingsPrefProvider, firebaseServiceProvider);
  }

  /**
   * Lets a caller that already holds the six dependencies build the view model directly, without
   * going through providers.
   */
  public static SizeGuideViewModel newInstance(IProductRepository productRepository,
      SavedStateHandle savedStateHandle, SizeChartFileHelper sizeChartFileHelper,
      IAuthenticationSharedPref authSharedPref, ISettingsSharedPref settingsPref,
      FirebaseService firebaseService) {
    return new SizeGuideViewModel(productRepository, savedStateHandle, sizeChartFileHelper, authSharedPref, settingsPref, firebaseService);
  }
}
