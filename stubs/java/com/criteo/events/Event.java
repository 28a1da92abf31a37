// Stand-in for the Criteo app events SDK (com.criteo.events.Event); the SDK is not served by any registry. Events only hold their values.
package com.criteo.events;

import java.util.Currency;

public abstract class Event {
    private Currency currency;

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
