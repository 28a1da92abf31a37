/*
 * Produces CvvVerificationViewModel objects, which need no inputs. create returns one shared
 * factory, while get builds a new view model on each call.
 */
package com.zenlelor.components.dialog.cvvverificationdialog;

import dagger.internal.Factory;

public final class CvvVerificationViewModel_Factory implements Factory<CvvVerificationViewModel> {
  @Override
  public CvvVerificationViewModel get() {
    return newInstance();
  }

  public static CvvVerificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CvvVerificationViewModel newInstance() {
    return new CvvVerificationViewModel();
  }

  private static final class InstanceHolder {
    private static final CvvVerificationViewModel_Factory INSTANCE = new CvvVerificationViewModel_Factory();
  }
}
