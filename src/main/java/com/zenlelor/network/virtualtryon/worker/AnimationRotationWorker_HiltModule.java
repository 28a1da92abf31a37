/*
 * Registers the AnimationRotationWorker assisted factory in a multibound map under the worker's
 * fully qualified class name. The key must match that name exactly, or the worker cannot be found.
 */
package com.zenlelor.network.virtualtryon.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface AnimationRotationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zenlelor.network.virtualtryon.worker.AnimationRotationWorker")
  public abstract WorkerAssistedFactory<? extends ListenableWorker> bind(
      AnimationRotationWorker_AssistedFactory factory);
}
