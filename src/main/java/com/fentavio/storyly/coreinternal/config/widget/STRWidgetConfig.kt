/*
 * Holds a widget's placement configuration; it is open so specific widget configs can extend it.
 */
package com.fentavio.storyly.coreinternal.config.widget

import com.fentavio.storyly.core.config.placement.STRPlacementConfig

internal open class STRWidgetConfig(val placement: STRPlacementConfig)
