// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storybar.data.provider

import android.content.Context
import com.appsamurai.storyly.coreinternal.data.BasicWidgetDataProvider
import com.appsamurai.storyly.coreinternal.data.managers.network.InternalWidgetData
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleManager
import com.appsamurai.storyly.coreinternal.util.serialization.jsonArrayOrNull
import com.appsamurai.storyly.coreinternal.util.serialization.jsonObjectOrNull
import com.appsamurai.storyly.coreinternal.util.serialization.jsonPrimitiveOrNull
import com.appsamurai.storyly.storybar.data.StoryBarDataPayload
import com.appsamurai.storyly.storybar.ui.model.Story
import com.appsamurai.storyly.storybar.ui.model.StoryGroup
import com.appsamurai.storyly.storybar.ui.model.StoryGroupType
import kotlinx.serialization.json.JsonObject

/**
 * Data provider of a story bar widget: reads the story groups of the widget's content
 * ("groups", each with its "stories") and hands them to its listener with the data's source.
 */
internal class StoryBarDataProvider(context: Context, ruleManager: STRWidgetRuleManager) :
    BasicWidgetDataProvider(context, ruleManager) {

    /**
     * The base class handles the data first. The same data is then read again for its story
     * groups, and the result goes to the listener.
     */
    override fun setData(data: InternalWidgetData) {
        super.setData(data)
        // A missing "groups" key or a non-array value gives an empty list. Entries that are not
        // objects are dropped before indexing, so indexes count only the kept groups: [group, 5,
        // group] yields indexes 0 and 1.
        val groups = data.data.rawData["groups"]?.jsonArrayOrNull.orEmpty()
            .mapNotNull { it.jsonObjectOrNull }
            .mapIndexed { index, group -> group.toStoryGroup(index) }
        // With no listener nothing is reported. An empty group list is still passed to onLoad,
        // together with the source of the data.
        listener?.onLoad(StoryBarDataPayload(groups), data.source.dataSource)
    }

    /**
     * Gives the string content of a primitive value, so a number such as 42 comes back as "42". It
     * gives null when the key is absent or holds an object or array.
     */
    private fun JsonObject.text(key: String): String? = this[key]?.jsonPrimitiveOrNull?.content

    /**
     * A missing id or title becomes an empty string. Stories are read like groups: non-object
     * entries are dropped, and the story index restarts at 0 within each group. Every other field
     * gets a fixed null, false or Default.
     */
    private fun JsonObject.toStoryGroup(index: Int) = StoryGroup(
        uniqueId = text("id").orEmpty(),
        title = text("title").orEmpty(),
        index = index,
        name = null,
        iconUrl = null,
        iconVideoUrl = null,
        iconVideoThumbnailUrl = null,
        seen = false,
        stories = this["stories"]?.jsonArrayOrNull.orEmpty().mapNotNull { it.jsonObjectOrNull }
            .mapIndexed { storyIndex, story ->
                Story(
                    uniqueId = story.text("id").orEmpty(),
                    index = storyIndex,
                    title = story.text("title").orEmpty(),
                    name = null,
                    actionUrl = null,
                    actionProducts = null,
                    seen = false,
                    currentTime = null,
                    previewUrl = null,
                    storyComponentList = null
                )
            },
        pinned = false,
        type = StoryGroupType.Default,
        style = null,
        nudge = false
    )
}
