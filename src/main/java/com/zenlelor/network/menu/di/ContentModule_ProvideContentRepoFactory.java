/*
 * Dagger's factory for ContentModule.provideContentRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * ContentModule.INSTANCE.
 */
package com.zenlelor.network.menu.di;

import com.zenlelor.network.menu.api.ContentApi;
import com.zenlelor.network.menu.repository.IContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideContentRepoFactory implements Factory<IContentRepository> {
  private final Provider<ContentApi> contentApiProvider;

  public ContentModule_ProvideContentRepoFactory(Provider<ContentApi> contentApiProvider) {
    this.contentApiProvider = contentApiProvider;
  }

  @Override
  public IContentRepository get() {
    return provideContentRepo(contentApiProvider.get());
  }

  public static ContentModule_ProvideContentRepoFactory create(Provider<ContentApi> contentApiProvider) {
    return new ContentModule_ProvideContentRepoFactory(contentApiProvider);
  }

  public static IContentRepository provideContentRepo(ContentApi contentApi) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideContentRepo(contentApi));
  }
}
