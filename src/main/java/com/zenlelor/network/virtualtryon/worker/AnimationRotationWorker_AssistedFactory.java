/*
 * Assisted factory type Hilt uses to build AnimationRotationWorker from context and
 * WorkerParameters.
 */
package com.zenlelor.network.virtualtryon.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface AnimationRotationWorker_AssistedFactory extends WorkerAssistedFactory<AnimationRotationWorker> {
}
