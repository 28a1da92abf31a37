/*
 * Routes Insider SDK callbacks. Notification opens and temp-store custom actions pass a deep link
 * string to onDeeplinkFound, and the other callback types are only logged. DeeplinkConstant holds
 * mutable process-wide slots that callers can use to park a deep link or VTON payload until it can
 * be handled.
 */
package com.zenlelor.util

import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderCallbackType
import timber.log.Timber

object DeeplinkConstant {
    var pendingDeepLink: String? = null
    var pendingVtonData: VtonNotificationData? = null
}

fun listenOnInsiderCallBack(
    onDeeplinkFound: (String) -> Unit,
    onVtonNotificationReceived: ((VtonNotificationData) -> Unit)? = null
) {

    // Registers a new callback on the SDK instance each time this function is called.
    Insider.Instance.registerInsiderCallback { insiderData, insiderCallbackType ->
        when (insiderCallbackType) {
            InsiderCallbackType.NOTIFICATION_OPEN -> {
                val dataJson = insiderData.getJSONObject("data")

                // optString returns an empty string for a missing key, so an absent or empty
                // deeplinkUrl falls back to additional_data, which may itself be empty.
                val deepLink = dataJson.optString("deeplinkUrl")
                    .ifEmpty { null } ?: dataJson.optString("additional_data")

                // Empty results are dropped rather than passed on.
                if (deepLink.isNotEmpty()) {
                    onDeeplinkFound(deepLink)
                }
            }

            InsiderCallbackType.TEMP_STORE_CUSTOM_ACTION -> {
                val dataJson = insiderData.getJSONObject("data")
                // optString returns an empty string when the key is missing, as in the path
                // above, and empty results are dropped rather than passed on.
                val deepLink = dataJson.optString("deeplinkUrl")
                if (deepLink.isNotEmpty()) {
                    onDeeplinkFound(deepLink)
                }
                Timber.d("InsiderLog:: [TEMP_STORE_CUSTOM_ACTION]: $insiderData")
            }

            InsiderCallbackType.INAPP_BUTTON_CLICK -> {
                Timber.d("InsiderLog:: [INAPP_BUTTON_CLICK]: $insiderData")
            }

            InsiderCallbackType.TEMP_STORE_PURCHASE -> {
                Timber.d("InsiderLog:: [TEMP_STORE_PURCHASE]: $insiderData")
            }

            InsiderCallbackType.TEMP_STORE_ADDED_TO_CART -> {
                Timber.d("InsiderLog:: [TEMP_STORE_ADDED_TO_CART]: $insiderData")
            }

            InsiderCallbackType.INAPP_SEEN -> {
                Timber.d("InsiderLog:: [INAPP_SEEN]: $insiderData")
            }

            else -> {
                Timber.d("InsiderLog:: else")
            }
        }
    }
}
