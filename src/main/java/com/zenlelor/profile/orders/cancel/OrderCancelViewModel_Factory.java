/*
 * Creates OrderCancelViewModel instances by storing providers for its SavedStateHandle, orders
 * repository and FirebaseService, and resolving them only when get() runs. Either create() or the
 * constructor stores the three providers. get() then resolves each one in parameter order and
 * passes the values through newInstance to the ViewModel constructor.
 */
package com.zenlelor.profile.orders.cancel;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCancelViewModel_Factory implements Factory<OrderCancelViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public OrderCancelViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public OrderCancelViewModel get() {
    // Each call resolves the SavedStateHandle provider again, so every ViewModel receives whatever
    // handle that provider supplies at that moment.
    return newInstance(savedStateHandleProvider.get(), ordersRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static OrderCancelViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new OrderCancelViewModel_Factory(savedStateHandleProvider, ordersRepositoryProvider, firebaseServiceProvider);
  }

  public static OrderCancelViewModel newInstance(SavedStateHandle savedStateHandle,
      IOrdersRepository ordersRepository, FirebaseService firebaseService) {
    // The arguments are passed straight to the constructor with no null checks or copying here, so
    // nulls reach the ViewModel unchanged.
    return new OrderCancelViewModel(savedStateHandle, ordersRepository, firebaseService);
  }
}
