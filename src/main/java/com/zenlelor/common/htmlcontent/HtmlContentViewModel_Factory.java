/*
 * Supplies HtmlContentViewModel objects from a factory that needs no inputs. create always returns
 * one shared factory, while each get call builds a new view model.
 */
package com.zenlelor.common.htmlcontent;

import dagger.internal.Factory;

public final class HtmlContentViewModel_Factory implements Factory<HtmlContentViewModel> {
  @Override
  public HtmlContentViewModel get() {
    return newInstance();
  }

  public static HtmlContentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlContentViewModel newInstance() {
    return new HtmlContentViewModel();
  }

  /**
   * Holder class: INSTANCE is created the first time create reads it, and then reused.
   */
  private static final class InstanceHolder {
    private static final HtmlContentViewModel_Factory INSTANCE = new HtmlContentViewModel_Factory();
  }
}
