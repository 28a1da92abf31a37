// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.util.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Shows the countdown notification LocalNotificationManager scheduled: its title and message,
 * opening the story's link when tapped.
 */
internal class StorylyNotificationReceiver : BroadcastReceiver() {
    /**
     * Posts one notification per matching broadcast; a missing title or outlink, or no
     * notification service, ends it with nothing shown.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.appsamurai.storyly.ACTION_COUNTDOWN_NOTIFICATION") return
        val title = intent.getStringExtra("storyly-notification-title") ?: return
        // A missing message becomes empty text instead of dropping the notification.
        val message = intent.getStringExtra("storyly-notification-message").orEmpty()
        val outlink = intent.getStringExtra("storyly-notification-outlink") ?: return
        // The id keys both the pending intent and the notification, so a later broadcast with the
        // same id replaces the earlier one; without the extra, all share id 0.
        val id = intent.getIntExtra("storyly-notification-id", 0)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Channels exist only from Android 8.0; creating the same channel again keeps the existing
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Stories", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Setting the package means only this app's activities can open the link.
        val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(outlink)).setPackage(context.packageName)
        // FLAG_UPDATE_CURRENT puts this link into an existing pending intent with the same id.
        val contentIntent = PendingIntent.getActivity(
            context, id, openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // Auto-cancel removes it once tapped.
        manager.notify(id, notification)
    }

    private companion object {
        const val CHANNEL_ID = "storyly-countdown"
    }
}
