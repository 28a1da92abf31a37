/*
 * Builds WebContentRepository instances for Dagger by taking one WebContentApi and one
 * WebSettingsApi from injected providers and passing them to the repository constructor. Both
 * providers are resolved again on every get(), so whether the two APIs are shared or fresh depends
 * on how their bindings are scoped.
 */
package com.zenlelor.network.webcontent.repository;

import com.zenlelor.network.webcontent.api.WebContentApi;
import com.zenlelor.network.webcontent.api.WebSettingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebContentRepository_Factory implements Factory<WebContentRepository> {
  private final Provider<WebContentApi> webContentApiProvider;

  private final Provider<WebSettingsApi> webSettingsApiProvider;

  public WebContentRepository_Factory(Provider<WebContentApi> webContentApiProvider,
      Provider<WebSettingsApi> webSettingsApiProvider) {
    this.webContentApiProvider = webContentApiProvider;
    this.webSettingsApiProvider = webSettingsApiProvider;
  }

  @Override
  public WebContentRepository get() {
    // The content API is resolved first, then the settings API, matching the constructor's
    // argument order; each call returns a new repository.
    return newInstance(webContentApiProvider.get(), webSettingsApiProvider.get());
  }

  public static WebContentRepository_Factory create(
      Provider<WebContentApi> webContentApiProvider,
      Provider<WebSettingsApi> webSettingsApiProvider) {
    return new WebContentRepository_Factory(webContentApiProvider, webSettingsApiProvider);
  }

  public static WebContentRepository newInstance(WebContentApi webContentApi,
      WebSettingsApi webSettingsApi) {
    return new WebContentRepository(webContentApi, webSettingsApi);
  }
}
