// Stand-in for Amplitude Experiment's client config (com.amplitude.experiment.ExperimentConfig); the SDK is not served.
package com.amplitude.experiment;

/**
 * No client here reads this config, so unlike the SDK neither field picks a server or starts a
 * fetch.
 */
public class ExperimentConfig {
    public final ServerZone serverZone;
    public final boolean automaticFetchOnAmplitudeIdentityChange;

    ExperimentConfig(ServerZone serverZone, boolean automaticFetchOnAmplitudeIdentityChange) {
        this.serverZone = serverZone;
        this.automaticFetchOnAmplitudeIdentityChange = automaticFetchOnAmplitudeIdentityChange;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ServerZone serverZone = ServerZone.US;
        private boolean automaticFetchOnAmplitudeIdentityChange;

        public Builder serverZone(ServerZone serverZone) {
            this.serverZone = serverZone;
            return this;
        }

        public Builder automaticFetchOnAmplitudeIdentityChange(boolean enabled) {
            this.automaticFetchOnAmplitudeIdentityChange = enabled;
            return this;
        }

        public ExperimentConfig build() {
            return new ExperimentConfig(serverZone, automaticFetchOnAmplitudeIdentityChange);
        }
    }
}
