package com.cyvazo

/** What a cross-platform wrapper (e.g. a Flutter plugin) tells the SDK about itself. */
internal data class FrameworkInfo(
    val framework: String,
    val frameworkVersion: String,
    val frameworkPluginVersion: String,
)

/** Holds the wrapper's framework info; null when the SDK runs in a native app. */
internal class FrameworkBridge private constructor() {

    @Volatile
    private var frameworkInfo: FrameworkInfo? = null

    fun setFrameworkInfo(info: FrameworkInfo?) {
        frameworkInfo = info
    }

    fun getFrameworkInfo(): FrameworkInfo? = frameworkInfo

    companion object {
        val instance: FrameworkBridge by lazy { FrameworkBridge() }
    }
}
