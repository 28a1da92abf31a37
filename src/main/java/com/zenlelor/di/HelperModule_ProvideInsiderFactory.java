/*
 * Produces the Insider object from the stored HelperModule. It takes no other dependencies, so
 * get() passes straight through, guarded against null.
 */
package com.zenlelor.di;

import com.useinsider.insider.Insider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperModule_ProvideInsiderFactory implements Factory<Insider> {
  private final HelperModule module;

  public HelperModule_ProvideInsiderFactory(HelperModule module) {
    this.module = module;
  }

  @Override
  public Insider get() {
    return provideInsider(module);
  }

  public static HelperModule_ProvideInsiderFactory create(HelperModule module) {
    // Makes a new factory on each call, since each factory is bound to the module passed in.
    return new HelperModule_ProvideInsiderFactory(module);
  }

  public static Insider provideInsider(HelperModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInsider());
  }
}
