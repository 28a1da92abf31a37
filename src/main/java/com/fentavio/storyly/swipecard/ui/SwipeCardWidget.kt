// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.swipecard.ui

import android.content.Context
import com.fentavio.storyly.swipecard.data.provider.SwipeCardDataProvider
import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.coreinternal.ui.BasicWidget

/** The SwipeCard widget view. */
internal class SwipeCardWidget(context: Context, dataProvider: SwipeCardDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.SwipeCard), STRSwipeCardController
