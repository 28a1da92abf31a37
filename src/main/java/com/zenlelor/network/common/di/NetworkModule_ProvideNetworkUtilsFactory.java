/*
 * Dagger's factory for NetworkModule.provideNetworkUtils, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import android.content.Context;

import com.zenlelor.network.common.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtils get() {
    return provideNetworkUtils(contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkUtilsFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkUtilsFactory(contextProvider);
  }

  public static NetworkUtils provideNetworkUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkUtils(context));
  }
}
