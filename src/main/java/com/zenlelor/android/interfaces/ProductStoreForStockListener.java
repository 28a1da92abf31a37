/*
 * Reports the status code returned after stock data was sent.
 */
package com.zenlelor.android.interfaces;

public interface ProductStoreForStockListener {
    void onDataSent(int statusCode);
}
