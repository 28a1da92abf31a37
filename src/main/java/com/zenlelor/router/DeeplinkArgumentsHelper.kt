/*
 * Merges a link's arguments over fixed deeplink navigation defaults, writing the result back onto
 * the same model.
 */
package com.zenlelor.router

import com.zenlelor.models.LinkModel
import timber.log.Timber

object DeeplinkArgumentsHelper {
    fun setExtraArguments(
        linkModel: LinkModel,
        animationOffset: Boolean = true,
        inApp: Boolean = false,
        fromStoryly: Boolean = false,
        isFullScreen: Boolean = false
    ): LinkModel {
        val arguments: MutableMap<String, Any?> = mutableMapOf(
            "isDeeplinkInnerNavigator" to true,
            "animationOffset" to animationOffset,
            "inApp" to inApp,
            "fromStoryly" to fromStoryly,
            "isFullScreen" to isFullScreen
        )
        // Runs after the defaults, so a key the link already has keeps its value; null arguments
        // leave only the defaults.
        linkModel.arguments?.entries?.forEach {
            Timber.d("Deeplink:: Info: values ${it.key}:${it.value}")
            arguments[it.key] = it.value
        }

        linkModel.arguments = arguments
        return linkModel
    }
}
