/*
 * Exposes RewardPointViewModel's KeyModule entry as a Factory of Boolean: get and provide both
 * forward to KeyModule.provide and so always return true.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint;

import dagger.internal.Factory;

public final class RewardPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RewardPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RewardPointViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder first loads on the first create call, and then reused by
     * every caller.
     */
    private static final RewardPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
