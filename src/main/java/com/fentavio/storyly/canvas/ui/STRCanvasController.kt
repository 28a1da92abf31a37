// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.canvas.ui

import com.fentavio.storyly.core.ui.STRWidgetController

/** What a host can do with a canvas widget beyond the common controller. */
interface STRCanvasController : STRWidgetController
