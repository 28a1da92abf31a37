// Stand-in for Amplitude Experiment's user (com.amplitude.experiment.ExperimentUser); the SDK is not served.
package com.amplitude.experiment;

/**
 * The fetch here ignores its user, so unlike the SDK neither id is sent anywhere.
 */
public class ExperimentUser {
    public final String userId;
    public final String deviceId;

    ExperimentUser(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String userId;
        private String deviceId;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ExperimentUser build() {
            return new ExperimentUser(userId, deviceId);
        }
    }
}
