/*
 * Resolves the story group list's layout and keeps it in BarSetting. ResolvedBarSetting takes a
 * StorylyConfig, an optional StoryGroupListStyle and an optional scale, and works out each value
 * lazily on first read. When a scale is given, style values (or selectFloatByMode fallbacks) are
 * multiplied by it and truncated to Int, and the config is ignored. Without a scale, config values
 * win, then fixed defaults passed through ScreenUtil.toPx. Orientation and sections branch on
 * layoutMode instead, and the edge paddings read orientation, so reading any of them resolves
 * orientation first.
 */
package com.appsamurai.storyly.storylylist

import com.appsamurai.storyly.storybar.ui.model.StoryGroupListOrientation
import com.appsamurai.storyly.storybar.ui.model.StoryGroupSize
import com.appsamurai.storyly.config.StorylyConfig
import com.appsamurai.storyly.data.StoryGroupListStyle
import com.appsamurai.storyly.util.ScreenUtil

/**
 * Carries the values exactly as given; nothing here checks ranges or signs.
 */
internal data class BarSetting(

    /**
     * The orientation of the Story Group List.
     */
    val orientation: StoryGroupListOrientation,

    /**
     * The amount of sections.
     */
    val sections: Int,

    /**
     * Horizontal padding between items in the Story Group List.
     * */
    val horizontalItemPadding: Int,

    /**
     * Vertical padding between items in the Story Group List.
     * */
    val verticalItemPadding: Int,

    /**
     * Background color of the Story Group List.
     */
    val backgroundColor: Int,

    /**
     * Margin on the top side of Story Group List.
     */
    val marginTop: Int,

    /**
     * Margin on the bottom side of Story Group List.
     */
    val marginBottom: Int,

    /**
     * Margin on the start side of Story Group List.
     */
    val marginStart: Int,

    /**
     * Margin on the end side of Story Group List.
     */
    val marginEnd: Int
) {
    /**
     * The inputs are fixed at construction and every property is lazy, so each value is computed
     * once on first read and stays the same for this instance.
     */
    class ResolvedBarSetting(
        config: StorylyConfig,
        storyData: StoryGroupListStyle?,
        scale: StorylyListScale?
    ) : StoryGroupLayoutConfig(config, storyData, scale) {

        val orientation by lazy {
            // config.bar.orientation is used only when layoutMode is None; in any other mode, a
            // missing style or style orientation falls straight to BarDefaults.orientation.
            val defaultOrientation = config.bar.orientation ?: BarDefaults.orientation
            // Outside the plain list mode the story data decides the orientation
            if (layoutMode != LayoutMode.None) {
                storyData?.orientation ?: BarDefaults.orientation
            } else defaultOrientation
        }

        val sections: Int by lazy {
            val defaultSections = config.bar.section ?: 1
            // Both branches fall back to one section: in a non-None mode with no style, sections
            // is 1 even if config.bar.section is 3.
            if (layoutMode != LayoutMode.None) {
                storyData?.sectionCount ?: 1
            } else defaultSections
        }

        val horizontalItemPadding by lazy {
            val defaultHorizontalPaddingBetweenItems =
                when (groupSize) {
                    StoryGroupSize.Small -> 15f
                    else -> 10f
                }
            val defaultHorizontalItemPadding = config.bar.horizontalPaddingBetweenItems
                ?: ScreenUtil.toPx(defaultHorizontalPaddingBetweenItems)
            val storyGroupListHorizontalItemPadding =
                storyData?.horizontalItemPadding ?: selectFloatByMode(6f, 13f)

            // With a scale, the config is skipped entirely and the result truncates toward zero: a
            // style padding of 7 at scale 1.5 gives 10.5, stored as 10.
            if (scale != null) {
                (storyGroupListHorizontalItemPadding * scale.scale).toInt()
            } else defaultHorizontalItemPadding
        }

        /**
         * Same precedence and truncation as horizontalItemPadding, using the vertical style and
         * config fields.
         */
        val verticalItemPadding by lazy {
            val defaultVerticalPaddingBetweenItems =
                when (groupSize) {
                    StoryGroupSize.Small -> 15f
                    else -> 10f
                }
            val defaultVerticalItemPadding = config.bar.verticalPaddingBetweenItems
                ?: ScreenUtil.toPx(defaultVerticalPaddingBetweenItems)
            val storyGroupListVerticalItemPadding =
                storyData?.verticalItemPadding ?: selectFloatByMode(6f, 13f)

            if (scale != null) {
                (storyGroupListVerticalItemPadding * scale.scale).toInt()
            } else defaultVerticalItemPadding
        }

        /**
         * Not scaled and independent of orientation; it is 0 when the style or its value is
         * missing.
         */
        val extraPadding by lazy {
            storyData?.extraPadding ?: 0
        }

        val verticalEdgeTopPadding by lazy {
            val spVerticalEdgePadding = 8f
            // Without a scale, the top edge gets padding only in Vertical orientation and is
            // otherwise 0; reading this forces orientation to resolve.
            val defaultVerticalEdgeTopPadding = if (orientation == StoryGroupListOrientation.Vertical) {
                config.bar.verticalEdgePadding ?: ScreenUtil.toPx(spVerticalEdgePadding)
            } else 0

            // The scaled path ignores orientation, so a horizontal list still gets top padding: a
            // 5f fallback from selectFloatByMode at scale 2 gives 10.
            if (scale != null) {
                val storyGroupListVerticalEdgePadding =
                    storyData?.verticalEdgeTopPadding ?: selectFloatByMode(5f, 12f)
                (storyGroupListVerticalEdgePadding * scale.scale).toInt()
            } else defaultVerticalEdgeTopPadding
        }

        val verticalEdgeBottomPadding by lazy {
            val spVerticalEdgePadding = 8f
            // Mirrors verticalEdgeTopPadding; without a scale, top and bottom both come from
            // config.bar.verticalEdgePadding, so they are equal.
            val defaultVerticalEdgeBottomPadding =
                if (orientation == StoryGroupListOrientation.Vertical) {
                    config.bar.verticalEdgePadding ?: ScreenUtil.toPx(spVerticalEdgePadding)
                } else 0

            if (scale != null) {
                val storyGroupListVerticalEdgePadding =
                    storyData?.verticalEdgeBottomPadding ?: selectFloatByMode(5f, 12f)
                (storyGroupListVerticalEdgePadding * scale.scale).toInt()
            } else defaultVerticalEdgeBottomPadding
        }

        val horizontalEdgeStartPadding by lazy {
            val spHorizontalEdgePadding = 8f
            // Without a scale, start padding applies only to Horizontal lists; with a scale, it
            // uses the style value whatever the orientation.
            val defaultHorizontalEdgeStartPadding =
                if (orientation == StoryGroupListOrientation.Horizontal) {
                    config.bar.horizontalEdgePadding ?: ScreenUtil.toPx(spHorizontalEdgePadding)
                } else 0

            if (scale != null) {
                val storyGroupListHorizontalEdgePadding =
                    storyData?.horizontalEdgeStartPadding ?: selectFloatByMode(10f, 12f)
                (storyGroupListHorizontalEdgePadding * scale.scale).toInt()
            } else defaultHorizontalEdgeStartPadding
        }

        val horizontalEdgeEndPadding by lazy {
            val spHorizontalEdgePadding = 8f
            // Mirrors horizontalEdgeStartPadding; without a scale, start and end both come from
            // config.bar.horizontalEdgePadding.
            val defaultHorizontalEdgeEndPadding =
                if (orientation == StoryGroupListOrientation.Horizontal) {
                    config.bar.horizontalEdgePadding ?: ScreenUtil.toPx(spHorizontalEdgePadding)
                } else 0

            if (scale != null) {
                val storyGroupListHorizontalEdgePadding =
                    storyData?.horizontalEdgeEndPadding ?: selectFloatByMode(10f, 12f)
                (storyGroupListHorizontalEdgePadding * scale.scale).toInt()
            } else defaultHorizontalEdgeEndPadding
        }
    }
}
