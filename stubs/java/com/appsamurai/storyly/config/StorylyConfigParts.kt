// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.config

/** Share settings of the story widget config; the SDK's default share link is used. */
class StorylyShareConfig private constructor() {
    class Builder {
        fun build(): StorylyShareConfig = StorylyShareConfig()
    }
}

/** Network settings of the story widget config; the SDK's default hosts are used. */
class StorylyNetworkConfig private constructor() {
    class Builder {
        fun build(): StorylyNetworkConfig = StorylyNetworkConfig()
    }
}
