/*
 * Builds OrderWebContentViewModel instances for Dagger from two injected providers, one for a
 * SavedStateHandle and one for a FirebaseService. The static create method wraps the providers in
 * a factory. get asks each provider for a value on every call and passes both to newInstance, the
 * one place the constructor is invoked.
 */
package com.zenlelor.profile.orders.webcontent;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderWebContentViewModel_Factory implements Factory<OrderWebContentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public OrderWebContentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public OrderWebContentViewModel get() {
    // Providers are read in constructor order, the handle first and then the service, and each
    // call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), firebaseServiceProvider.get());
  }

  public static OrderWebContentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new OrderWebContentViewModel_Factory(savedStateHandleProvider, firebaseServiceProvider);
  }

  public static OrderWebContentViewModel newInstance(SavedStateHandle savedStateHandle,
      FirebaseService firebaseService) {
    return new OrderWebContentViewModel(savedStateHandle, firebaseService);
  }
}
