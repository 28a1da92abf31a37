// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly

/** Reading direction of the story widgets. */
enum class StorylyLayoutDirection { LTR, RTL }
