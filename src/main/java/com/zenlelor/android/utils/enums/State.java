package com.zenlelor.android.utils.enums;

/**
 * State of a {@link com.zenlelor.android.customviews.StateView} box; the value is the one the StateView
 * styleable's state attribute carries (1 = success, 2 = error, 3 = info).
 */
public enum State {

    SUCCESS(1),
    ERROR(2),
    INFO(3);

    int value;

    State(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
