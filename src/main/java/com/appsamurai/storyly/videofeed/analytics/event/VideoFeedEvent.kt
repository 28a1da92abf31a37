/*
 * Enumerates every analytics event the Video Feed can report, grouped into group-level events,
 * item-level events and one bar impression event. Each constant implements STREvent, and
 * VideoFeedEventPayload pairs one constant with the VideoFeedPayload it concerns. The type string
 * each constant reports is its declared name. Renaming a constant therefore changes the string it
 * reports, while moving a constant between regions or reordering the list leaves that string
 * unchanged.
 */
package com.appsamurai.storyly.videofeed.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREvent

/**
 * Describes a Video Feed analytics event.
 */
internal enum class VideoFeedEvent : STREvent {
    // region Video Feed Group
    /**
     * Triggered when a video bar is opened.
     */
    VideoFeedGroupOpened,

    /**
     * Triggered when a user interacts with and views a video bar.
     */
    VideoFeedGroupUserOpened,

    /**
     * Triggered when a video bar is opened from a deep link.
     */
    VideoFeedGroupDeepLinkOpened,

    /**
     * Triggered when a video bar is opened programmatically.
     */
    VideoFeedGroupProgrammaticallyOpened,

    /**
     * Triggered when a user completes all of the items in a video bar.
     */
    VideoFeedGroupCompleted,

    /**
     * Triggered when a user swipes to the previous item in a video bar.
     */
    VideoFeedGroupPreviousSwiped,

    /**
     * Triggered when a user swipes to the next item in a video bar.
     */
    VideoFeedGroupNextSwiped,

    /**
     * Triggered when user exits the video bar.
     */
    VideoFeedGroupClosed,
    // endregion

    // region Video Feed Item
    /**
     * Triggered when a user sees the item.
     */
    VideoFeedItemImpression,

    /**
     * Triggered when a user views the media item.
     */
    VideoFeedItemViewed,

    /**
     * Triggered when a user completes the media item.
     */
    VideoFeedItemCompleted,

    /**
     * Triggered when a user clicks to the previous item in current group.
     */
    VideoFeedItemPreviousClicked,
    /**
     * Triggered when a user clicks to the next item in current group.
     */
    VideoFeedItemNextClicked,

    /**
     * Triggered when a user pauses media item.
     */
    VideoFeedItemPaused,

    /**
     * Triggered when a user resumes media item.
     */
    VideoFeedItemResumed,

    /**
     * Triggered when a user shares media item.
     */
    VideoFeedItemShared,

    /**
     * Triggered when a user likes media item.
     */
    VideoFeedItemLiked,

    /**
     * Triggered when a user taps the item's call to action button.
     */
    VideoFeedItemCTAClicked,

    /**
     * Triggered when a user clicks an emoji.
     */
    VideoFeedItemEmojiClicked,

    /**
     * Triggered when a user answers a poll.
     */
    VideoFeedItemPollAnswered,

    /**
     * Triggered when a user answers a quiz.
     */
    VideoFeedItemQuizAnswered,

    /**
     * Triggered when a user answers an image quiz.
     */
    VideoFeedItemImageQuizAnswered,

    /**
     * Triggered when a user adds a countdown reminder.
     */
    VideoFeedItemCountdownReminderAdded,

    /**
     * Triggered when a user removes a countdown reminder.
     */
    VideoFeedItemCountdownReminderRemoved,

    /**
     * Triggered when a user submit rating to the item.
     */
    VideoFeedItemRated,

    /**
     * Triggered when a user expands product tag to show product items.
     */
    VideoFeedItemProductTagExpanded,

    /**
     * Triggered when user taps the action button on action item.
     */
    VideoFeedItemButtonActionClicked,

    /**
     * Triggered when user taps the action button that contains image on action item.
     */
    VideoFeedItemImageButtonActionClicked,

    /**
     * Triggered when a user triggers a swipe action.
     */
    VideoFeedItemSwipeActionClicked,

    /**
     * Triggered when a user taps a product tag.
     */
    VideoFeedItemProductTagClicked,

    /**
     * Triggered when user taps product card to interact product item.
     */
    VideoFeedItemProductCardClicked,

    /**
     * Triggered when a user taps the product catalog.
     */
    VideoFeedItemProductCatalogClicked,

    /**
     * Triggered when a user copies a promo code.
     */
    VideoFeedItemPromoCodeCopied,

    /**
     * Triggered when user sends comment.
     */
    VideoFeedItemCommentSent,

    /**
     * Triggered when user opened comment input.
     */
    VideoFeedItemCommentInputOpened,

    /**
     * Triggered when user closed comment input.
     */
    VideoFeedItemCommentInputClosed,

    /**
     * Triggered when a user seeks on media item.
     */
    VideoFeedItemSeeked,
    //endregion

    /**
     * Triggered when Video Feed Bar is visible.
     */
    VideoFeedBarImpression;

    /**
     * Reads the enum's declared name, so the string matches the constant exactly:
     * VideoFeedItemSeeked reports "VideoFeedItemSeeked" and VideoFeedBarImpression reports
     * "VideoFeedBarImpression". Adding a constant needs no change here.
     */
    override val type: String
        get() = this.name
}
