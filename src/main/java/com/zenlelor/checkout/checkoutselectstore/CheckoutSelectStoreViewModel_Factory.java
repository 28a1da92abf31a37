/*
 * Builds CheckoutSelectStoreViewModel instances for the dependency graph. The constructor or
 * create captures the five providers once. Each get call then pulls a value from every provider
 * and passes them through newInstance to the view model constructor. newInstance is the one place
 * that fixes argument order, so get and any direct caller share it.
 */
package com.zenlelor.checkout.checkoutselectstore;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutSelectStoreViewModel_Factory implements Factory<CheckoutSelectStoreViewModel> {
  /**
   * Dependencies are held as providers rather than values, so nothing is resolved until get is
   * called.
   */
  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CheckoutSelectStoreViewModel_Factory(Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.checkoutRepoProvider = checkoutRepoProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CheckoutSelectStoreViewModel get() {
    // Providers are asked in the view model constructor's parameter order, once per get. Whether
    // the SavedStateHandle or a repository is fresh or shared is decided by whoever supplied the
    // providers, not here.
    return newInstance(checkoutRepoProvider.get(), settingsPrefProvider.get(), authManagerProvider.get(), permissionManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static CheckoutSelectStoreViewModel_Factory create(Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Static entry point equivalent to the constructor. It returns a new factory on each call and
    // adds no caching.
    return new CheckoutSelectStoreViewModel_Factory(checkoutRepoProvider, settingsPrefProvider, authManagerProvider, permissionManagerProvider, savedStateHandleProvider);
  }

  public static CheckoutSelectStoreViewModel newInstance(ICheckoutRepository checkoutRepo,
      ISettingsSharedPref settingsPref, IAuthenticationSharedPref authManager,
      PermissionManager permissionManager, SavedStateHandle savedStateHandle) {
    return new CheckoutSelectStoreViewModel(checkoutRepo, settingsPref, authManager, permissionManager, savedStateHandle);
  }
}
