/*
 * Builds CheckoutSelectPickupPointViewModel instances from five providers, including a
 * PermissionManager. The constructor or create keeps the providers, and each get call resolves
 * them in order and passes them to newInstance. The saved state handle comes last here, and that
 * order must match the view model constructor.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutSelectPickupPointViewModel_Factory implements Factory<CheckoutSelectPickupPointViewModel> {
  /**
   * Only providers are kept, so nothing is resolved until get runs.
   */
  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CheckoutSelectPickupPointViewModel_Factory(
      Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // No null checks; a missing provider surfaces as an exception only when get runs.
    this.checkoutRepoProvider = checkoutRepoProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Calls each provider once, left to right, and builds a fresh view model per call. If any
   * provider throws, no view model is returned.
   */
  @Override
  public CheckoutSelectPickupPointViewModel get() {
    return newInstance(checkoutRepoProvider.get(), settingsPrefProvider.get(), authManagerProvider.get(), permissionManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Equivalent to the constructor; the five parameters must stay in the same order as in get and
   * newInstance.
   */
  public static CheckoutSelectPickupPointViewModel_Factory create(
      Provider<ICheckoutRepository> checkoutRepoProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CheckoutSelectPickupPointViewModel_Factory(checkoutRepoProvider, settingsPrefProvider, authManagerProvider, permissionManagerProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from ready values, passing each by position to its constructor.
   */
  public static CheckoutSelectPickupPointViewModel newInstance(ICheckoutRepository checkoutRepo,
      ISettingsSharedPref settingsPref, IAuthenticationSharedPref authManager,
      PermissionManager permissionManager, SavedStateHandle savedStateHandle) {
    return new CheckoutSelectPickupPointViewModel(checkoutRepo, settingsPref, authManager, permissionManager, savedStateHandle);
  }
}
