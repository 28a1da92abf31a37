/*
 * Reports the result of a notifications request: a list on success, nothing on failure.
 */
package com.zenlelor.android.scenes.notification

import com.zenlelor.android.data.model.NotificationModel

interface NotificationListener {
    fun onSuccess(modelList: List<NotificationModel>)
    fun onFailure()
}
