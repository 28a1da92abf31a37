// Stand-in for Amplitude Experiment's entry point (com.amplitude.experiment.Experiment); the SDK is not served.
// The client fetches nothing: a flag's variant comes from the setting experiment.variant.<flag> (a system property
// holding the variant's JSON payload, e.g. -Dexperiment.variant.inditex-project-checkout='{"payment":2}'); with none
// set (the default) the flag is not assigned and its variant comes back without value or payload.
package com.amplitude.experiment;

import android.app.Application;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class Experiment {
    private Experiment() {
    }

    public static ExperimentClient initializeWithAmplitudeAnalytics(Application application, String apiKey,
                                                                    ExperimentConfig config) {
        return new ExperimentClient() {
            @Override
            public Future<ExperimentClient> fetch(ExperimentUser user) {
                return CompletableFuture.completedFuture(this);
            }

            @Override
            public Variant variant(String key) {
                String payload = System.getProperty("experiment.variant." + key);
                return payload == null ? new Variant(null, null) : new Variant("on", payload);
            }

            @Override
            public void clear() {
            }
        };
    }
}
