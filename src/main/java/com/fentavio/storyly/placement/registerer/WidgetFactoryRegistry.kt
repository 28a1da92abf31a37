// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.placement.registerer

import com.fentavio.storyly.banner.factory.STRBannerFactory
import com.fentavio.storyly.canvas.factory.STRCanvasFactory
import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.coreinternal.STRWidgetFactory
import com.fentavio.storyly.storybar.STRStoryBarFactory
import com.fentavio.storyly.swipecard.factory.STRSwipeCardFactory
import com.fentavio.storyly.videofeed.factory.STRVideoFeedFactory
import com.fentavio.storyly.videofeed.factory.STRVideoFeedPresenterFactory
import kotlinx.coroutines.flow.MutableStateFlow

/** The factory of each widget type, keyed by the type it builds. */
internal object WidgetFactoryRegistry {
    val factories: MutableStateFlow<Map<STRWidgetType, STRWidgetFactory>> = MutableStateFlow(
        listOf(
            STRStoryBarFactory(),
            STRBannerFactory(),
            STRVideoFeedFactory(),
            STRVideoFeedPresenterFactory(),
            STRSwipeCardFactory(),
            STRCanvasFactory()
        ).associateBy { it.type }
    )
}
