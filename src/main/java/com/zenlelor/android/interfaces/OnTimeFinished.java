/*
 * Single callback with no arguments, fired when a timed period ends.
 */
package com.zenlelor.android.interfaces;

public interface OnTimeFinished {
    void onTimeFinished();
}
