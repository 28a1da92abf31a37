/*
 * Applies a launcher component switch that IconChangerPlugin saved in the "appSettings"
 * preferences. Starting the service does no work: it returns START_NOT_STICKY and is not recreated
 * after being killed. The switch runs only when the app's task is removed or the service is
 * destroyed, so the visible icon changes as the app goes away.
 */
package com.zenlelor.android

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder

class ChangeAppIconService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        changeAppIcon()
    }

    override fun onDestroy() {
        super.onDestroy()
        changeAppIcon()
    }

    /**
     * Acts only when both keys are set and differ. For example, activeClass
     * "com.zenlelor.android.IconB" and classToKill "com.zenlelor.android.IconA" enable IconB and
     * disable IconA. Equal names are skipped, because disabling would turn off the component just
     * enabled.
     */
    fun changeAppIcon(){
        val prefs = getSharedPreferences("appSettings", Context.MODE_PRIVATE)

        val activeClass = prefs.getString("activeClass", null)
        val classToKill = prefs.getString("classToKill", null)

        if(activeClass != null && classToKill != null) {
            if(activeClass != classToKill) {
                print("### changeAppIcon activeClass: $activeClass")
                print("### changeAppIcon classToKill: $classToKill")

                val pm = packageManager
                // Enabling comes before disabling, so the launcher is never left without either
                // component. DONT_KILL_APP stops the state change from killing the running
                // process.
                pm.setComponentEnabledSetting(
                    ComponentName(packageName, activeClass),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                )
                pm.setComponentEnabledSetting(
                    ComponentName(packageName, classToKill),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )
            }
        }
    }
}
