/*
 * Builds a SizeChartFileHelper from a Context and a Gson through the stored HelperModule. Both
 * providers are read in get(), the context first and then Gson, so a failure creating the context
 * prevents the Gson lookup.
 */
package com.zenlelor.di;

import android.content.Context;

import com.zenlelor.product.SizeChartFileHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideSizeChartFileManagerFactory implements Factory<SizeChartFileHelper> {
  private final HelperModule module;

  /**
   * A plain Context rather than an Application; whichever binding the component holds for Context
   * is used.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public HelperModule_ProvideSizeChartFileManagerFactory(HelperModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SizeChartFileHelper get() {
    return provideSizeChartFileManager(module, contextProvider.get(), gsonProvider.get());
  }

  public static HelperModule_ProvideSizeChartFileManagerFactory create(HelperModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new HelperModule_ProvideSizeChartFileManagerFactory(module, contextProvider, gsonProvider);
  }

  public static SizeChartFileHelper provideSizeChartFileManager(HelperModule instance,
      Context context, Gson gson) {
    // The module receives both values, and its result is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSizeChartFileManager(context, gson));
  }
}
