package com.zenlelor.android;

/** Field ids of the data-binding layouts: the layouts declare no variables, so only {@code _all} exists. */
public class BR {
  public static final int _all = 0;
}
