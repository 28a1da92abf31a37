// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storylylist

/** How the story bar lays its groups out. */
internal enum class LayoutMode { Classic, Energized, None }
