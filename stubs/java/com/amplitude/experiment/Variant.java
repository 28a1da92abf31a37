// Stand-in for Amplitude Experiment's variant (com.amplitude.experiment.Variant); the SDK is not served.
package com.amplitude.experiment;

public class Variant {
    public final String value;
    public final Object payload;

    public Variant(String value, Object payload) {
        this.value = value;
        this.payload = payload;
    }
}
