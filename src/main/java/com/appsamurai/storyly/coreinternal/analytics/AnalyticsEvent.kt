package com.appsamurai.storyly.coreinternal.analytics

/**
 * Gives an analytics event the name it is reported under.
 */
internal interface AnalyticsEvent {

    /** Name of the event used for analytics. */
    val name: String
}
