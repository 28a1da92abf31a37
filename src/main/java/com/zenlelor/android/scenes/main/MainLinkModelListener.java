/*
 * Callback for resolving a link URL into key-value search parameters.
 */
package com.zenlelor.android.scenes.main;

import com.zenlelor.android.data.model.request.KVObject;

import java.util.List;

public interface MainLinkModelListener {
    void onSuccess(List<KVObject> paramList);
    void onFailure();
}
