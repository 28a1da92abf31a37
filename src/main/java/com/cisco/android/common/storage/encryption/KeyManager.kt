package com.cisco.android.common.storage.encryption

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Manage encryption [Key] for encrypting data
 * The manager uses Android Keystore for storing keys
 */
class KeyManager(context: Context) {

    private val strongBoxAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
    private val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    /**
     * get or create [Key] identified by [alias]
     * if no key exists for the [alias], a new one will be created for the provided [alias]
     * if an exception occurred during the key creation, a null value is returned
     */
    fun getKey(alias: String): Key? {
        return if (keyStore.hasAlias(alias)) {
            keyStore.getKey(alias, null)
        } else {
            try {
                // Generation failures surface as null, so callers must handle a missing key.
                createAesKey(alias)
            } catch (ignored: Exception) {
                // in case any exception happen return null
                null
            }
        }
    }

    private fun createAesKey(alias: String): SecretKey {
        val spec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            // Keystore keys can only be used with the paddings and modes declared here, so ciphers
            // must use AES/CBC/PKCS7Padding.
            setEncryptionPaddings(PKCS7Padding)
            setBlockModes("CBC")
            setKeySize(256)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // StrongBox is requested only when the device reports the feature on P or later.
                setIsStrongBoxBacked(strongBoxAvailable)
            }
        }.build()

        val generator = KeyGenerator.getInstance("AES", ANDROID_KEYSTORE)
        generator.init(spec)
        return generator.generateKey()
    }

    companion object {

        private var cachedInstance: KeyManager? = null

        /**
         * create or get a cached [KeyManager] instance
         */
        fun getInstance(context: Context): KeyManager {
            // Only the first context is kept, and later calls return that instance whatever
            // context they pass.
            if (cachedInstance == null) {
                cachedInstance = KeyManager(context)
            }
            return requireNotNull(cachedInstance)
        }
    }
}

private const val ANDROID_KEYSTORE = "AndroidKeyStore"

private const val PKCS7Padding = "PKCS7Padding"

/**
 * verify if the alias is contained by keystore
 * @receiver Android Keystore
 * @param alias key alias
 * @return true if the alias exists in Keystore, false otherwise
 */
internal fun KeyStore.hasAlias(alias: String): Boolean = try {
    // Any keystore error counts as "no alias", so getKey then tries to generate a new key under
    // that alias.
    containsAlias(alias)
} catch (throwable: Exception) {
    false
}
