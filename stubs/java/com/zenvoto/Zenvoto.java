// Stand-in for the Zenvoto marketing SDK entry point (com.zenvoto.Zenvoto); the SDK is not served by any registry.
// Setup and contacts are accepted, and the Predict tracker drops every event: nothing is sent anywhere.
package com.zenvoto;

import com.zenvoto.config.ZenvotoConfig;
import com.zenvoto.predict.api.model.CartItem;

import java.util.List;

public final class Zenvoto {
    private static final Predict PREDICT = new Predict();
    private static ZenvotoConfig config;
    private static String contactId;

    private Zenvoto() {
    }

    public static void setup(ZenvotoConfig zenvotoConfig) {
        config = zenvotoConfig;
    }

    public static void setContact(String contactFieldValue) {
        contactId = contactFieldValue;
    }

    public static void clearContact() {
        contactId = null;
    }

    public static Predict getPredict() {
        return PREDICT;
    }

    /** The Predict tracker: every call is accepted and dropped. */
    public static final class Predict {
        public void trackSearchTerm(String searchTerm) {
        }

        public void trackItemView(String itemId) {
        }

        public void trackCategoryView(String categoryPath) {
        }

        public void trackCart(List<CartItem> items) {
        }

        public void trackPurchase(String orderId, List<CartItem> items) {
        }
    }
}
