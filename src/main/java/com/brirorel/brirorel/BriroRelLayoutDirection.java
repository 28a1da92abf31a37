/*
 * Enumerates two layout directions, LTR and RTL, exposed through a shared Kotlin EnumEntries list.
 */
package com.brirorel.brirorel;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum BriroRelLayoutDirection {
    LTR,
    RTL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the shared EnumEntries<BriroRelLayoutDirection> instance for this enum class.
     */
    @NotNull
    public static EnumEntries<BriroRelLayoutDirection> getEntries() {
        return $ENTRIES;
    }
}
