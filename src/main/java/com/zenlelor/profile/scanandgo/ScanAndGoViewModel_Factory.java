/*
 * Builds a ScanAndGoViewModel from five injected dependencies. Each provider is stored when the
 * factory is constructed and is resolved only when get() runs, so no dependency is fetched until a
 * ViewModel is actually requested. create() is the static way to wire the providers into a
 * factory. newInstance() is the one place the ViewModel constructor is called, and both get() and
 * any caller that already holds the five values go through it.
 */
package com.zenlelor.profile.scanandgo;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.barcode.BarcodeHelper;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.quickshop.repository.IQuickShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanAndGoViewModel_Factory implements Factory<ScanAndGoViewModel> {
  /**
   * The providers are stored rather than their values, so building the factory never triggers a
   * lookup.
   */
  private final Provider<BarcodeHelper> barcodeHelperProvider;

  private final Provider<IQuickShopRepository> iQuickShopRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ScanAndGoViewModel_Factory(Provider<BarcodeHelper> barcodeHelperProvider,
      Provider<IQuickShopRepository> iQuickShopRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.barcodeHelperProvider = barcodeHelperProvider;
    this.iQuickShopRepositoryProvider = iQuickShopRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ScanAndGoViewModel get() {
    // Resolves the five providers left to right in parameter order and passes the values to
    // newInstance. Calling get() twice performs ten provider lookups and yields two distinct
    // ViewModels, because newInstance always uses new.
    return newInstance(barcodeHelperProvider.get(), iQuickShopRepositoryProvider.get(), authSharedPrefProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ScanAndGoViewModel_Factory create(
      Provider<BarcodeHelper> barcodeHelperProvider,
      Provider<IQuickShopRepository> iQuickShopRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScanAndGoViewModel_Factory(barcodeHelperProvider, iQuickShopRepositoryProvider, authSharedPrefProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * The parameter order must match the ViewModel constructor. All five types differ, so a
   * misordered argument fails to compile instead of silently swapping dependencies.
   */
  public static ScanAndGoViewModel newInstance(BarcodeHelper barcodeHelper,
      IQuickShopRepository iQuickShopRepository, IAuthenticationSharedPref authSharedPref,
      FirebaseService firebaseService, SavedStateHandle savedStateHandle) {
    return new ScanAndGoViewModel(barcodeHelper, iQuickShopRepository, authSharedPref, firebaseService, savedStateHandle);
  }
}
