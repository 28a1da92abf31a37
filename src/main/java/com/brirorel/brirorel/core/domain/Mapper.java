/*
 * Generic contract whose single method converts an F value into a T value.
 */
package com.brirorel.brirorel.core.domain;

public interface Mapper<F, T> {
    T mapFrom(F from);
}
