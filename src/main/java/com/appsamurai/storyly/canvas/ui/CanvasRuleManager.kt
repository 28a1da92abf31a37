// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.canvas.ui

import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

/** Rule manager of a canvas widget: the shared rules, nothing of its own. */
internal class CanvasRuleManager : STRWidgetRuleManager()
