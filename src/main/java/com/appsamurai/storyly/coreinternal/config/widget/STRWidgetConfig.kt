/*
 * Holds a widget's placement configuration; it is open so specific widget configs can extend it.
 */
package com.appsamurai.storyly.coreinternal.config.widget

import com.appsamurai.storyly.core.config.placement.STRPlacementConfig

internal open class STRWidgetConfig(val placement: STRPlacementConfig)
