// Stand-in for the Emarsys Predict SDK's cart line (com.emarsys.predict.api.model.CartItem); the SDK is not served by any registry.
package com.emarsys.predict.api.model;

public interface CartItem {
    double getPrice();

    String getItemId();

    double getQuantity();
}
