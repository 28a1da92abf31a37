/*
 * Creates OrderFormViewModel instances from two providers, a SavedStateHandle and an OkHttpClient,
 * and resolves both only when get() is called. create() and the constructor just store the
 * providers. newInstance forwards the resolved values to the constructor.
 */
package com.zenlelor.profile.orders.form;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OrderFormViewModel_Factory implements Factory<OrderFormViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OkHttpClient> formClientProvider;

  public OrderFormViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OkHttpClient> formClientProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.formClientProvider = formClientProvider;
  }

  @Override
  public OrderFormViewModel get() {
    // Both providers are asked on every call, so each ViewModel receives whatever instances they
    // supply at that time.
    return newInstance(savedStateHandleProvider.get(), formClientProvider.get());
  }

  public static OrderFormViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OkHttpClient> formClientProvider) {
    return new OrderFormViewModel_Factory(savedStateHandleProvider, formClientProvider);
  }

  public static OrderFormViewModel newInstance(SavedStateHandle savedStateHandle,
      OkHttpClient formClient) {
    return new OrderFormViewModel(savedStateHandle, formClient);
  }
}
