/*
 * Collects what a placement needs: the token, the product, share and network sub-configs, layout
 * direction, targeting values, a test flag and a locale. The Builder starts each sub-config from
 * that sub-config's own default builder. Its setters replace values as a whole and can be chained,
 * and build(token) creates the config. During construction the locale is split into language and
 * country.
 */
package com.appsamurai.storyly.core.config.placement

open class STRPlacementConfig internal constructor(
    val token: String,
    val product: STRProductConfig,
    val share: STRShareConfig,
    val network: STRNetworkConfig,
    val layoutDirection: STRLayoutDirection,
    val customParameter: String?,
    val labels: Set<String>?,
    val userData: Map<String, String>,
    val isTestMode: Boolean,
    val locale: String?
) {
    /**
     * Unlike the other fields, this one can be changed after construction; it defaults to
     * "native".
     */
    var framework: String = "native"
    val language: String?
    val country: String?

    init {
        // Splits only at the first '-' or '_'. So "en-US" gives language "en" and country "US",
        // "en" gives country null, and "zh_Hant_TW" gives country "Hant_TW".
        val parts = locale?.split(Regex("[-_]"), 2)
        language = parts?.firstOrNull()
        country = if (parts != null && parts.size > 1) parts.last() else null
    }

    class Builder {
        private var network: STRNetworkConfig = STRNetworkConfig.Builder().build()
        private var product: STRProductConfig = STRProductConfig.Builder().build()
        private var share: STRShareConfig = STRShareConfig.Builder().build()
        private var layoutDirection: STRLayoutDirection = STRLayoutDirection.LTR
        private var customParameter: String? = null
        private var labels: Set<String>? = null
        private var userProperties = mapOf<String, String>()
        private var testMode: Boolean = false
        private var locale: String? = null

        /**
         * The token is passed through as given, and any setter that was not called keeps the
         * default set in the fields above.
         */
        fun build(token: String): STRPlacementConfig {
            return STRPlacementConfig(
                token,
                product,
                share,
                network,
                layoutDirection,
                customParameter,
                labels,
                userProperties,
                testMode,
                locale
            )
        }

        fun setNetworkConfig(config: STRNetworkConfig) = apply {
            this.network = config
        }

        fun setProductConfig(config: STRProductConfig) = apply {
            this.product = config
        }

        fun setShareConfig(config: STRShareConfig) = apply {
            this.share = config
        }

        fun setLayoutDirection(direction: STRLayoutDirection) = apply {
            layoutDirection = direction
        }

        fun setCustomParameter(parameter: String?) =
            apply {
                // A null value or one over 200 characters is stored as null, which also clears any
                // parameter set earlier; exactly 200 characters is kept.
                this.customParameter =
                    parameter.takeIf { it != null && it.length <= 200 }
            }

        fun setLabels(labels: Set<String>?) = apply {
            this.labels = labels
        }

        fun setUserProperties(data: Map<String, String>) = apply {
            this.userProperties = data
        }

        fun setLocale(locale: String?) = apply {
            this.locale = locale
        }

        fun setTestMode(isTest: Boolean) = apply {
            testMode = isTest
        }
    }
}
