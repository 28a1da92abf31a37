// Stand-in for Amplitude Experiment's server zone (com.amplitude.experiment.ServerZone); the SDK is not served.
package com.amplitude.experiment;

public enum ServerZone {
    US,
    EU
}
