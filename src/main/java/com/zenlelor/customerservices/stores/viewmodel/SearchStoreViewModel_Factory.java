/*
 * Builds SearchStoreViewModel for Dagger from the permission manager, content repository, settings
 * preferences and Firebase service. The constructor stores one provider per dependency. get()
 * resolves them all and passes them to newInstance, which calls the view model's constructor.
 */
package com.zenlelor.customerservices.stores.viewmodel;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.menu.repository.IContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStoreViewModel_Factory implements Factory<SearchStoreViewModel> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<IContentRepository> repositoryProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public SearchStoreViewModel_Factory(Provider<PermissionManager> permissionManagerProvider,
      Provider<IContentRepository> repositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public SearchStoreViewModel get() {
    // Resolution runs in parameter order on each call, so each call returns a new view model,
    // while any sharing of the dependencies is decided by their providers.
    return newInstance(permissionManagerProvider.get(), repositoryProvider.get(), settingsPrefProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static wiring point used in place of the constructor; it returns a new factory every time.
   */
  public static SearchStoreViewModel_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IContentRepository> repositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new SearchStoreViewModel_Factory(permissionManagerProvider, repositoryProvider, settingsPrefProvider, firebaseServiceProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, skipping the providers; get() must
   * pass its values in this parameter order.
   */
  public static SearchStoreViewModel newInstance(PermissionManager permissionManager,
      IContentRepository repository, ISettingsSharedPref settingsPref,
      FirebaseService firebaseService) {
    return new SearchStoreViewModel(permissionManager, repository, settingsPref, firebaseService);
  }
}
