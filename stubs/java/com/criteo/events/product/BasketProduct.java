// Stand-in for the Criteo app events SDK (com.criteo.events.product.BasketProduct); the SDK is not served by any registry.
package com.criteo.events.product;

public class BasketProduct extends Product {
    private final int quantity;

    public BasketProduct(String productId, double price, int quantity) {
        super(productId, price);
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }
}
