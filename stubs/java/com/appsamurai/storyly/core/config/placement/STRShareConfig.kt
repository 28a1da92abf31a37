// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.core.config.placement

/** How shared stories are linked; with nothing set, the SDK's default share link is used. */
data class STRShareConfig internal constructor(
    val shareUrl: String?,
) {
    class Builder {
        private var shareUrl: String? = null

        fun build(): STRShareConfig = STRShareConfig(shareUrl)

        fun setShareUrl(url: String?) = apply { shareUrl = url }
    }
}
