/*
 * Final class with no fields or methods, so it adds no behaviour of its own.
 */
package com.brirorel.brirorel.core.ui.adapter;

public final class DefaultItemAdapterKt {
}
