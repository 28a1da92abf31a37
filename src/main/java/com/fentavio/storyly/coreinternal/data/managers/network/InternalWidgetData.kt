package com.fentavio.storyly.coreinternal.data.managers.network

import com.fentavio.storyly.coreinternal.data.model.STRWidgetData

internal data class InternalWidgetData(
    val data: STRWidgetData,
    val source: ResponseDataSource
)
