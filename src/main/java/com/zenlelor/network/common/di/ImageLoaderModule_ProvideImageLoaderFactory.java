/*
 * Dagger's factory for ImageLoaderModule.provideImageLoader, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to ImageLoaderModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import android.content.Context;

import coil3.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public ImageLoaderModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get());
  }

  public static ImageLoaderModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader(Context context) {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.INSTANCE.provideImageLoader(context));
  }
}
