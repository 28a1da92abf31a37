// Stand-in for the Criteo app events SDK (com.criteo.events.EventService); the SDK is not served by any registry.
// Events and the customer id are accepted and nothing is sent anywhere.
package com.criteo.events;

import android.content.Context;

public class EventService {
    private String customerId;

    public EventService(Context context) {
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void send(Event event) {
    }
}
