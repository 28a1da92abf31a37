/*
 * Builds AppToAppWaitingViewModel instances for Dagger from a checkout repository and a
 * SavedStateHandle. The constructor and create both just store the two providers. get resolves
 * each provider once per call and forwards the results to newInstance, which invokes the view
 * model constructor with the repository first.
 */
package com.zenlelor.checkout.appToApp;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.network.checkout.repository.ICheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppToAppWaitingViewModel_Factory implements Factory<AppToAppWaitingViewModel> {
  private final Provider<ICheckoutRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AppToAppWaitingViewModel_Factory(Provider<ICheckoutRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AppToAppWaitingViewModel get() {
    // A fresh lookup happens on each call, so nothing is cached between view models built by this
    // factory.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static AppToAppWaitingViewModel_Factory create(
      Provider<ICheckoutRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AppToAppWaitingViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already have an ICheckoutRepository and a
   * SavedStateHandle.
   */
  public static AppToAppWaitingViewModel newInstance(ICheckoutRepository repository,
      SavedStateHandle savedStateHandle) {
    return new AppToAppWaitingViewModel(repository, savedStateHandle);
  }
}
