/*
 * Builds a SearchStoreViewModel for Dagger from six providers: the permission manager, the search
 * store repository, the settings preferences, the Insider service, the Firebase analytics service
 * and the saved state handle. The constructor only stores the providers. get() resolves each
 * provider once and passes the values to newInstance() in the same order as the view model's
 * constructor. create() is the static way to pair a new factory with a set of providers.
 */
package com.zenlelor.product.productdetail.searchstore;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.product.repository.ISearchStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStoreViewModel_Factory implements Factory<SearchStoreViewModel> {
  /**
   * Providers are held instead of resolved values, so each new view model receives what its
   * binding supplies at creation time.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<ISearchStoreRepository> searchStoreRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchStoreViewModel_Factory(Provider<PermissionManager> permissionManagerProvider,
      Provider<ISearchStoreRepository> searchStoreRepositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.searchStoreRepositoryProvider = searchStoreRepositoryProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchStoreViewModel get() {
    // The providers are called left to right. If one throws, the rest are skipped and no view
    // model is created. Each get() returns a separate instance.
    return newInstance(permissionManagerProvider.get(), searchStoreRepositoryProvider.get(), settingsPrefProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchStoreViewModel_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ISearchStoreRepository> searchStoreRepositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Returns a new factory each time. It stores the providers and does not read them yet.
    return new SearchStoreViewModel_Factory(permissionManagerProvider, searchStoreRepositoryProvider, settingsPrefProvider, insiderServiceProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model straight from ready values. get() also ends here, so there is a
   * single place to change if the constructor's parameters change.
   */
  public static SearchStoreViewModel newInstance(PermissionManager permissionManager,
      ISearchStoreRepository searchStoreRepository, ISettingsSharedPref settingsSharedPref,
      InsiderService insiderService, FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    return new SearchStoreViewModel(permissionManager, searchStoreRepository, settingsSharedPref, insiderService, firebaseService, savedStateHandle);
  }
}
