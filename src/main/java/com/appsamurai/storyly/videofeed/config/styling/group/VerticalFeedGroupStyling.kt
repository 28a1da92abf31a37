/*
 * Collects how each Video Feed group item is drawn: icon background, height and corners, title
 * typeface and visibility, impression and like icons with their minimum counts, text colour and
 * the type indicator. As with the bar styling, the constructor is internal, so instances come from
 * Builder. Its chained setters each overwrite one field until build copies them into a read-only
 * object. Unlike the bar styling, this class is not Parcelable.
 */
package com.appsamurai.storyly.videofeed.config.styling.group

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import com.appsamurai.storyly.videofeed.ui.model.VideoFeedGroupOrder
import com.appsamurai.storyly.videofeed.util.DensityUtils

class VerticalFeedGroupStyling internal constructor(
    val iconBackgroundColor: Int,
    val iconHeight: Int?,
    val iconCornerRadius: Int,
    val iconThematicImageLabel: String?,
    val typeFace: Typeface,
    val isTitleVisible: Boolean,
    val groupOrder: VideoFeedGroupOrder,
    val impressionIcon: Drawable?,
    val likeIcon: Drawable?,
    val textColor: Int,
    val minImpressionCountToShowIcon: Int,
    val minLikeCountToShowIcon: Int,
    val typeIndicatorVisibility: Boolean
) {
    class Builder {
        private var groupOrder = VideoFeedGroupOrder.Static
        private var iconBackgroundColor = Color.parseColor("#F1F1F1")
        /**
         * Null unless setIconHeight is called, and build then passes it on as null.
         */
        private var iconHeight: Int? = null
        /**
         * Converted to pixels once, when the builder is created, like the bar styling's edge
         * paddings.
         */
        private var iconCornerRadius = DensityUtils.dpToPx(4)
        /**
         * Stays null unless set. setIconThematicImageLabel also accepts null, which clears a label
         * set earlier.
         */
        private var iconThematicImageLabel: String? = null
        /**
         * Internal rather than private, so code in the same module can assign this field directly
         * on the builder as well as through setTextColor.
         */
        internal var textColor: Int = Color.WHITE
        internal var impressionIcon: Drawable? = null
        internal var likeIcon: Drawable? = null
        /**
         * Defaults to 100 for impressions and 10 for likes. build passes whatever count is stored,
         * with no range check.
         */
        internal var minImpressionCountToShowIcon: Int = 100
        internal var minLikeCountToShowIcon: Int = 10
        private var typeface: Typeface = Typeface.DEFAULT
        internal var typeIndicatorVisibility: Boolean = true
        private var titleTextSize: Pair<Int?, Int?> = Pair(0, null)
        private var isTitleVisible: Boolean = true

        /**
         * Each call builds a fresh instance from the current fields. The drawable and typeface
         * objects are passed by reference, so every built instance shares them with the builder.
         */
        fun build(): VerticalFeedGroupStyling {
            return VerticalFeedGroupStyling(
                iconBackgroundColor = iconBackgroundColor,
                iconHeight = iconHeight,
                iconCornerRadius = iconCornerRadius,
                iconThematicImageLabel = iconThematicImageLabel,
                typeFace = typeface,
                isTitleVisible = isTitleVisible,
                groupOrder = groupOrder,
                impressionIcon = impressionIcon,
                likeIcon = likeIcon,
                textColor = textColor,
                minImpressionCountToShowIcon = minImpressionCountToShowIcon,
                minLikeCountToShowIcon = minLikeCountToShowIcon,
                typeIndicatorVisibility = typeIndicatorVisibility
            )
        }

        fun setGroupOrder(groupOrder: VideoFeedGroupOrder) = apply {
            this.groupOrder = groupOrder
        }

        fun setIconBackgroundColor(color: Int) = apply {
            this.iconBackgroundColor = color
        }

        fun setIconCornerRadius(radius: Int) = apply {
            this.iconCornerRadius = radius
        }

        fun setIconHeight(height: Int) = apply {
            this.iconHeight = height
        }

        fun setIconThematicImageLabel(label: String?) = apply {
            this.iconThematicImageLabel = label
        }

        /**
         * Accepts only a non-null drawable, so once an icon is set this setter can't clear it back
         * to null. Only direct assignment to the internal field can do that.
         */
        fun setImpressionIcon(drawable: Drawable) = apply {
            this.impressionIcon = drawable
        }

        fun setLikeIcon(drawable: Drawable) = apply {
            this.likeIcon = drawable
        }

        fun setMinImpressionCountToShowIcon(count: Int) = apply {
            this.minImpressionCountToShowIcon = count
        }

        fun setMinLikeCountToShowIcon(count: Int) = apply {
            this.minLikeCountToShowIcon = count
        }

        fun setTextColor(color: Int) = apply {
            this.textColor = color
        }

        fun setTitleTextSize(typeSizePair: Pair<Int?, Int?>) = apply {
            this.titleTextSize = typeSizePair
        }

        fun setTitleVisibility(isVisible: Boolean) = apply {
            this.isTitleVisible = isVisible
        }

        fun setTypeIndicatorVisibility(isVisible: Boolean) = apply {
            this.typeIndicatorVisibility = isVisible
        }

        fun setTypeface(typeface: Typeface) = apply {
            this.typeface = typeface
        }
    }
}
