/*
 * The application Robolectric starts for every test (it takes a class named Test<Application> beside the manifest's
 * Application when there is one): the app's own DefactoApplication, started in the order the system starts an app's
 * process. The system creates the manifest's content providers (Firebase's, ML Kit's, androidx.startup's) after
 * attaching the Application and before its onCreate; Robolectric creates none. DefactoApplication's injection in
 * onCreate needs them (Firebase remote config), so they are created here first, as the system would. A process creates
 * them once, and the libraries they start keep static state that refuses a second start (ML Kit's context); a
 * Robolectric sandbox keeps static state across its tests, each with a new Application, so they are created once per
 * sandbox.
 */
package com.zenlelor

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.provider.Settings
import okhttp3.internal.platform.Platform
import org.robolectric.Shadows.shadowOf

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
        // A device always has an ANDROID_ID (the app's DeviceUtil sends it with every request); Robolectric's has none.
        if (Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5a3c0de1f00dbeef")
        }
        // A device on a network has an active network that reaches the internet; Robolectric's declares only its transport.
        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addCapability(NET_CAPABILITY_INTERNET)
        // A device's application info names its process (the package's, by default); Robolectric's parse leaves it null
        // once the manifest's application carries meta-data, and WorkManager then takes this for a secondary process
        // and never runs its work.
        applicationInfo.processName = applicationInfo.processName ?: packageName
        // OkHttp picks its TLS platform (Conscrypt's or the JDK's) once per JVM, a process once at its start: tests that
        // differ in Conscrypt mode share a sandbox, and the app builds its OkHttpClient while it starts.
        Platform.resetForTests()
        if (!providersCreated) {
            providersCreated = true
            val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            val providers = packageManager.getPackageInfo(packageName, flags).providers.orEmpty()
            for (provider in providers.sortedByDescending { it.initOrder }) {
                val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider
                instance.attachInfo(this, provider)
            }
        }
        super.onCreate()
    }

    private companion object {
        var providersCreated = false
    }
}
