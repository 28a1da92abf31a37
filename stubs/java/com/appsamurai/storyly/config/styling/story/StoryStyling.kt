// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.config.styling.story

/** How a story is drawn; the default styling keeps the SDK's own look. */
open class StoryStyling internal constructor()

class StorylyStoryStyling private constructor() : StoryStyling() {
    class Builder {
        fun build(): StoryStyling = StorylyStoryStyling()
    }
}
