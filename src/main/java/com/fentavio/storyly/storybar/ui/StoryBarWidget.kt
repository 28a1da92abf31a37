// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.storybar.ui

import android.content.Context
import android.net.Uri
import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.coreinternal.ui.BasicWidget
import com.fentavio.storyly.storybar.data.provider.StoryBarDataProvider
import com.fentavio.storyly.storybar.ui.model.PlayMode

/**
 * The story bar widget view. This app has no story player, so no story group opens: open reports
 * false, and pause, resume and close have nothing to act on.
 */
internal class StoryBarWidget(context: Context, dataProvider: StoryBarDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.StoryBar), STRStoryBarController {

    override fun open(storyGroupId: String, storyId: String?, play: PlayMode): Boolean = false

    override fun open(payload: Uri): Boolean = false

    override fun pause(animationResId: Int?) {
    }

    override fun resume(animationResId: Int?) {
    }

    override fun close(animationResId: Int?) {
    }
}
