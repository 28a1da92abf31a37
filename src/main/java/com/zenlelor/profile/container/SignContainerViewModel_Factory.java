/*
 * Builds SignContainerViewModel instances for Dagger from a SavedStateHandle provider and an
 * AmplitudeService provider. get resolves both and forwards them to newInstance, which calls the
 * view model constructor, so each get returns a new view model.
 */
package com.zenlelor.profile.container;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.amplitude.AmplitudeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignContainerViewModel_Factory implements Factory<SignContainerViewModel> {
  /**
   * This provider is resolved on every get call. The saved state a view model receives is whatever
   * the provider yields at that moment, not a value captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  public SignContainerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
  }

  @Override
  public SignContainerViewModel get() {
    return newInstance(savedStateHandleProvider.get(), amplitudeServiceProvider.get());
  }

  public static SignContainerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    return new SignContainerViewModel_Factory(savedStateHandleProvider, amplitudeServiceProvider);
  }

  public static SignContainerViewModel newInstance(SavedStateHandle savedStateHandle,
      AmplitudeService amplitudeService) {
    return new SignContainerViewModel(savedStateHandle, amplitudeService);
  }
}
