/*
 * Builds an OrderNearbyStoresViewModel for Dagger from three providers: permission manager,
 * settings prefs and checkout repository. get() resolves all three in that order on every call and
 * hands them to newInstance, which calls the constructor.
 */
package com.zenlelor.profile.orders.nearbystores;

import com.zenlelor.localStorage.permissionmanager.PermissionManager;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderNearbyStoresViewModel_Factory implements Factory<OrderNearbyStoresViewModel> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<ICheckoutRepository> checkoutRepoProvider;

  public OrderNearbyStoresViewModel_Factory(Provider<PermissionManager> permissionManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<ICheckoutRepository> checkoutRepoProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.checkoutRepoProvider = checkoutRepoProvider;
  }

  @Override
  public OrderNearbyStoresViewModel get() {
    // A fresh view model per call. The three values are fetched left to right, permission manager
    // first.
    return newInstance(permissionManagerProvider.get(), settingsPrefProvider.get(), checkoutRepoProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so a failing provider shows up only at get().
   */
  public static OrderNearbyStoresViewModel_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<ICheckoutRepository> checkoutRepoProvider) {
    return new OrderNearbyStoresViewModel_Factory(permissionManagerProvider, settingsPrefProvider, checkoutRepoProvider);
  }

  /**
   * Direct constructor call for callers that already hold the three dependencies.
   */
  public static OrderNearbyStoresViewModel newInstance(PermissionManager permissionManager,
      ISettingsSharedPref settingsPref, ICheckoutRepository checkoutRepository) {
    return new OrderNearbyStoresViewModel(permissionManager, settingsPref, checkoutRepository);
  }
}
