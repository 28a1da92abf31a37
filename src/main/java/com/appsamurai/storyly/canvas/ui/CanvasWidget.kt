// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.canvas.ui

import android.content.Context
import com.appsamurai.storyly.canvas.data.provider.CanvasDataProvider
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.ui.BasicWidget

/** The Canvas widget view. */
internal class CanvasWidget(context: Context, dataProvider: CanvasDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.Canvas), STRCanvasController
