// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.data

import com.appsamurai.storyly.storybar.ui.model.StoryGroupListOrientation

/** A story group as the stories' player shows it. */
internal data class StorylyGroupItem(
    val id: String,
    val title: String = "",
    val items: List<StorylyItem> = emptyList()
)

/** One story of a group: its layers in drawing order. */
internal data class StorylyItem(
    val id: String,
    val layers: List<StorylyLayerItem> = emptyList()
)

/** The content of a layer; each layer type has its own. */
internal interface StorylyLayerContent

/** A layer of a story: its content and its box, in percent of the story's safe frame. */
internal data class StorylyLayerItem(
    val content: StorylyLayerContent?,
    val x: Float = 0f,
    val y: Float = 0f,
    val widthPercent: Float = 100f,
    val heightPercent: Float = 100f,
    val rotation: Float = 0f
) {
    /** Top left corner of the layer, in percent of the safe frame. */
    fun position(): LayerPosition = LayerPosition(x, y)
}

internal data class LayerPosition(val x: Float, val y: Float)

/** A video layer: where it sits, how it fills its box, its video and its thumbnail. */
internal data class VideoLayerData(
    val videoUrl: String?,
    val thumbnailUrl: String? = null,
    val alignment: Alignment? = null,
    val fillMode: FillMode? = null
) : StorylyLayerContent

/** Server styling of a story group list; energized is set when the list uses the energized look. */
internal open class StoryData(
    open val energized: Boolean? = null
)

/** Server styling of the story bar: paddings in dp, before the list's scale is applied. */
internal class StoryGroupListStyle(
    val orientation: StoryGroupListOrientation? = null,
    val sectionCount: Int? = null,
    val horizontalItemPadding: Float? = null,
    val verticalItemPadding: Float? = null,
    val extraPadding: Int? = null,
    val verticalEdgeTopPadding: Float? = null,
    val verticalEdgeBottomPadding: Float? = null,
    val horizontalEdgeStartPadding: Float? = null,
    val horizontalEdgeEndPadding: Float? = null,
    energized: Boolean? = null
) : StoryData(energized)
