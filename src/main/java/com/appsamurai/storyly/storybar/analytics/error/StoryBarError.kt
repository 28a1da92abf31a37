/*
 * Lists the story bar error kinds, each reporting its constant name as its type.
 */
package com.appsamurai.storyly.storybar.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRError

enum class StoryBarError : STRError {
    StoryShowFailed,
    ;

    /**
     * Returns the constant's own name, so renaming a constant changes its type string.
     */
    override val type: String get() = name
}
