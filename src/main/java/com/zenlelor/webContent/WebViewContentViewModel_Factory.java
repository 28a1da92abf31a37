/*
 * Creates WebViewContentViewModel instances from a web-content repository and a FirebaseService,
 * taking both from providers at the moment get() runs. It pairs with the Hilt modules for the same
 * ViewModel: those modules place the class in the ViewModel maps, while this factory constructs
 * each instance with its dependencies.
 */
package com.zenlelor.webContent;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.webcontent.repository.IWebContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewContentViewModel_Factory implements Factory<WebViewContentViewModel> {
  private final Provider<IWebContentRepository> webContentRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public WebViewContentViewModel_Factory(
      Provider<IWebContentRepository> webContentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.webContentRepositoryProvider = webContentRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public WebViewContentViewModel get() {
    // The repository provider is resolved before the Firebase one, which matches the constructor's
    // parameter order.
    return newInstance(webContentRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static WebViewContentViewModel_Factory create(
      Provider<IWebContentRepository> webContentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new WebViewContentViewModel_Factory(webContentRepositoryProvider, firebaseServiceProvider);
  }

  public static WebViewContentViewModel newInstance(IWebContentRepository webContentRepository,
      FirebaseService firebaseService) {
    return new WebViewContentViewModel(webContentRepository, firebaseService);
  }
}
