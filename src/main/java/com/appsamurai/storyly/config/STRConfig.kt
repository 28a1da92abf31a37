/*
 * Holds the Storyly settings collected by a fluent builder and copied into the config when it is
 * constructed. Labels and user data stay writable after construction; each write is done under a
 * lock, and then the onDataUpdate callback is fired so the owner can reload. The locale string is
 * broken into language and country once, during construction.
 */
package com.appsamurai.storyly.config

import com.appsamurai.storyly.storybar.ui.model.StoryGroupListOrientation
import com.appsamurai.storyly.StorylyLayoutDirection
import com.appsamurai.storyly.config.styling.story.StoryStyling
import com.appsamurai.storyly.config.styling.story.StorylyStoryStyling
import com.appsamurai.storyly.data.StorylyStyle
import com.appsamurai.storyly.data.managers.processing.DataUpdateType
import com.appsamurai.storyly.log.StorylyLog
import com.appsamurai.storyly.log.StorylyLogLevel
import com.appsamurai.storyly.util.SynchronizedValue
import java.util.Locale
import com.appsamurai.storyly.core.config.placement.STRProductConfig

open class STRConfig(builder: Builder<*>) {

    internal var story: StoryStyling = builder.storyStyling
    internal var product: STRProductConfig = builder.productConfig
    internal var share: StorylyShareConfig = builder.shareConfig
    internal var network: StorylyNetworkConfig = builder.networkConfig
    internal var layoutDirection = builder.layoutDirection
    internal var customParameter = builder.customParameter
    /**
     * Labels and user data sit in synchronized holders because they can be replaced at runtime
     * while other threads read them.
     */
    private var _labels = SynchronizedValue(builder.labels)
    private var _userData: SynchronizedValue<Map<String, String>> =
        SynchronizedValue(builder.userData)
    internal var isTestMode = builder.isTestMode
    internal var locale = builder.locale
    internal var framework = "native"
    internal var language: String? = null
    internal var country: String? = null
    internal open val orientation: StoryGroupListOrientation
        get() = StoryGroupListOrientation.Horizontal
    /**
     * Set by the owner of the config; while it is null, changes to labels and user data are stored
     * without notifying anyone.
     */
    internal var onDataUpdate: ((update: DataUpdateType) -> Unit)? = null
    internal var storylyStyle: StorylyStyle? = null

    /**
     * The locale property is declared above and set first, so this block can read it; the split
     * limit of 2 turns "zh-Hant-TW" into language "zh" and country "Hant-TW", while "en" alone
     * leaves country null.
     */
    init {
        // Locale is split into language and optional country, e.g. "en-US" or "en_US"
        val parts = locale?.split("[-_]".toRegex(), 2)

        language = parts?.firstOrNull()
        if (parts?.size ?: 0 > 1) {
            country = parts?.last()
        }
    }

    fun setFramework(framework: String) {
        this.framework = framework
    }

    var labels: Set<String>?
        get() {
            // Each label is lowercased and trimmed on every read, so " VIP" and "vip" merge into
            // one set entry; a null label set stays null.
            return _labels.value?.map { label -> label.lowercase(Locale.getDefault()).trim() }?.toSet()
        }
        set(value) {
            synchronized(_labels) {
                _labels.value = value
            }
            // The callback runs after the lock is released, so listeners do not block other
            // writers.
            onDataUpdate?.invoke(DataUpdateType.StorylyData)
        }

    var userData: Map<String, String>
        get() = _userData.value
        set(value) {
            synchronized(_userData) {
                _userData.value = value
            }
            onDataUpdate?.invoke(DataUpdateType.UserDataUpdate)
        }

    /**
     * The self-type T lets the setters of a subclass builder return that subclass type for
     * chaining; each setter casts this to T without a check.
     */
    open class Builder<T : Builder<T>> {
        internal open var storyStyling: StoryStyling = StorylyStoryStyling.Builder().build()
        internal var productConfig: STRProductConfig = STRProductConfig.Builder().build()
        internal var shareConfig: StorylyShareConfig = StorylyShareConfig.Builder().build()
        internal var networkConfig: StorylyNetworkConfig = StorylyNetworkConfig.Builder().build()
        internal var layoutDirection = StorylyLayoutDirection.LTR
        internal var customParameter: String? = null
        internal var labels: Set<String>? = null
        internal var userData: Map<String, String> = emptyMap()
        internal var isTestMode: Boolean = false
        internal var locale: String? = null

        /**
         * Values are read from the builder once, during construction, so changing the builder
         * after build does not change this config.
         */
        open fun build(): STRConfig = STRConfig(this)

        // Parameters longer than 200 characters are discarded
        fun setCustomParameter(parameter: String?): T {
            // A null parameter counts as length 0 and is kept as null; a parameter of exactly 200
            // characters is kept.
            this.customParameter =
                if ((parameter?.length ?: 0) <= 200) parameter else null
            return this as T
        }

        fun setLabels(labels: Set<String>?): T {
            this.labels = labels
            return this as T
        }

        fun setProductConfig(config: STRProductConfig): T {
            this.productConfig = config
            return this as T
        }

        fun setShareConfig(config: StorylyShareConfig): T {
            this.shareConfig = config
            return this as T
        }

        fun setLayoutDirection(direction: StorylyLayoutDirection): T {
            this.layoutDirection = direction
            return this as T
        }

        fun setTestMode(isTest: Boolean): T {
            this.isTestMode = isTest
            return this as T
        }

        fun setLogLevel(level: StorylyLogLevel): T {
            // Applies at once to the global log level rather than being stored in the builder, so
            // it affects all logging even if build is never called.
            StorylyLog.logLevel = level
            return this as T
        }

        fun setLocale(locale: String?): T {
            this.locale = locale
            return this as T
        }
        fun setUserData(data: Map<String, String>): T {
            this.userData = data
            return this as T
        }

        fun setNetworkConfig(config: StorylyNetworkConfig): T {
            this.networkConfig = config
            return this as T
        }
    }
}
