// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storybar.ui

import android.content.Context
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.ui.BasicWidget
import com.appsamurai.storyly.coreinternal.util.serialization.jsonArrayOrNull
import com.appsamurai.storyly.coreinternal.util.serialization.jsonObjectOrNull
import com.appsamurai.storyly.coreinternal.util.serialization.jsonPrimitiveOrNull
import com.appsamurai.storyly.storybar.data.provider.StoryBarDataProvider
import com.appsamurai.storyly.storybar.ui.model.PlayMode

/**
 * The story bar widget view: a row of its story groups' titles. This app has no story player, so
 * no story group opens: open reports false, and pause, resume and close have nothing to act on.
 */
internal class StoryBarWidget(context: Context, dataProvider: StoryBarDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.StoryBar), STRStoryBarController {

    private val bar = LinearLayout(context).also { addView(it) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bar.removeAllViews()
        dataProvider.widgetData?.data?.rawData?.get("groups")?.jsonArrayOrNull.orEmpty().forEach { group ->
            bar.addView(TextView(context).apply {
                text = group.jsonObjectOrNull?.get("title")?.jsonPrimitiveOrNull?.content
                setPadding(32, 32, 32, 32)
            })
        }
    }

    override fun open(storyGroupId: String, storyId: String?, play: PlayMode): Boolean = false

    override fun open(payload: Uri): Boolean = false

    override fun pause(animationResId: Int?) {
    }

    override fun resume(animationResId: Int?) {
    }

    override fun close(animationResId: Int?) {
    }
}
