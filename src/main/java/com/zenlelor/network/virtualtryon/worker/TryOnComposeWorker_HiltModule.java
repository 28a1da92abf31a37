/*
 * Puts the TryOnComposeWorker assisted factory into a multibound map keyed by the worker's fully
 * qualified class name. The key must match that name exactly, or the worker is not resolved.
 */
package com.zenlelor.network.virtualtryon.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface TryOnComposeWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zenlelor.network.virtualtryon.worker.TryOnComposeWorker")
  public abstract WorkerAssistedFactory<? extends ListenableWorker> bind(
      TryOnComposeWorker_AssistedFactory factory);
}
