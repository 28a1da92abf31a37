// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.data

/** Style the stories server sends for the widgets; none when the server sends none. */
class StorylyStyle
