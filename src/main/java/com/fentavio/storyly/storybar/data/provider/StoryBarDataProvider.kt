// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.storybar.data.provider

import android.content.Context
import com.fentavio.storyly.coreinternal.data.BasicWidgetDataProvider
import com.fentavio.storyly.coreinternal.ui.STRWidgetRuleManager

/** Data provider of a story bar widget. */
internal class StoryBarDataProvider(context: Context, ruleManager: STRWidgetRuleManager) :
    BasicWidgetDataProvider(context, ruleManager)
