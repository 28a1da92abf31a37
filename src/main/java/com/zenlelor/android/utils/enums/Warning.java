/*
 * Warning levels with fixed ids; getId and getValue both return the same id.
 */
package com.zenlelor.android.utils.enums;

public enum Warning {
    RED(1),
    NORMAL(2);

    private final int id;
    public int getId() { return id; }
    Warning(int id) { this.id = id; }

    public int getValue() {
        return id;
    }
}
