/*
 * Binds ShoppingCartScreenProvider to ShoppingCartScreenProviderImpl as a singleton, so code that
 * depends on the interface gets the checkout implementation without referencing it.
 */
package com.zenlelor.di

import com.zenlelor.checkout.impl.ShoppingCartScreenProviderImpl
import com.zenlelor.moduleinterface.ShoppingCartScreenProvider
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ModulesInterfaceProviderModule {
    @Singleton
    @Binds
    abstract fun bindCheckoutScreen(shoppingCartScreenProviderImpl: ShoppingCartScreenProviderImpl): ShoppingCartScreenProvider
}
