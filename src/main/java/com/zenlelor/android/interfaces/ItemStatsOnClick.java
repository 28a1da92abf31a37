/*
 * Click callback carrying a list of key-value objects, a link and the item id.
 */
package com.zenlelor.android.interfaces;

import com.zenlelor.android.data.model.request.KVObject;

import java.util.List;

public interface ItemStatsOnClick {
    void onItemClick(List<KVObject> itemList, String link, int itemId);
}
