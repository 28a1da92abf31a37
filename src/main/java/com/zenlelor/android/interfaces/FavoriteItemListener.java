/*
 * Actions on a favourite-products row, each keyed by its list position: open the row, add it to
 * the basket, ask for a stock reminder, or delete it.
 */
package com.zenlelor.android.interfaces;

import com.zenlelor.android.data.model.FavoriteProductModel;

public interface FavoriteItemListener {
    void onRowClick(int position);
    void onBasketAdd(int position, FavoriteProductModel favoriteProductModel);
    void onReminderComingStock(int position, FavoriteProductModel favoriteProductModel);
    void onFavoriteDelete(int position, FavoriteProductModel favoriteProductModel);
}
