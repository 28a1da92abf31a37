package com.appsamurai.storyly.core.listener.provider

import com.appsamurai.storyly.core.data.model.STRDataPayload
import com.appsamurai.storyly.core.data.model.STRDataSource

/**
 * Sets listener for data provider events.
 */
public interface STRDataProviderListener {

    /**
     * Called when data provider is successfully loaded.
     * @param data data payloads of data provider
     * @param dataSource source of the products
     */
    public fun onLoad(data: STRDataPayload, dataSource: STRDataSource) {
    }

    /**
     * Called when data provider fails to loaded.
     * @param errorMessage error message
     */
    public fun onLoadFail(errorMessage: String) {
    }
}
