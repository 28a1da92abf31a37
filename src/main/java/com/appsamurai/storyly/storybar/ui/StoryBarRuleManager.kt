// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storybar.ui

import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

/** Rule manager of a story bar widget: the shared rules, nothing of its own. */
internal class StoryBarRuleManager : STRWidgetRuleManager()
