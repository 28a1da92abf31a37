// Stand-in for the Criteo app events SDK (com.criteo.events.ProductListViewEvent); the SDK is not served by any registry.
package com.criteo.events;

import com.criteo.events.product.Product;

import java.util.List;

public class ProductListViewEvent extends Event {
    private final List<Product> products;

    public ProductListViewEvent(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProducts() {
        return products;
    }
}
