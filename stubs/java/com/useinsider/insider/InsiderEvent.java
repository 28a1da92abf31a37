// Stand-in for the Insider SDK's event builder (com.useinsider.insider.InsiderEvent); the SDK is not served by any registry.
// Parameters are accepted and build() sends nothing.
package com.useinsider.insider;

public class InsiderEvent {
    private final String name;

    InsiderEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        return this;
    }

    public InsiderEvent addParameterWithBoolean(String key, boolean value) {
        return this;
    }

    public InsiderEvent addParameterWithArray(String key, String[] value) {
        return this;
    }

    public void build() {
    }
}
