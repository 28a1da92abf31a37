/*
 * Declares a service interface that has no endpoint methods at all.
 */
package com.zenlelor.android.data.remote.factory.ssl;

public interface SafeBasketFactory {
}
