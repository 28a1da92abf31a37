/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zenlelor.android;

public class DataBindingInfo {
}
