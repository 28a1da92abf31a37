/*
 * Exposes the constant true from UserReviewViewModel_HiltModules.KeyModule as a Factory<Boolean>,
 * with get() delegating to the static provide().
 */
package com.zenlelor.profile.reviews;

import dagger.internal.Factory;

public final class UserReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class only when create() first touches it. The single instance
   * is therefore built once on first use, and class initialization rules rule out a second copy
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final UserReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
