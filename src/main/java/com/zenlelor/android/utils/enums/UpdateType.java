/*
 * Update kinds, coded 1 for a soft update and 2 for a forced one, read through getType.
 */
package com.zenlelor.android.utils.enums;

public enum UpdateType
{
    SOFT_UPDATE(1),
    FORCE_UPDATE(2);

    int type;
    UpdateType(int type){this.type = type;}

    public int getType() {
        return type;
    }
}
