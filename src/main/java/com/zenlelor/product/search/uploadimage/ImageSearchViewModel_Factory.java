/*
 * Builds ImageSearchViewModel instances from three providers held since construction. Each get
 * call resolves all three at that moment and hands them to newInstance, which calls the view model
 * constructor, while create and newInstance offer static paths to the same results.
 */
package com.zenlelor.product.search.uploadimage;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.localStorage.permissionmanager.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSearchViewModel_Factory implements Factory<ImageSearchViewModel> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  public ImageSearchViewModel_Factory(Provider<PermissionManager> permissionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SyteService> syteServiceProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
  }

  @Override
  public ImageSearchViewModel get() {
    // A new view model is built on every call, with the providers read in constructor order:
    // permission manager, the first service, then the second.
    return newInstance(permissionManagerProvider.get(), firebaseServiceProvider.get(), syteServiceProvider.get());
  }

  public static ImageSearchViewModel_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SyteService> syteServiceProvider) {
    return new ImageSearchViewModel_Factory(permissionManagerProvider, firebaseServiceProvider, syteServiceProvider);
  }

  public static ImageSearchViewModel newInstance(PermissionManager permissionManager,
      FirebaseService firebaseService, SyteService syteService) {
    // A dependency added to the constructor also needs a matching field, constructor and create
    // parameter, and get argument, all in this order.
    return new ImageSearchViewModel(permissionManager, firebaseService, syteService);
  }
}
