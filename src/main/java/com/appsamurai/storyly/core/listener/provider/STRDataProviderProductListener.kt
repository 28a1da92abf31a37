/*
 * Declares a callback for product details resolved from attached data providers; the default empty
 * body lets implementers override only when they need it.
 */
package com.appsamurai.storyly.core.listener.provider

import com.appsamurai.storyly.core.data.model.product.STRProductInformation

public interface STRDataProviderProductListener {
    /**
     * When data provider hydration event is triggered, this method is called for each product that contains a valid
     * product token to resolve product details from attached data providers.
     *
     * @param products : hydrated product
     */
    public fun onHydration(products: List<STRProductInformation>) {
    }
}
