// Stand-in for the Insider SDK's product (com.useinsider.insider.InsiderProduct); the SDK is not served by any registry.
// Setters are accepted and return the product for chaining; nothing is sent.
package com.useinsider.insider;

public class InsiderProduct {
    private final String productId;

    InsiderProduct(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public InsiderProduct setSalePrice(double salePrice) {
        return this;
    }

    public InsiderProduct setQuantity(int quantity) {
        return this;
    }

    public InsiderProduct setColor(String color) {
        return this;
    }

    public InsiderProduct setSize(String size) {
        return this;
    }

    public InsiderProduct setCustomAttributeWithString(String key, String value) {
        return this;
    }

    public InsiderProduct setCustomAttributeWithDouble(String key, double value) {
        return this;
    }

    public InsiderProduct setCustomAttributeWithBoolean(String key, boolean value) {
        return this;
    }
}
