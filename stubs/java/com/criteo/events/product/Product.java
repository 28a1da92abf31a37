// Stand-in for the Criteo app events SDK (com.criteo.events.product.Product); the SDK is not served by any registry.
package com.criteo.events.product;

public class Product {
    private final String productId;
    private final double price;

    public Product(String productId, double price) {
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
