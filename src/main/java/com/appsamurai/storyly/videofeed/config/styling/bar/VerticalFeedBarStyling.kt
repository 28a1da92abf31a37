/*
 * Holds the layout settings for the Video Feed group list: orientation, section count, edge
 * paddings and optional paddings between items. The constructor is internal, so callers outside
 * the module get an instance only through Builder. Each Builder setter overwrites one field and
 * returns the builder for chaining, and build copies the current values. The result is Parcelable,
 * so it can travel in Android bundles.
 */
package com.appsamurai.storyly.videofeed.config.styling.bar

import android.os.Parcelable
import com.appsamurai.storyly.videofeed.ui.model.VideoFeedGroupListOrientation
import com.appsamurai.storyly.videofeed.util.DensityUtils
import kotlinx.parcelize.Parcelize

@Parcelize
class VerticalFeedBarStyling internal constructor(
    val orientation: VideoFeedGroupListOrientation,
    val videoFeedGroupListSection: Int,
    val edgeHorizontalPadding: Int,
    val edgeVerticalPadding: Int,
    val horizontalItemPadding: Int?,
    val verticalItemPadding: Int?
) : Parcelable {
    class Builder {
        /**
         * Null means no between-item padding was set, and build passes the null through unchanged.
         */
        private var horizontalPaddingBetweenItems: Int? = null
        private var verticalPaddingBetweenItems: Int? = null
        private var orientation = VideoFeedGroupListOrientation.Horizontal
        /**
         * Starts at 1, and setSection stores any count exactly as given, with no range check.
         */
        private var section = 1
        private var horizontalEdgePadding: Int
        private var verticalEdgePadding: Int

        init {
            // Default edge paddings of 8 dp
            horizontalEdgePadding = DensityUtils.dpToPx(8)
            verticalEdgePadding = DensityUtils.dpToPx(8)
        }

        /**
         * Can be called more than once. Each call creates a new styling from the builder's current
         * values, so later setter calls don't change results already built.
         */
        fun build(): VerticalFeedBarStyling {
            return VerticalFeedBarStyling(
                orientation,
                section,
                horizontalEdgePadding,
                verticalEdgePadding,
                horizontalPaddingBetweenItems,
                verticalPaddingBetweenItems
            )
        }

        fun setHorizontalEdgePadding(padding: Int) = apply {
            this.horizontalEdgePadding = padding
        }

        fun setHorizontalPaddingBetweenItems(padding: Int) = apply {
            this.horizontalPaddingBetweenItems = padding
        }

        fun setSection(count: Int) = apply {
            this.section = count
        }

        fun setVerticalEdgePadding(padding: Int) = apply {
            this.verticalEdgePadding = padding
        }

        fun setVerticalPaddingBetweenItems(padding: Int) = apply {
            this.verticalPaddingBetweenItems = padding
        }
    }
}
