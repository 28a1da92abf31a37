// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.ui

import android.content.Context
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.analytics.AnalyticRequest
import com.appsamurai.storyly.coreinternal.data.BasicWidgetDataProvider

/**
 * The widget view every widget type shares: once its provider has data it reports ready with the
 * data's size ratio. It draws no stories (the stories' player is not part of this app).
 */
internal open class BasicWidget(
    context: Context,
    protected val dataProvider: BasicWidgetDataProvider,
    type: STRWidgetType
) : STRWidget(context, dataProvider, type) {

    init {
        dataProvider.onDataChange = { data -> onReady(data.data.size.ratio) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dataProvider.widgetData?.let { onReady(it.data.size.ratio) }
    }

    override fun reset() {
        dataProvider.onDataChange = null
    }

    override fun onTrackImpression(itemIds: List<Int>) {
    }

    override fun onVisibilityChange(isVisible: Boolean) {
    }

    override fun onEvent(request: AnalyticRequest) {
    }
}
