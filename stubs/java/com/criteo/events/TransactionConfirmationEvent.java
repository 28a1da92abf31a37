// Stand-in for the Criteo app events SDK (com.criteo.events.TransactionConfirmationEvent); the SDK is not served by any registry.
package com.criteo.events;

import com.criteo.events.product.BasketProduct;

import java.util.List;

public class TransactionConfirmationEvent extends Event {
    private final String transactionId;
    private final List<BasketProduct> basketProducts;

    public TransactionConfirmationEvent(String transactionId, List<BasketProduct> basketProducts) {
        this.transactionId = transactionId;
        this.basketProducts = basketProducts;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public List<BasketProduct> getBasketProducts() {
        return basketProducts;
    }
}
