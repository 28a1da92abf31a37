/*
 * Builds AnimationRotationWorker by combining the caller's context and WorkerParameters with an
 * IVirtualTryOnRepository taken from a Provider. The repository is resolved at each get, not when
 * the factory is constructed.
 */
package com.zenlelor.network.virtualtryon.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnRepository;

import javax.inject.Provider;

public final class AnimationRotationWorker_Factory {
  private final Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider;

  public AnimationRotationWorker_Factory(
      Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider) {
    this.virtualTryOnRepositoryProvider = virtualTryOnRepositoryProvider;
  }

  public AnimationRotationWorker get(Context context, WorkerParameters workerParams) {
    // The provider is queried on every call, so the repository binding's own scoping decides
    // whether workers share one repository.
    return newInstance(context, workerParams, virtualTryOnRepositoryProvider.get());
  }

  public static AnimationRotationWorker_Factory create(
      Provider<IVirtualTryOnRepository> virtualTryOnRepositoryProvider) {
    return new AnimationRotationWorker_Factory(virtualTryOnRepositoryProvider);
  }

  /**
   * Plain constructor call that skips the provider, for when a repository is already in hand.
   */
  public static AnimationRotationWorker newInstance(Context context, WorkerParameters workerParams,
      IVirtualTryOnRepository virtualTryOnRepository) {
    return new AnimationRotationWorker(context, workerParams, virtualTryOnRepository);
  }
}
