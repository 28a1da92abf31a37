/*
 * Dagger's factory for CmsModule.provideLandingPageRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * CmsModule.INSTANCE.
 */
package com.zenlelor.network.cms.di;

import com.zenlelor.network.cms.api.CmsModuleApi;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmsModule_ProvideLandingPageRepoFactory implements Factory<ICmsModuleRepository> {
  private final Provider<CmsModuleApi> cmsModuleApiProvider;

  public CmsModule_ProvideLandingPageRepoFactory(Provider<CmsModuleApi> cmsModuleApiProvider) {
    this.cmsModuleApiProvider = cmsModuleApiProvider;
  }

  @Override
  public ICmsModuleRepository get() {
    return provideLandingPageRepo(cmsModuleApiProvider.get());
  }

  public static CmsModule_ProvideLandingPageRepoFactory create(Provider<CmsModuleApi> cmsModuleApiProvider) {
    return new CmsModule_ProvideLandingPageRepoFactory(cmsModuleApiProvider);
  }

  public static ICmsModuleRepository provideLandingPageRepo(CmsModuleApi cmsModuleApi) {
    return Preconditions.checkNotNullFromProvides(CmsModule.INSTANCE.provideLandingPageRepo(cmsModuleApi));
  }
}
