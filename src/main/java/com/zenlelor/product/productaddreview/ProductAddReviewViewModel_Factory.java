/*
 * Builds ProductAddReviewViewModel instances on demand from eight injected providers. The
 * constructor and create only store them. Each get resolves all eight in order and hands the
 * results to newInstance, which calls the view model constructor, so every get returns a new view
 * model.
 */
package com.zenlelor.product.productaddreview;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.IFileRepository;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.product.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger's Factory, so the framework can request view models through get.
 */
public final class ProductAddReviewViewModel_Factory implements Factory<ProductAddReviewViewModel> {
  /**
   * Providers are held unresolved until get runs. The repository is requested as the concrete
   * ProductRepository class rather than through an interface.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IFileRepository> fileRepositoryProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Stores the providers unchecked; a null one fails with a NullPointerException only when get
   * calls it.
   */
  public ProductAddReviewViewModel_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFileRepository> fileRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ProductAddReviewViewModel get() {
    // Arguments are evaluated left to right, so productRepositoryProvider is resolved first and
    // firebaseServiceProvider last. A throwing provider stops the chain, and no view model is
    // built.
    return newInstance(productRepositoryProvider.get(), settingSharedPrefProvider.get(), authSharedPrefProvider.get(), fileRepositoryProvider.get(), permissionManagerProvider.get(), savedStateHandleProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Only forwards to the constructor and resolves nothing. Its eight parameters must stay in the
   * same order as in the constructor, get and newInstance.
   */
  public static ProductAddReviewViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFileRepository> fileRepositoryProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ProductAddReviewViewModel_Factory(productRepositoryProvider, settingSharedPrefProvider, authSharedPrefProvider, fileRepositoryProvider, permissionManagerProvider, savedStateHandleProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  /**
   * Lets callers construct the view model from already resolved instances. Arguments, including
   * null, are passed unchanged to ProductAddReviewViewModel's constructor.
   */
  public static ProductAddReviewViewModel newInstance(ProductRepository productRepository,
      ISettingsSharedPref settingSharedPref, IAuthenticationSharedPref authSharedPref,
      IFileRepository fileRepository, PermissionManager permissionManager,
      SavedStateHandle savedStateHandle, InsiderService insiderService,
      FirebaseService firebaseService) {
    return new ProductAddReviewViewModel(productRepository, settingSharedPref, authSharedPref, fileRepository, permissionManager, savedStateHandle, insiderService, firebaseService);
  }
}
