/*
 * Pairs widget data with the response source it came from, for setData.
 */
package com.appsamurai.storyly.coreinternal.data.managers.network

import com.appsamurai.storyly.coreinternal.data.model.STRWidgetData

internal data class InternalWidgetData(
    val data: STRWidgetData,
    val source: ResponseDataSource
)
