// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.canvas.ui

import android.content.Context
import com.fentavio.storyly.canvas.data.provider.CanvasDataProvider
import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.coreinternal.ui.BasicWidget

/** The Canvas widget view. */
internal class CanvasWidget(context: Context, dataProvider: CanvasDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.Canvas), STRCanvasController
