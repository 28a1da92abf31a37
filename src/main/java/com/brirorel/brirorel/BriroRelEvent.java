/*
 * Enumerates seven event kinds and exposes them as one Kotlin EnumEntries list.
 */
package com.brirorel.brirorel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BriroRelEvent {
    GAME_CLICKED,
    GAME_STARTED,
    GAME_FAILED,
    GAME_SUCCESS,
    COUPON_COPIED,
    LEADERBOARD_OPENED,
    NAVIGATE_DEEPLINK;

    /**
     * Created once from values() at class load, so every getEntries call returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the shared EnumEntries<BriroRelEvent> instance for this enum class.
     */
    @NotNull
    public static EnumEntries<BriroRelEvent> getEntries() {
        return $ENTRIES;
    }
}
