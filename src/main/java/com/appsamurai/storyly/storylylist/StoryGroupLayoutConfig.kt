/*
 * Derives layout settings for a story group from the global config, the story data and an optional
 * list config, computing each value lazily once. With a list config, the mode is Classic or
 * Energized depending on whether energized data is present. Without one, the mode is None, which
 * keeps the configured group size (Large if unset). Any other mode forces Custom, and the select
 * helpers choose by mode ordinal.
 */
package com.appsamurai.storyly.storylylist

import com.appsamurai.storyly.storybar.ui.model.StoryGroupSize
import com.appsamurai.storyly.config.StorylyConfig
import com.appsamurai.storyly.data.StoryData

internal open class StoryGroupLayoutConfig(
    private val config: StorylyConfig,
    private val storyData: StoryData?,
    private val listConfig: StoryGroupListConfig?
) {

    val layoutMode: LayoutMode by lazy {
        when {
            listConfig != null -> {
                // Only the presence of energized is checked, not its content; a null storyData
                // also gives Classic.
                if (storyData?.energized == null) {
                    LayoutMode.Classic
                } else {
                    LayoutMode.Energized
                }
            }
            else -> LayoutMode.None
        }
    }

    val groupSize: StoryGroupSize by lazy {
        if (layoutMode == LayoutMode.None) {
            config.group.size ?: StoryGroupSize.Large
        } else {
            StoryGroupSize.Custom
        }
    }

    // Picks the value by the position of the layout mode in its enum; any other mode gives 0
    fun selectIntByMode(classicValue: Int, energizedValue: Int): Int {
        return when (layoutMode.ordinal) {
            0 -> classicValue
            1 -> energizedValue
            else -> 0
        }
    }

    fun selectFloatByMode(classicValue: Float, energizedValue: Float): Float {
        return when (layoutMode.ordinal) {
            0 -> classicValue
            1 -> energizedValue
            else -> 0.0f
        }
    }
}
