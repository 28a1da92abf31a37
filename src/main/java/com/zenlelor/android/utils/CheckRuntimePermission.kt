/*
 * Requests one runtime permission through AndPermission and records the outcome. A grant starts
 * Insider geofence tracking and sets the location opt-in to true. A denial sets the opt-in to
 * false.
 */
package com.zenlelor.android.utils

import android.content.Context
import android.view.WindowManager
import com.zenlelor.android.helper.NotificationHelper
import com.useinsider.insider.Insider
import com.yanzhenjie.permission.AndPermission
import timber.log.Timber

object CheckRuntimePermission {
    private const val TAG = "CheckRuntimePermission"
    fun runPermission(context: Context, permission: String) {
        try {
            AndPermission.with(context)
                .runtime()
                .permission(permission)
                .onGranted { Insider.Instance.startTrackingGeofence()
                    // The opt-in is set only after geofence tracking has been started, and it is
                    // set in the same callback.
                    NotificationHelper.getInstance().setLocationOptin(true)
                }
                .onDenied {NotificationHelper.getInstance().setLocationOptin(false) }
                .start()
        } catch (e: WindowManager.BadTokenException) {
            // A BadTokenException raised while showing the request is only logged, so neither
            // callback runs and the opt-in keeps its previous value.
            Timber.tag(TAG).e(e.toString())
        }
    }
}
