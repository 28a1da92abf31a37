/*
 * Fetches recent message-center notifications from the Insider SDK and hands them to a
 * NotificationListener as NotificationModel objects. The SDK answers through an asynchronous
 * callback, so results arrive later through onSuccess or onFailure rather than as a return value.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.NotificationModel
import com.zenlelor.android.scenes.notification.NotificationListener
import com.google.gson.GsonBuilder
import com.useinsider.insider.Insider
import com.useinsider.insider.MessageCenterData
import java.util.Calendar
import java.util.Date
import org.json.JSONArray

class NotificationRepository {
    /**
     * Son 30 gün içinde gelen, eğer varsa 20 adet bildirim
     */

    companion object {
        const val LAST_DAYS = 30
        const val LAST_NOTIFICATION_COUNT = 20
    }

    fun getNotifications(listener: NotificationListener?) {
        // The current time is passed as the start and the date LAST_DAYS earlier as the end, so
        // the window runs backward from now.
        val startDate = Calendar.getInstance().time
        val endDate = getDaysAgo(LAST_DAYS)
        Insider.Instance.getMessageCenterData(
            LAST_NOTIFICATION_COUNT,
            startDate,
            endDate,
            object : MessageCenterData {
                override fun loadMessageCenterData(param: JSONArray?) {
                    // A null array reports failure; otherwise Gson maps each JSON object to a
                    // NotificationModel and the array is turned into a List before delivery.
                    param?.run {
                        val notifications = GsonBuilder().create().fromJson(param.toString(), Array<NotificationModel>::class.java).asIterable().toList()
                        listener?.onSuccess(notifications)
                    } ?: listener?.onFailure()
                }
            })
    }

    /**
     * @return endDate
     */
    private fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls over months and years, so 10 January minus 30 days gives 11 December
        // of the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }


}
