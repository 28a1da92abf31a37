/*
 * Exposes KeyModule's constant as a Dagger Factory of Boolean, and each get() delegates to the
 * static module method.
 */
package com.zenlelor.product.productdetail.measurement;

import dagger.internal.Factory;

public final class MeasurementScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeasurementScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeasurementScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared instance is created when create() first touches this class,
   * and class initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final MeasurementScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasurementScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
