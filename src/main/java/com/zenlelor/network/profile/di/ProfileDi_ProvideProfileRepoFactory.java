/*
 * Dagger's factory for ProfileDi.provideProfileRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * ProfileDi.INSTANCE.
 */
package com.zenlelor.network.profile.di;

import com.zenlelor.network.profile.api.ProfileApi;
import com.zenlelor.network.profile.repository.IProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDi_ProvideProfileRepoFactory implements Factory<IProfileRepository> {
  private final Provider<ProfileApi> contentApiProvider;

  public ProfileDi_ProvideProfileRepoFactory(Provider<ProfileApi> contentApiProvider) {
    this.contentApiProvider = contentApiProvider;
  }

  @Override
  public IProfileRepository get() {
    return provideProfileRepo(contentApiProvider.get());
  }

  public static ProfileDi_ProvideProfileRepoFactory create(Provider<ProfileApi> contentApiProvider) {
    return new ProfileDi_ProvideProfileRepoFactory(contentApiProvider);
  }

  public static IProfileRepository provideProfileRepo(ProfileApi contentApi) {
    return Preconditions.checkNotNullFromProvides(ProfileDi.INSTANCE.provideProfileRepo(contentApi));
  }
}
