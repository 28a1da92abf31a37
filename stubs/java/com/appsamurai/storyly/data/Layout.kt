// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.data

/** Where a layer sits on the story. */
enum class Alignment { TopLeft, TopCenter, TopRight, Left, Center, Right, BottomLeft, BottomCenter, BottomRight }

/** How a video layer fills its frame: cropped to fill, or fitted whole. */
enum class FillMode { Fill, Fit }
