/*
 * Exposes the widget type of a controller as a single read-only property.
 */
package com.fentavio.storyly.core.ui

import com.fentavio.storyly.core.STRWidgetType

public interface STRWidgetController {
    public val type: STRWidgetType
}
