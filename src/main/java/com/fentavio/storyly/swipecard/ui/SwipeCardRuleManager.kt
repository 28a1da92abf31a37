// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.swipecard.ui

import com.fentavio.storyly.coreinternal.ui.STRWidgetRuleManager

/** Rule manager of a swipe card widget: the shared rules, nothing of its own. */
internal class SwipeCardRuleManager : STRWidgetRuleManager()
