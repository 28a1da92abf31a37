/*
 * Defines the hook for turning a price and currency into display text.
 */
package com.appsamurai.storyly.core.util.formatter

/**
 * When set, format function is called to convert price number to a
 * readable pattern. Optional
 */
public abstract class STRPriceFormatter {
    public abstract fun format(price: Float?, currency: String?): String?
}
