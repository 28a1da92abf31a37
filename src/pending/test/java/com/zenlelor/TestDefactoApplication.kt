/*
 * The application Robolectric starts for every test (it takes a class named Test<Application> beside the manifest's
 * Application when there is one): the app's own DefactoApplication, started in the order the system starts an app's
 * process. The system creates the manifest's content providers (Firebase's, ML Kit's, androidx.startup's) after
 * attaching the Application and before its onCreate; Robolectric creates none. DefactoApplication's injection in
 * onCreate needs them (Firebase remote config), so they are created here first, as the system would.
 */
package com.zenlelor

import android.content.ContentProvider
import android.content.pm.PackageManager

class TestDefactoApplication : DefactoApplication() {
    override fun onCreate() {
        // A device's process always has a default uncaught-exception handler, a JVM has none; Crashlytics (started
        // by Firebase's provider) ends the process when it finds none, which would end the whole test run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Exception in thread \"${thread.name}\"")
                error.printStackTrace()
            }
        }
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        val providers = packageManager.getPackageInfo(packageName, flags).providers.orEmpty()
        for (provider in providers.sortedByDescending { it.initOrder }) {
            val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider
            instance.attachInfo(this, provider)
        }
        super.onCreate()
    }
}
