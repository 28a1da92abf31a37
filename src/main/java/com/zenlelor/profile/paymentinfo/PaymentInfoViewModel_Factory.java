/*
 * Builds PaymentInfoViewModel instances for Dagger from a single injected FirebaseService
 * provider. create wraps the provider, and get pulls a service on each call and routes it through
 * newInstance, the one place the constructor is invoked.
 */
package com.zenlelor.profile.paymentinfo;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentInfoViewModel_Factory implements Factory<PaymentInfoViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  public PaymentInfoViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public PaymentInfoViewModel get() {
    // Each call constructs a new view model instance.
    return newInstance(firebaseServiceProvider.get());
  }

  public static PaymentInfoViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new PaymentInfoViewModel_Factory(firebaseServiceProvider);
  }

  public static PaymentInfoViewModel newInstance(FirebaseService firebaseService) {
    return new PaymentInfoViewModel(firebaseService);
  }
}
