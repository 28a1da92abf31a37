/*
 * Feeds the device's last known position into the store search view model, then starts a store
 * lookup.
 */
package com.zenlelor.product.productdetail.searchstore

import android.content.Context
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.utility.getLastKnownLocation
import com.google.android.gms.maps.model.LatLng

internal fun loadCurrentLocation(
    context: Context,
    model: SearchStoreViewModel
) {
    context.getLastKnownLocation { latitude, longitude ->
        model.onTriggerEvent(SearchStoreEvent.SetCurrentLatLng(latLng = LatLng(latitude, longitude)))
        // This call follows the position event inside the callback, so a lookup is requested only
        // after coordinates have arrived.
        model.findStore()
    }
}
