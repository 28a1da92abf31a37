// Stand-in for the Zenvoto Predict SDK's cart line (com.zenvoto.predict.api.model.CartItem); the SDK is not served by any registry.
package com.zenvoto.predict.api.model;

public interface CartItem {
    double getPrice();

    String getItemId();

    double getQuantity();
}
