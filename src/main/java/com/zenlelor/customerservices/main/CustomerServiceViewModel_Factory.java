/*
 * Builds CustomerServiceViewModel for Dagger from five dependencies: the CMS module repository,
 * authentication and settings preferences, a SavedStateHandle and the Firebase service. get() asks
 * each provider for a value and hands the values to newInstance, which calls the constructor.
 * create() is the static wiring point that stores the providers.
 */
package com.zenlelor.customerservices.main;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerServiceViewModel_Factory implements Factory<CustomerServiceViewModel> {
  /**
   * The five provider fields are fixed at construction and read only in get(), so the factory
   * holds no other state.
   */
  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public CustomerServiceViewModel_Factory(
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public CustomerServiceViewModel get() {
    // Providers are resolved left to right on every call, and each call yields a new view model;
    // this argument order must stay in step with newInstance's parameter list.
    return newInstance(cmsModuleRepositoryProvider.get(), authSharedPrefProvider.get(), savedStateHandleProvider.get(), settingSharedPrefProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Returns a fresh factory on each call; no instance caching happens here.
   */
  public static CustomerServiceViewModel_Factory create(
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new CustomerServiceViewModel_Factory(cmsModuleRepositoryProvider, authSharedPrefProvider, savedStateHandleProvider, settingSharedPrefProvider, firebaseServiceProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the view model without providers,
   * keeping the constructor's parameter order.
   */
  public static CustomerServiceViewModel newInstance(ICmsModuleRepository cmsModuleRepository,
      IAuthenticationSharedPref authSharedPref, SavedStateHandle savedStateHandle,
      ISettingsSharedPref settingSharedPref, FirebaseService firebaseService) {
    return new CustomerServiceViewModel(cmsModuleRepository, authSharedPref, savedStateHandle, settingSharedPref, firebaseService);
  }
}
