/*
 * Exposes the KeyModule flag for HtmlContentViewModel as a Factory of Boolean. get boxes the
 * result of provide, which delegates to KeyModule.provide and so always yields true.
 */
package com.zenlelor.common.htmlcontent;

import dagger.internal.Factory;

public final class HtmlContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HtmlContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HtmlContentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * One shared instance, created when create first reads it.
     */
    private static final HtmlContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HtmlContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
