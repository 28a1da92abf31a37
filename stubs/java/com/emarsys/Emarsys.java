// Stand-in for the Emarsys marketing SDK entry point (com.emarsys.Emarsys); the SDK is not served by any registry.
// Setup and contacts are accepted, and the Predict tracker drops every event: nothing is sent anywhere.
package com.emarsys;

import com.emarsys.config.EmarsysConfig;
import com.emarsys.predict.api.model.CartItem;

import java.util.List;

public final class Emarsys {
    private static final Predict PREDICT = new Predict();
    private static EmarsysConfig config;
    private static String contactId;

    private Emarsys() {
    }

    public static void setup(EmarsysConfig emarsysConfig) {
        config = emarsysConfig;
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
