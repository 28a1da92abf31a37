/*
 * Adds NoOpInitializer to the Initializer multibinding set, and adds NoOpInterceptor to the
 * Interceptor set qualified as flipperInterceptor.
 */
package com.zenlelor.di

import com.zenlelor.util.Initializer
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Named
import okhttp3.Interceptor

@Module
abstract class NoOpModule {

    @Binds
    @IntoSet
    abstract fun bindNoOpInitializer(defaultInitializer: NoOpInitializer): Initializer

    @Binds
    @Named("flipperInterceptor")
    @IntoSet
    abstract fun flipperInterceptor(flipperInterceptor: NoOpInterceptor): Interceptor
}
