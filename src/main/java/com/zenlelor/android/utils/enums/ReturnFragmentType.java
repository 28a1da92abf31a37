package com.zenlelor.android.utils.enums;

/** The screen the membership flow returns to, passed as the "returnFragmentType" int argument. */
public enum ReturnFragmentType {

    MY_FIT(0),
    WIN_WIN(1);

    int type;

    ReturnFragmentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
