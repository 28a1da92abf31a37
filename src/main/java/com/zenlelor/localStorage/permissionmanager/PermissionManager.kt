/*
 * Reports the state of the camera, microphone, location and storage permissions by combining the
 * system's grant check with an attempt counter for each permission, kept in a private shared
 * preferences file. Each check method returns GRANTED when the system grants the permission.
 * Otherwise the stored count chooses between DENIED and PERMANENTLY_DENIED. A counter changes only
 * through its increment and reset methods, so callers must increment it after each request for the
 * count to grow. The gallery methods return fixed values and never touch the preferences.
 */
package com.zenlelor.localStorage.permissionmanager

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import javax.inject.Inject
import javax.inject.Singleton

/**
 * When no SharedPreferences instance is passed, the default argument opens the "permission_prefs"
 * file in private mode through the given context.
 */
@Singleton
class PermissionManager @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "permission_prefs",
        Context.MODE_PRIVATE
    )
) {
    companion object {
        /**
         * Shared threshold for every counter: counts of 0 and 1 report DENIED, and a count of 2 or
         * more reports PERMANENTLY_DENIED.
         */
        private const val MAX_PERMISSION_ATTEMPTS = 2

        /**
         * Each key stores one permission's counter as an Int, so the counters rise and reset
         * independently.
         */
        private const val KEY_MICROPHONE_ATTEMPTS = "microphone_permission_attempts"
        private const val KEY_CAMERA_ATTEMPTS = "camera_permission_attempts"
        private const val KEY_GALLERY_ATTEMPTS = "gallery_permission_attempts"
        private const val KEY_LOCATION_ATTEMPTS = "location_permission_attempts"
        private const val KEY_STORAGE_ATTEMPTS = "storage_permission_attempts"
        private const val KEY_SMS_ATTEMPTS = "sms_permission_attempts"
    }

    /**
     * The grant check comes first, so a granted permission reports GRANTED whatever the counter
     * holds. For example, a counter of 3 with RECORD_AUDIO granted still gives GRANTED.
     */
    fun checkMicrophonePermission(): PermissionStatusEnum {
        return when {
            ContextCompat
                .checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ->
                PermissionStatusEnum.GRANTED

            // Reached only when RECORD_AUDIO is not granted. A count of 1 gives DENIED, and after
            // one more increment it gives PERMANENTLY_DENIED.
            getMicrophoneAttempts() >= MAX_PERMISSION_ATTEMPTS -> PermissionStatusEnum.PERMANENTLY_DENIED
            else -> PermissionStatusEnum.DENIED
        }
    }

    /**
     * Reads the current count and writes count + 1. apply updates the in-memory preferences at
     * once, so the next check sees the new value even before the disk write ends.
     */
    fun incrementMicrophoneAttempts() {
        val currentAttempts = getMicrophoneAttempts()
        sharedPreferences.edit().putInt(KEY_MICROPHONE_ATTEMPTS, currentAttempts + 1).apply()
    }

    /**
     * A missing key reads as 0, so a fresh install or a reset counter starts at DENIED rather than
     * PERMANENTLY_DENIED.
     */
    private fun getMicrophoneAttempts(): Int {
        return sharedPreferences.getInt(KEY_MICROPHONE_ATTEMPTS, 0)
    }

    /**
     * Removing the key has the same effect as storing 0, because reads default to 0.
     */
    fun resetMicrophoneAttempts() {
        sharedPreferences.edit().remove(KEY_MICROPHONE_ATTEMPTS).apply()
    }

    /**
     * Applies the same grant-then-counter rule as the microphone check, using the CAMERA
     * permission and its own counter.
     */
    fun checkCameraPermission(): PermissionStatusEnum {
        return when {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED ->
                PermissionStatusEnum.GRANTED
            getCameraAttempts() >= MAX_PERMISSION_ATTEMPTS ->
                PermissionStatusEnum.PERMANENTLY_DENIED
            else ->
                PermissionStatusEnum.DENIED
        }
    }

    fun incrementCameraAttempts() {
        val currentAttempts = getCameraAttempts()
        sharedPreferences.edit().putInt(KEY_CAMERA_ATTEMPTS, currentAttempts + 1).apply()
    }

    /**
     * Unlike the microphone getter, this getter is public, so callers can read the raw count.
     */
    fun getCameraAttempts(): Int {
        return sharedPreferences.getInt(KEY_CAMERA_ATTEMPTS, 0)
    }

    fun resetCameraAttempts() {
        sharedPreferences.edit().remove(KEY_CAMERA_ATTEMPTS).apply()
    }

    /**
     * @deprecated Photo Picker does not require permissions.
     * Use ActivityResultContracts.PickVisualMedia() instead.
     */
    @Deprecated(
        message = "Photo Picker does not require permissions. Use ActivityResultContracts.PickVisualMedia() instead.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Returns a constant GRANTED without a system check or a counter lookup.
     */
    suspend fun checkGalleryPermission(): PermissionStatusEnum {
        // Photo Picker does not require permissions, so always return GRANTED
        return PermissionStatusEnum.GRANTED
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, so an app holding only coarse location falls through
     * to the counter branches.
     */
    fun checkLocationPermission(): PermissionStatusEnum {
        return when {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ->
                PermissionStatusEnum.GRANTED
            getLocationAttempts() >= MAX_PERMISSION_ATTEMPTS ->
                PermissionStatusEnum.PERMANENTLY_DENIED
            else ->
                PermissionStatusEnum.DENIED
        }
    }

    fun incrementLocationAttempts() {
        val currentAttempts = getLocationAttempts()
        sharedPreferences.edit().putInt(KEY_LOCATION_ATTEMPTS, currentAttempts + 1).apply()
    }

    fun getLocationAttempts(): Int {
        return sharedPreferences.getInt(KEY_LOCATION_ATTEMPTS, 0)
    }

    fun resetLocationAttempts() {
        sharedPreferences.edit().remove(KEY_LOCATION_ATTEMPTS).apply()
    }

    /**
     * Checks READ_EXTERNAL_STORAGE with the same threshold rule as the other permissions.
     */
    suspend fun checkStoragePermission(): PermissionStatusEnum {
        return when {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED ->
                PermissionStatusEnum.GRANTED

            getStorageAttempts() >= MAX_PERMISSION_ATTEMPTS ->
                PermissionStatusEnum.PERMANENTLY_DENIED
            else ->
                PermissionStatusEnum.DENIED
        }
    }

    fun incrementStorageAttempts() {
        val currentAttempts = getStorageAttempts()
        sharedPreferences.edit().putInt(KEY_STORAGE_ATTEMPTS, currentAttempts + 1).apply()
    }

    fun getStorageAttempts(): Int {
        return sharedPreferences.getInt(KEY_STORAGE_ATTEMPTS, 0)
    }

    fun resetStorageAttempts() {
        sharedPreferences.edit().remove(KEY_STORAGE_ATTEMPTS).apply()
    }

    /**
     * @deprecated Photo Picker does not require permissions.
     */
    @Deprecated(
        message = "Photo Picker does not require permissions. This function is no longer needed.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Always returns 0, whatever is stored in the preferences.
     */
    fun getGalleryAttempts(): Int {
        // Photo Picker does not require permissions, so this always returns 0
        return 0
    }

    /**
     * @deprecated Photo Picker does not require permissions.
     */
    @Deprecated(
        message = "Photo Picker does not require permissions. This function is no longer needed.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Does nothing, so no gallery counter is ever written.
     */
    fun incrementGalleryAttempts() {
        // Photo Picker does not require permissions, so this is a no-op
    }

    /**
     * @deprecated Photo Picker does not require permissions.
     */
    @Deprecated(
        message = "Photo Picker does not require permissions. This function is no longer needed.",
        level = DeprecationLevel.WARNING
    )
    /**
     * Does nothing, because there is no stored gallery state to clear.
     */
    fun resetGalleryAttempts() {
        // Photo Picker does not require permissions, so this is a no-op
    }
}
