/*
 * Callbacks for widget data provider events: a request to write locally, and removal of a given
 * provider.
 */
package com.appsamurai.storyly.coreinternal.data

internal interface STRWidgetProviderListener {
    fun onWriteLocal()
    fun onWidgetRemove(dataProvider: WidgetDataProvider)
}
