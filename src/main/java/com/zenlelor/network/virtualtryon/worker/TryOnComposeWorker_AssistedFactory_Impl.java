/*
 * Implements the worker assisted factory by forwarding each create call to
 * TryOnComposeWorker_Factory. That factory supplies the injected repository, while the context and
 * WorkerParameters come from the caller.
 */
package com.zenlelor.network.virtualtryon.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TryOnComposeWorker_AssistedFactory_Impl implements TryOnComposeWorker_AssistedFactory {
  private final TryOnComposeWorker_Factory delegateFactory;

  TryOnComposeWorker_AssistedFactory_Impl(TryOnComposeWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TryOnComposeWorker create(Context context, WorkerParameters workerParams) {
    // Every call yields a new worker; this class holds no instance cache.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<TryOnComposeWorker_AssistedFactory> create(
      TryOnComposeWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TryOnComposeWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapper as create, typed as dagger.internal.Provider; InstanceFactory returns this single
   * instance on each get.
   */
  public static dagger.internal.Provider<TryOnComposeWorker_AssistedFactory> createFactoryProvider(
      TryOnComposeWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TryOnComposeWorker_AssistedFactory_Impl(delegateFactory));
  }
}
