// Stand-in for the Kochava event builder (com.kochava.tracker.events.Event); the SDK is not served by any registry.
// Values are accepted and send() sends nothing.
package com.kochava.tracker.events;

public final class Event {
    private final String eventName;

    private Event(String eventName) {
        this.eventName = eventName;
    }

    public static Event buildWithEventName(String eventName) {
        return new Event(eventName);
    }

    public String getEventName() {
        return eventName;
    }

    public Event setCustomStringValue(String key, String value) {
        return this;
    }

    public Event setCustomNumberValue(String key, double value) {
        return this;
    }

    public void send() {
    }
}
