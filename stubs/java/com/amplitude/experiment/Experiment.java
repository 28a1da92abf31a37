// Stand-in for Amplitude Experiment's entry point (com.amplitude.experiment.Experiment); the SDK is not served.
// The client fetches nothing: no flag is assigned, so every variant comes back without value or payload.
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
                return new Variant(null, null);
            }

            @Override
            public void clear() {
            }
        };
    }
}
