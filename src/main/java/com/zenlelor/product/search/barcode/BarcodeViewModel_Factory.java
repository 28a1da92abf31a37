/*
 * Builds BarcodeViewModel instances from six providers that are captured once and held for the
 * factory's whole life. create wraps the providers in a new factory. Each call to get resolves
 * every provider at that moment and hands the results to newInstance, which calls the view model
 * constructor. The static newInstance also lets a caller pass already resolved dependencies and
 * skip the providers.
 */
package com.zenlelor.product.search.barcode;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.barcode.BarcodeHelper;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.network.product.repository.IProductRepository;
import com.zenlelor.router.DeeplinkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeViewModel_Factory implements Factory<BarcodeViewModel> {
  /**
   * The providers are kept instead of their values, so no dependency is resolved until get runs
   * and the factory itself holds no view model state.
   */
  private final Provider<BarcodeHelper> barcodeHelperProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<IProductRepository> productRepositoryProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BarcodeViewModel_Factory(Provider<BarcodeHelper> barcodeHelperProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.barcodeHelperProvider = barcodeHelperProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BarcodeViewModel get() {
    // Every call constructs a new view model. The provider reads follow the newInstance parameter
    // order, and because the six types all differ, the compiler rejects any mismatch.
    return newInstance(barcodeHelperProvider.get(), permissionManagerProvider.get(), productRepositoryProvider.get(), deeplinkHelperProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static BarcodeViewModel_Factory create(Provider<BarcodeHelper> barcodeHelperProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IProductRepository> productRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Nothing is checked or cached here, so the providers passed in are the ones every later get
    // call will read.
    return new BarcodeViewModel_Factory(barcodeHelperProvider, permissionManagerProvider, productRepositoryProvider, deeplinkHelperProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  public static BarcodeViewModel newInstance(BarcodeHelper barcodeHelper,
      PermissionManager permissionManager, IProductRepository productRepository,
      DeeplinkHelper deeplinkHelper, FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    // Adding a dependency to the view model needs a matching field, constructor parameter, create
    // parameter, get argument and newInstance parameter, all in this same order.
    return new BarcodeViewModel(barcodeHelper, permissionManager, productRepository, deeplinkHelper, firebaseService, savedStateHandle);
  }
}
