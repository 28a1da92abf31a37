/*
 * Builds RewardPointViewModel instances for Dagger from two injected providers, one for a
 * shopping-cart repository and one for a FirebaseService. create wraps the providers, and get
 * draws one value from each per call. newInstance is the single constructor call site, used by
 * get.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardPointViewModel_Factory implements Factory<RewardPointViewModel> {
  private final Provider<IShoppingCartRepository> cartRepoProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public RewardPointViewModel_Factory(Provider<IShoppingCartRepository> cartRepoProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.cartRepoProvider = cartRepoProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public RewardPointViewModel get() {
    // Arguments follow the constructor order, the cart repository first and then the service, and
    // every call produces a new view model.
    return newInstance(cartRepoProvider.get(), firebaseServiceProvider.get());
  }

  public static RewardPointViewModel_Factory create(
      Provider<IShoppingCartRepository> cartRepoProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new RewardPointViewModel_Factory(cartRepoProvider, firebaseServiceProvider);
  }

  public static RewardPointViewModel newInstance(IShoppingCartRepository cartRepo,
      FirebaseService firebaseService) {
    return new RewardPointViewModel(cartRepo, firebaseService);
  }
}
