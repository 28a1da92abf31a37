/*
 * Two group ordering modes: a fixed order, or an order based on seen state.
 */
package com.appsamurai.storyly.videofeed.ui.model

enum class VideoFeedGroupOrder {
    Static,
    BySeenState
}
