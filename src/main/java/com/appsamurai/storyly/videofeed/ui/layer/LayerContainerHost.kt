// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.videofeed.ui.layer

/** Hosts a feed item's layers; swiping between items can be turned off. */
internal class LayerContainerHost {
    var isScrollEnabled: Boolean = true
}
