// Stand-in for the Criteo app events SDK (com.criteo.events.BasketViewEvent); the SDK is not served by any registry.
package com.criteo.events;

import com.criteo.events.product.BasketProduct;

import java.util.List;

public class BasketViewEvent extends Event {
    private final List<BasketProduct> basketProducts;

    public BasketViewEvent(List<BasketProduct> basketProducts) {
        this.basketProducts = basketProducts;
    }

    public List<BasketProduct> getBasketProducts() {
        return basketProducts;
    }
}
