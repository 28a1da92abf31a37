// Stand-in for the Criteo app events SDK (com.criteo.events.ProductViewEvent); the SDK is not served by any registry.
package com.criteo.events;

public class ProductViewEvent extends Event {
    private final String productId;
    private final double price;

    public ProductViewEvent(String productId, double price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }
}
