/*
 * The two styles a toast can take: success or error.
 */
package com.zenlelor.android.utils.enums;

public enum ToastType {
    SUCCESS,
    ERROR
}
