/*
 * Wraps the optional price formatter used for products. Its Builder leaves the formatter null
 * unless one is set, and the property can still be changed after build.
 */
package com.appsamurai.storyly.core.config.placement

import com.appsamurai.storyly.core.util.formatter.STRPriceFormatter

data class STRProductConfig internal constructor(
    var priceFormatter: STRPriceFormatter?
) {
    class Builder {

        private var priceFormatter: STRPriceFormatter? = null

        fun build(): STRProductConfig {
            return STRProductConfig(priceFormatter)
        }

        fun setPriceFormatter(formatter: STRPriceFormatter) = apply {
            priceFormatter = formatter
        }
    }
}
