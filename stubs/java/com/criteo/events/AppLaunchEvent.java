// Stand-in for the Criteo app events SDK (com.criteo.events.AppLaunchEvent); the SDK is not served by any registry.
package com.criteo.events;

public class AppLaunchEvent extends Event {
}
