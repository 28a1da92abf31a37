/*
 * Exposes the widget type of a controller as a single read-only property.
 */
package com.appsamurai.storyly.core.ui

import com.appsamurai.storyly.core.STRWidgetType

public interface STRWidgetController {
    public val type: STRWidgetType
}
