// Stand-in for the Criteo app events SDK (com.criteo.events.DeeplinkEvent); the SDK is not served by any registry.
package com.criteo.events;

public class DeeplinkEvent extends Event {
    private final String deeplinkLaunchUrl;

    public DeeplinkEvent(String deeplinkLaunchUrl) {
        this.deeplinkLaunchUrl = deeplinkLaunchUrl;
    }

    public String getDeeplinkLaunchUrl() {
        return deeplinkLaunchUrl;
    }
}
