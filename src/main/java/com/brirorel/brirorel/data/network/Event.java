/*
 * Enumerates event kinds, each declared with a lowercase snake-case string, and exposes them as a
 * Kotlin EnumEntries list.
 */
package com.brirorel.brirorel.data.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Event {
    SDK_CLOSE("sdk_close"),
    GAME_CLICKED("game_clicked"),
    GAME_START("game_start"),
    GAME_OVER("game_over"),
    GAME_SUCCESS("game_success"),
    GAME_DETAIL_PLAY("game_detail_play"),
    LEADERBOARD_CLICKED("leaderboard_clicked"),
    COUPON_CLICKED("coupon_clicked")
    ;

    /**
     * Built once during class initialisation from values(), so getEntries returns the same list,
     * in declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    Event(String rawValue) {
    }

    @NotNull
    public static EnumEntries<Event> getEntries() {
        return $ENTRIES;
    }
}
