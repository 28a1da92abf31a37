/*
 * Builds TryOnComposeWorker from the caller's context and WorkerParameters plus an
 * IVirtualTryOnRepository drawn from a Provider. The repository is looked up per worker, not when
 * the factory is constructed.
 */
package com.zenlelor.network.virtualtryon.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnRepository;

import javax.inject.Provider;

public final class TryOnComposeWorker_Factory {
  private final Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider;

  public TryOnComposeWorker_Factory(
      Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider) {
    this.virtualTryOnRepositoryProvider = virtualTryOnRepositoryProvider;
  }

  public TryOnComposeWorker get(Context context, WorkerParameters workerParams) {
    // Because the provider is called each time, the repository binding's scope decides whether
    // successive workers get the same repository.
    return newInstance(context, workerParams, virtualTryOnRepositoryProvider.get());
  }

  public static TryOnComposeWorker_Factory create(
      Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider) {
    return new TryOnComposeWorker_Factory(virtualTryOnRepositoryProvider);
  }

  /**
   * Direct constructor path that needs the repository passed in and bypasses the provider.
   */
  public static TryOnComposeWorker newInstance(Context context, WorkerParameters workerParams,
      IVirtualTryOnRepository virtualTryOnRepository) {
    return new TryOnComposeWorker(context, workerParams, virtualTryOnRepository);
  }
}
