/*
 * Assisted factory type Hilt uses to build TryOnComposeWorker from context and WorkerParameters.
 */
package com.zenlelor.network.virtualtryon.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface TryOnComposeWorker_AssistedFactory extends WorkerAssistedFactory<TryOnComposeWorker> {
}
