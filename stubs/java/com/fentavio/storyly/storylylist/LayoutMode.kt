// Stand-in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.storylylist

/** How the story bar lays its groups out. */
internal enum class LayoutMode { Classic, Energized, None }
