// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.swipecard.data.provider

import android.content.Context
import com.appsamurai.storyly.coreinternal.data.BasicWidgetDataProvider
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager

/** Data provider of a swipe card widget. */
internal class SwipeCardDataProvider(context: Context, ruleManager: STRWidgetRuleManager) :
    BasicWidgetDataProvider(context, ruleManager)
