/*
 * Schedules, checks and cancels one alarm per story that broadcasts to StorylyNotificationReceiver
 * when the story's countdown ends. setNotification builds an intent with the title, message, link
 * and numeric id, wraps it in a PendingIntent and hands it to AlarmManager. hasNotification and
 * removeNotification rebuild an intent with the same receiver, package and action and use
 * FLAG_NO_CREATE to find that PendingIntent. The story id, parsed to Int, is the request code, so
 * it must be numeric and picks out exactly one alarm per story.
 */
package com.appsamurai.storyly.coreinternal.util.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

internal class LocalNotificationManager(private val context: Context) {
    /**
     * Assigned only when removeNotification or setNotification fetches the alarm service.
     */
    private lateinit var alarmManager: AlarmManager

    companion object {
        const val BUILDER_URI_GROUP_ID = "g"

        const val BUILDER_URI_STORY_ID = "s"

        const val BUILDER_URI_SCHEME = "storyly"
    }

    private fun getIntent(
        title: String,
        message: String,
        storylyLink: String?,
        storyId: String
    ): Intent? {
        // With no link there is no intent, and setNotification then returns without scheduling
        // anything.
        if (storylyLink == null) return null
        return Intent(context, StorylyNotificationReceiver::class.java).also { nIntent ->
            nIntent.setPackage(context.packageName)
            nIntent.action = "com.appsamurai.storyly.ACTION_COUNTDOWN_NOTIFICATION"

            nIntent.putExtra("storyly-notification-title", title)
            nIntent.putExtra("storyly-notification-message", message)
            nIntent.putExtra("storyly-notification-outlink", storylyLink)
            // toInt throws NumberFormatException for a non-numeric id.
            nIntent.putExtra("storyly-notification-id", storyId.toInt())

            // Lets the broadcast reach the app even while it is in the stopped state.
            nIntent.flags = nIntent.flags or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        }
    }

    /**
     * Extras are not part of PendingIntent matching, so this bare intent with the same receiver,
     * action and request code finds the one made by setNotification.
     */
    private fun getPendingIntent(storyId: String, pendingIntentFlag: Int): PendingIntent? {
        val intent = Intent(context, StorylyNotificationReceiver::class.java).also { nIntent ->
            nIntent.setPackage(context.packageName)
            nIntent.action = "com.appsamurai.storyly.ACTION_COUNTDOWN_NOTIFICATION"
        }
        return PendingIntent.getBroadcast(
            context,
            storyId.toInt(),
            intent,
            getImmutablePendingIntentFlag(pendingIntentFlag)
        )
    }

    /**
     * With FLAG_NO_CREATE getBroadcast returns null rather than creating one, so nothing is
     * registered by this check.
     */
    fun hasNotification(storyId: String) =
        this.getPendingIntent(storyId, PendingIntent.FLAG_NO_CREATE) != null

    fun removeNotification(storyId: String) {
        val pendingIntent = this.getPendingIntent(storyId, PendingIntent.FLAG_NO_CREATE) ?: return

        (context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.run {
            alarmManager = this
            cancel(pendingIntent)
            // Cancelling the PendingIntent too makes a later hasNotification return false.
            pendingIntent.cancel()
        }
    }

    fun setNotification(storyId: String, message: String, end: Long, storylyLink: String?) {
        val label: String = context.applicationInfo.let { applicationInfo ->
            if (applicationInfo.labelRes == 0) {
                // A labelRes of 0 means there is no string resource, so the plain label is used.
                applicationInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(applicationInfo.labelRes)
            }
        }

        val intent = this.getIntent(
            title = label,
            message = message,
            storylyLink = storylyLink,
            storyId = storyId
        ) ?: return

        // end is in seconds and AlarmManager wants milliseconds, so 90 becomes 90000.
        val endTime = end * 1000

        // FLAG_UPDATE_CURRENT replaces the extras of an existing match, so calling again for the
        // same id reschedules with the new text and link.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            storyId.toInt(),
            intent,
            getImmutablePendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).run {
            alarmManager = this
        }

        // Schedule exact timed alarm if have permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without the exact-alarm permission the inexact call is used, and it may fire later
            // than endTime.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, endTime, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, endTime, pendingIntent)
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, endTime, pendingIntent)
        }
    }
}
