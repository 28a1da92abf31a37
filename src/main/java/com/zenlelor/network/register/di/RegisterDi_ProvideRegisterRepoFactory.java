/*
 * Dagger's factory for RegisterDi.provideRegisterRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * RegisterDi.INSTANCE.
 */
package com.zenlelor.network.register.di;

import com.zenlelor.network.register.api.RegisterApi;
import com.zenlelor.network.register.repository.IRegisterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterDi_ProvideRegisterRepoFactory implements Factory<IRegisterRepository> {
  private final Provider<RegisterApi> registerApiProvider;

  public RegisterDi_ProvideRegisterRepoFactory(Provider<RegisterApi> registerApiProvider) {
    this.registerApiProvider = registerApiProvider;
  }

  @Override
  public IRegisterRepository get() {
    return provideRegisterRepo(registerApiProvider.get());
  }

  public static RegisterDi_ProvideRegisterRepoFactory create(Provider<RegisterApi> registerApiProvider) {
    return new RegisterDi_ProvideRegisterRepoFactory(registerApiProvider);
  }

  public static IRegisterRepository provideRegisterRepo(RegisterApi registerApi) {
    return Preconditions.checkNotNullFromProvides(RegisterDi.INSTANCE.provideRegisterRepo(registerApi));
  }
}
