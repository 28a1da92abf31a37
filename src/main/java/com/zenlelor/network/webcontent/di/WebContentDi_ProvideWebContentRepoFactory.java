/*
 * Supplies IWebContentRepository by passing a WebContentApi and a WebSettingsApi, each from its
 * own provider, to WebContentDi.INSTANCE.provideWebContentRepo. This is where the two API bindings
 * meet.
 */
package com.zenlelor.network.webcontent.di;

import com.zenlelor.network.webcontent.api.WebContentApi;
import com.zenlelor.network.webcontent.api.WebSettingsApi;
import com.zenlelor.network.webcontent.repository.IWebContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebContentDi_ProvideWebContentRepoFactory implements Factory<IWebContentRepository> {
  /**
   * Providers are held rather than instances, so neither API is resolved until get runs.
   */
  private final Provider<WebContentApi> webContentApiProvider;

  private final Provider<WebSettingsApi> webSettingsApiProvider;

  public WebContentDi_ProvideWebContentRepoFactory(Provider<WebContentApi> webContentApiProvider,
      Provider<WebSettingsApi> webSettingsApiProvider) {
    this.webContentApiProvider = webContentApiProvider;
    this.webSettingsApiProvider = webSettingsApiProvider;
  }

  @Override
  public IWebContentRepository get() {
    // Both providers are called in argument order, content API first, and a fresh pair is
    // requested on every get.
    return provideWebContentRepo(webContentApiProvider.get(), webSettingsApiProvider.get());
  }

  public static WebContentDi_ProvideWebContentRepoFactory create(
      Provider<WebContentApi> webContentApiProvider,
      Provider<WebSettingsApi> webSettingsApiProvider) {
    return new WebContentDi_ProvideWebContentRepoFactory(webContentApiProvider, webSettingsApiProvider);
  }

  public static IWebContentRepository provideWebContentRepo(WebContentApi webContentApi,
      WebSettingsApi webSettingsApi) {
    // A null from the module method fails here with a NullPointerException instead of reaching
    // repository users.
    return Preconditions.checkNotNullFromProvides(WebContentDi.INSTANCE.provideWebContentRepo(webContentApi, webSettingsApi));
  }
}
