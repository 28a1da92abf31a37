// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.canvas.data.model

/** The grid a canvas widget arranges its items in (see CanvasLayoutManager). */
enum class CanvasLayout { TypeA, TypeB, TypeC }
