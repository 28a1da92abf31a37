// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.swipecard.ui

import android.content.Context
import com.appsamurai.storyly.swipecard.data.provider.SwipeCardDataProvider
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.ui.BasicWidget

/** The SwipeCard widget view. */
internal class SwipeCardWidget(context: Context, dataProvider: SwipeCardDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.SwipeCard), STRSwipeCardController
