/*
 * Builds a ProductInfoViewModel from four providers in the same way as the product detail factory.
 * The constructor or create stores the providers, and get asks each one once and forwards the
 * values to newInstance, which calls the view model constructor. Each get call makes a new view
 * model.
 */
package com.zenlelor.product.productdetail.info;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.router.DeeplinkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductInfoViewModel_Factory implements Factory<ProductInfoViewModel> {
  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Providers are stored as given with no null check, so a null one fails only when get is called.
   */
  public ProductInfoViewModel_Factory(
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ProductInfoViewModel get() {
    // Providers are called left to right; a throw from one stops the rest, and no view model is
    // built.
    return newInstance(settingSharedPrefProvider.get(), savedStateHandleProvider.get(), deeplinkHelperProvider.get(), firebaseServiceProvider.get());
  }

  public static ProductInfoViewModel_Factory create(
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ProductInfoViewModel_Factory(settingSharedPrefProvider, savedStateHandleProvider, deeplinkHelperProvider, firebaseServiceProvider);
  }

  /**
   * Usable directly by code that already holds the four dependencies, without going through
   * providers.
   */
  public static ProductInfoViewModel newInstance(ISettingsSharedPref settingSharedPref,
      SavedStateHandle savedStateHandle, DeeplinkHelper deeplinkHelper,
      FirebaseService firebaseService) {
    return new ProductInfoViewModel(settingSharedPref, savedStateHandle, deeplinkHelper, firebaseService);
  }
}
