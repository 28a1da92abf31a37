/*
 * Wires the phone confirmation SMS feature into Dagger. It builds a Retrofit-backed
 * PhoneConfirmationSmsApi on the injected OkHttpClient and binds the repository that wraps it.
 * Both are singletons, so every consumer of IPhoneConfirmationSmsRepository shares one API
 * instance and that one client.
 */
package com.zenlelor.network.phoneconfirmationsms.di

import com.zenlelor.network.phoneconfirmationsms.api.PhoneConfirmationSmsApi
import com.zenlelor.network.phoneconfirmationsms.repository.IPhoneConfirmationSmsRepository
import com.zenlelor.network.phoneconfirmationsms.repository.PhoneConfirmationSmsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object PhoneConfirmationSmsDi {

    /**
     * The OkHttpClient comes from outside this module, so its configuration applies to these
     * calls. The Moshi instance is built here for this Retrofit only, with
     * KotlinJsonAdapterFactory added.
     */
    @Provides
    @Singleton
    fun providePhoneConfirmationSmsApi(
        okHttpClient: OkHttpClient
    ): PhoneConfirmationSmsApi {

        /**
         * Create MOSHI instance.
         */
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        /**
         * Create RETROFIT Builder.
         */
        return Retrofit.Builder()
            .baseUrl("https://appcache.shop.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(PhoneConfirmationSmsApi::class.java)
    }

    @Provides
    @Singleton
    fun providePhoneConfirmationSmsRepo(phoneConfirmationSmsApi: PhoneConfirmationSmsApi): IPhoneConfirmationSmsRepository {
        // Bound to the interface, so callers and tests depend only on
        // IPhoneConfirmationSmsRepository.
        return PhoneConfirmationSmsRepository(phoneConfirmationSmsApi)
    }
}
