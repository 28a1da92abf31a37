/*
 * Builds the app-wide singleton Coil ImageLoader on its own OkHttpClient, so image downloads use
 * their own retry and cache-header interceptors rather than the API client's. On each fetch,
 * ImageRetryInterceptor runs first and calls ImageCacheInterceptor once per attempt, while
 * OkHttp's connection-failure retry sits beneath both. Decoded images are kept in a memory cache
 * and fetched bytes in a disk cache, and SVG sources are decoded through SvgDecoder.
 */
package com.zenlelor.network.common.di

import android.content.Context
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import coil3.svg.SvgDecoder
import com.zenlelor.network.common.image.ImageCacheInterceptor
import com.zenlelor.network.common.image.ImageRetryInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
object ImageLoaderModule {

    @Provides
    @Singleton
    fun provideImageLoader(@ApplicationContext context: Context): ImageLoader {
        // OkHttpClient — network katmanıyla birebir aynı timeout
        val imageOkHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(ImageRetryInterceptor(maxRetries = 2))
            .addInterceptor(ImageCacheInterceptor())
            .build()

        return ImageLoader.Builder(context)
            .memoryCache {
                // With a Context, maxSizePercent sizes the cache as a fraction of the memory
                // available to this app, not of total device RAM.
                MemoryCache.Builder()
                    .maxSizePercent(context, 0.25) // RAM'in %25'i image cache'e
                    .build()
            }
            .diskCache {
                // The folder sits under the app cache directory, which the system may clear. The
                // 100L keeps the product a Long: 100 * 1024 * 1024 = 104,857,600 bytes.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizeBytes(100L * 1024 * 1024) // 100 MB disk
                    .build()
            }
            .components {
                // Coil sends network image requests through this client, so both image
                // interceptors apply to every download.
                add(
                    OkHttpNetworkFetcherFactory(imageOkHttpClient)
                )
                add(SvgDecoder.Factory())
            }
            .crossfade(true)
            .build()
    }
}
