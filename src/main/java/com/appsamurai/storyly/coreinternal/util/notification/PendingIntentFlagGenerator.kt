/*
 * Adds FLAG_IMMUTABLE to every notification PendingIntent, both when creating one and when looking
 * one up.
 */
package com.appsamurai.storyly.coreinternal.util.notification

import android.app.PendingIntent

/**
 * Returns the given pending intent flags with FLAG_IMMUTABLE added.
 */
internal fun getImmutablePendingIntentFlag(defaultFlag: Int): Int {
    return defaultFlag or PendingIntent.FLAG_IMMUTABLE
}
