/*
 * Receives Firebase Cloud Messaging events and forwards them to the Insider SDK: each refreshed
 * token becomes Insider's push token, and messages are passed on by source.
 */
package com.zenlelor.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider

class DefactoMessagingService() : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Only messages whose data payload has source equal to Insider are handled; a missing or
        // different source is dropped.
        if (remoteMessage.data.containsKey("source")) {
            if (remoteMessage.data["source"] == "Insider") {
                Insider.Instance.handleFCMNotification(
                    applicationContext,
                    remoteMessage
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Insider.Instance.setPushToken(token)
    }
}
