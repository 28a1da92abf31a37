// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.placement.registerer

import com.appsamurai.storyly.banner.factory.STRBannerFactory
import com.appsamurai.storyly.canvas.factory.STRCanvasFactory
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.STRWidgetFactory
import com.appsamurai.storyly.storybar.STRStoryBarFactory
import com.appsamurai.storyly.swipecard.factory.STRSwipeCardFactory
import com.appsamurai.storyly.videofeed.factory.STRVideoFeedFactory
import com.appsamurai.storyly.videofeed.factory.STRVideoFeedPresenterFactory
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
