// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.videofeed.ui

import android.content.Context
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.ui.BasicWidget
import com.appsamurai.storyly.videofeed.data.provider.VideoFeedDataProvider

/**
 * The video feed presenter (a widget that only presents, never laid out). This app has no video
 * player, so open reports false and play and pause have nothing to act on.
 */
internal class VideoFeedPresenterWidget(context: Context, dataProvider: VideoFeedDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.VideoFeedPresenter), STRVideoFeedPresenterController {

    override fun open(groupId: String): Boolean = false

    override fun play() {
    }

    override fun pause() {
    }
}
