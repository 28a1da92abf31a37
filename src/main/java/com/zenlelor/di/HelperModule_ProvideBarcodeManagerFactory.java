/*
 * Produces a BarcodeHelper by calling the stored HelperModule with no further inputs. The static
 * method lets a caller that already holds the module skip the factory.
 */
package com.zenlelor.di;

import com.zenlelor.barcode.BarcodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperModule_ProvideBarcodeManagerFactory implements Factory<BarcodeHelper> {
  private final HelperModule module;

  public HelperModule_ProvideBarcodeManagerFactory(HelperModule module) {
    this.module = module;
  }

  @Override
  public BarcodeHelper get() {
    return provideBarcodeManager(module);
  }

  public static HelperModule_ProvideBarcodeManagerFactory create(HelperModule module) {
    return new HelperModule_ProvideBarcodeManagerFactory(module);
  }

  public static BarcodeHelper provideBarcodeManager(HelperModule instance) {
    // A null helper from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeManager());
  }
}
