/*
 * Grid layouts with integer codes 1 to 4, read through getType; for the first three, the code
 * equals the image count.
 */
package com.zenlelor.android.utils.enums;

public enum GridType
{
    LARGE_ONE_IMAGE(1),
    MID_TWO_IMAGE(2),
    SMALL_THEE_IMAGE(3),
    MIXED_IMAGE(4);

    int type;

    GridType(int type)
    {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
