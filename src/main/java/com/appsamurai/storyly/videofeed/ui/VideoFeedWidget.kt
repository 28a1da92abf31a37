// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.videofeed.ui

import android.content.Context
import android.net.Uri
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.ui.BasicWidget
import com.appsamurai.storyly.videofeed.data.provider.VideoFeedDataProvider
import com.appsamurai.storyly.videofeed.ui.model.VFPlayMode

/**
 * The video feed widget view. This app has no video player, so no feed opens: open reports
 * false, and pause, resume and close have nothing to act on.
 */
internal class VideoFeedWidget(context: Context, dataProvider: VideoFeedDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.VideoFeed), STRVideoFeedController {

    override fun open(payload: Uri): Boolean = false

    override fun open(groupId: String, itemId: String?, play: VFPlayMode): Boolean = false

    override fun pause(animationResId: Int?) {
    }

    override fun resume(animationResId: Int?) {
    }

    override fun close(animationResId: Int?) {
    }
}
