// Stand-in for Amplitude Experiment's client (com.amplitude.experiment.ExperimentClient); the SDK is not served.
package com.amplitude.experiment;

import java.util.concurrent.Future;

public interface ExperimentClient {
    Future<ExperimentClient> fetch(ExperimentUser user);

    Variant variant(String key);

    void clear();
}
