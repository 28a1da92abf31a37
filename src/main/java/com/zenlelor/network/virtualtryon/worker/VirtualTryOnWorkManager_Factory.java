/*
 * Dagger factory for VirtualTryOnWorkManager. Its only dependency is a Context, which is resolved
 * through the provider each time get runs.
 */
package com.zenlelor.network.virtualtryon.worker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualTryOnWorkManager_Factory implements Factory<VirtualTryOnWorkManager> {
  private final Provider<Context> contextProvider;

  public VirtualTryOnWorkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VirtualTryOnWorkManager get() {
    // This factory does no caching, so every get constructs a new manager.
    return newInstance(contextProvider.get());
  }

  public static VirtualTryOnWorkManager_Factory create(Provider<Context> contextProvider) {
    return new VirtualTryOnWorkManager_Factory(contextProvider);
  }

  public static VirtualTryOnWorkManager newInstance(Context context) {
    return new VirtualTryOnWorkManager(context);
  }
}
