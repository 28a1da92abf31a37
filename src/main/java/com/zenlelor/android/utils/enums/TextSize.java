package com.zenlelor.android.utils.enums;

/** Text sizes (sp) of the product list's price rows. */
public enum TextSize {

    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    TEN(10),
    ELEVEN(11),
    TWELVE(12),
    THIRTEEN(13),
    FOURTEEN(14),
    SIXTEEN(16),
    TWENTY_TWO(22);

    int type;

    TextSize(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
