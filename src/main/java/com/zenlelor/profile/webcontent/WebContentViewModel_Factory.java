/*
 * Builds a WebContentViewModel from a web content repository, a service and a SavedStateHandle.
 * The providers are stored at construction and resolved on every call to get(), which forwards the
 * three values to newInstance(), the only place the ViewModel constructor is invoked. create() is
 * the static way to obtain a factory from providers.
 */
package com.zenlelor.profile.webcontent;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.webcontent.repository.IWebContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebContentViewModel_Factory implements Factory<WebContentViewModel> {
  private final Provider<IWebContentRepository> webContentRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WebContentViewModel_Factory(
      Provider<IWebContentRepository> webContentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.webContentRepositoryProvider = webContentRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WebContentViewModel get() {
    // Each call resolves all three providers in field order and returns a new ViewModel, so two
    // calls give two separate instances.
    return newInstance(webContentRepositoryProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static WebContentViewModel_Factory create(
      Provider<IWebContentRepository> webContentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WebContentViewModel_Factory(webContentRepositoryProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold the three values build the ViewModel without providers. The
   * arguments are passed in constructor order.
   */
  public static WebContentViewModel newInstance(IWebContentRepository webContentRepository,
      FirebaseService firebaseService, SavedStateHandle savedStateHandle) {
    return new WebContentViewModel(webContentRepository, firebaseService, savedStateHandle);
  }
}
