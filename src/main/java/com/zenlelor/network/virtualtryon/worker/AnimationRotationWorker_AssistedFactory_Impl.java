/*
 * Implements the worker assisted factory by forwarding each create call to
 * AnimationRotationWorker_Factory. That factory supplies the injected repository, while the
 * context and WorkerParameters come from the caller.
 */
package com.zenlelor.network.virtualtryon.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AnimationRotationWorker_AssistedFactory_Impl implements AnimationRotationWorker_AssistedFactory {
  private final AnimationRotationWorker_Factory delegateFactory;

  AnimationRotationWorker_AssistedFactory_Impl(AnimationRotationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AnimationRotationWorker create(Context context, WorkerParameters workerParams) {
    // A new worker is built on every call; nothing is cached here.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<AnimationRotationWorker_AssistedFactory> create(
      AnimationRotationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AnimationRotationWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapper as create, but typed as dagger.internal.Provider; InstanceFactory hands back this
   * one instance on every get.
   */
  public static dagger.internal.Provider<AnimationRotationWorker_AssistedFactory> createFactoryProvider(
      AnimationRotationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AnimationRotationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
