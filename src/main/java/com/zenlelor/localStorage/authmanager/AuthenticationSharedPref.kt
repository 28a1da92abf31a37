/*
 * The authentication store on the shared preferences file: the login answer (AuthModel, kept as
 * Gson JSON), the token, customer and guest ids, guest email, the last email before logout and the
 * fingerprint flag. Token, token type and customer id fall back to the stored AuthModel when they
 * were not written on their own. logout forgets the login and keeps the guest data.
 */
package com.zenlelor.localStorage.authmanager

import android.content.SharedPreferences
import com.zenlelor.localStorage.model.AuthModel
import com.google.gson.Gson
import java.util.UUID

/**
 * Each setter given null removes its key, so the matching getter sees it as absent; for the token,
 * token type and customer id, that absence lets the stored AuthModel value show through.
 */
class AuthenticationSharedPref(
    private val sharedPreferences: SharedPreferences,
) : IAuthenticationSharedPref {

    private val gson = Gson()

    /**
     * A stored empty string and text Gson cannot parse both read as null: takeIf drops the first,
     * and runCatching turns the parse exception of the second into null.
     */
    override fun getAuthModel(): AuthModel? =
        sharedPreferences.getString(AUTH_MODEL, null)?.takeIf { it.isNotEmpty() }?.let {
            runCatching { gson.fromJson(it, AuthModel::class.java) }.getOrNull()
        }

    override fun setAuthModel(authModel: AuthModel?) = putString(AUTH_MODEL, authModel?.let { gson.toJson(it) })

    /**
     * A separately written key wins over the model. With an AuthModel whose accessToken is "a" and
     * no ACCESS_TOKEN key, this returns "a"; after setAccessToken("b") it returns "b"; after
     * setAccessToken(null) it returns "a" again.
     */
    override fun getAccessToken(): String? = sharedPreferences.getString(ACCESS_TOKEN, null) ?: getAuthModel()?.accessToken

    override fun setAccessToken(accessToken: String?) = putString(ACCESS_TOKEN, accessToken)

    override fun getCustomerId(): String? = sharedPreferences.getString(CUSTOMER_ID, null) ?: getAuthModel()?.id

    override fun setCustomerId(customerId: String?) = putString(CUSTOMER_ID, customerId)

    override fun getTokenType(): String? = sharedPreferences.getString(TOKEN_TYPE, null) ?: getAuthModel()?.tokenType

    override fun setTokenType(tokenType: String?) = putString(TOKEN_TYPE, tokenType)

    /**
     * The contains check separates a flag never written, read as null, from one stored as false;
     * without it a missing key would read as getBoolean's false default.
     */
    override fun getCanUseFingerprint(): Boolean? =
        if (sharedPreferences.contains(CAN_USE_FINGERPRINT)) sharedPreferences.getBoolean(CAN_USE_FINGERPRINT, false) else null

    override fun setCanUseFingerprint(canUseFingerprint: Boolean?) {
        if (canUseFingerprint == null) sharedPreferences.edit().remove(CAN_USE_FINGERPRINT).apply()
        else sharedPreferences.edit().putBoolean(CAN_USE_FINGERPRINT, canUseFingerprint).apply()
    }

    override fun getLoggedEmailAfterLogout(): String? = sharedPreferences.getString(LOGGED_EMAIL_AFTER_LOGOUT, null)

    override fun setLoggedEmailAfterLogout(loggedEmailAfterLogout: String?) = putString(LOGGED_EMAIL_AFTER_LOGOUT, loggedEmailAfterLogout)

    override fun getGuestId(): String? = sharedPreferences.getString(GUEST_ID, null)

    override fun setGuestId(guestId: String?) = putString(GUEST_ID, guestId)

    override fun getCustomerGuestEmail(): String? = sharedPreferences.getString(CUSTOMER_GUEST_EMAIL, null)

    override fun setCustomerGuestEmail(customerGuestEmail: String?) = putString(CUSTOMER_GUEST_EMAIL, customerGuestEmail)

    /**
     * Keeps an existing guest id; only a missing one is created.
     */
    override fun createGuestCustomerId() {
        // isNullOrEmpty also treats a stored empty string as missing, so that string is replaced
        // by a fresh random UUID.
        if (getGuestId().isNullOrEmpty()) setGuestId(UUID.randomUUID().toString())
    }

    override fun resetGuestCustomerId() = setGuestId(null)

    override fun resetGuestEmail() = setCustomerGuestEmail(null)

    override fun logout() {
        // The email must be read before the edit below removes AUTH_MODEL, because getAuthModel
        // reads that key; with no stored model or email, the earlier saved email stays as it was.
        getAuthModel()?.email?.let { setLoggedEmailAfterLogout(it) }
        // All four removals share one editor and one apply; the guest id, guest email, fingerprint
        // flag and saved email are not touched.
        sharedPreferences.edit()
            .remove(AUTH_MODEL)
            .remove(ACCESS_TOKEN)
            .remove(TOKEN_TYPE)
            .remove(CUSTOMER_ID)
            .apply()
    }

    /**
     * Null removes the key; any other value, an empty string included, is stored as given.
     */
    private fun putString(key: String, value: String?) {
        if (value == null) sharedPreferences.edit().remove(key).apply()
        else sharedPreferences.edit().putString(key, value).apply()
    }

    companion object {
        const val AUTH_MODEL = "authModel"
        const val ACCESS_TOKEN = "accessToken"
        const val CUSTOMER_ID = "customerId"
        const val TOKEN_TYPE = "tokenType"
        const val CAN_USE_FINGERPRINT = "canUseFingerprint"
        const val LOGGED_EMAIL_AFTER_LOGOUT = "loggedEmailAfterLogout"
        const val GUEST_ID = "guestId"
        const val CUSTOMER_GUEST_EMAIL = "customerGuestEmail"
    }
}
