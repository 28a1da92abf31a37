/*
 * Enumerates the analytics events the story bar can report. They cover showing and dismissing,
 * opening, swiping, completing and closing groups, story playback, and interactive elements such
 * as polls, quizzes, product tags and comments.
 */
package com.appsamurai.storyly.storybar.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREvent

enum class StoryBarEvent : STREvent {
    StoryShown,
    StoryDismissed,
    StoryGroupOpened,
    StoryGroupUserOpened,
    StoryGroupDeepLinkOpened,
    StoryGroupProgrammaticallyOpened,
    StoryGroupCompleted,
    StoryGroupPreviousSwiped,
    StoryGroupNextSwiped,
    StoryGroupClosed,
    StoryImpression,
    StoryViewed,
    StoryCompleted,
    StoryPreviousClicked,
    StoryNextClicked,
    StoryPaused,
    StoryResumed,
    StoryShared,
    StoryLiked,
    StoryCTAClicked,
    StoryEmojiClicked,
    StoryPollAnswered,
    StoryQuizAnswered,
    StoryImageQuizAnswered,
    StoryCountdownReminderAdded,
    StoryCountdownReminderRemoved,
    StoryRated,
    StoryProductTagExpanded,
    StoryButtonActionClicked,
    StoryImageButtonActionClicked,
    StorySwipeActionClicked,
    StoryProductTagClicked,
    StoryProductCardClicked,
    StoryProductCatalogClicked,
    StoryPromoCodeCopied,
    StoryCommentSent,
    StoryCommentInputOpened,
    StoryCommentInputClosed,
    StorySeeked,

    /**
     * StorylyBarImpression is set apart from the story and group constants above.
     */
    StorylyBarImpression
    /**
     * The semicolon ends the constant list so that the override below can follow it.
     */
    ;

    /**
     * Reports the constant name, so renaming a constant alters the type string it yields.
     */
    override val type: String
        get() = name
}
