/*
 * The app's settings store on the shared preferences file: account, culture and tracking values,
 * checkout and gender choices and UI flags. Objects are kept as JSON (Moshi for the models that
 * have adapters, Gson for lists and gender models); a key that was never written reads as null or
 * as the empty value of its type. The language tag is watched through a preference listener.
 */
package com.zenlelor.localStorage.settingsManager

import android.content.SharedPreferences
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.model.GenderModel
import com.zenlelor.models.AccountResponseModel
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * Setters remove the key when given null, so each getter falls back to its default: null for the
 * models, the URL and the notification flag, and an empty string or empty list for the rest.
 */
class SettingSharedPref(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
) : ISettingsSharedPref {

    private val gson = Gson()

    /**
     * Entries with null values are filtered out first, so the !! in mapValues never throws and the
     * map holds only non-null values.
     */
    override fun getGetAll(): Map<String, Any> = sharedPreferences.all.filterValues { it != null }.mapValues { it.value!! }

    override fun getAccountResponseModel(): AccountResponseModel? = readMoshi(ACCOUNT_RESPONSE_MODEL, AccountResponseModel::class.java)

    override fun setAccountResponseModel(accountResponseModel: AccountResponseModel?) =
        writeMoshi(ACCOUNT_RESPONSE_MODEL, accountResponseModel, AccountResponseModel::class.java)

    override fun getCultureModel(): CultureModel? = readMoshi(CULTURE_MODEL, CultureModel::class.java)

    override fun setCultureModel(cultureModel: CultureModel?) = writeMoshi(CULTURE_MODEL, cultureModel, CultureModel::class.java)

    /**
     * The key is read with "" as default, and ?: "" also turns a null result into "", so callers
     * never see null here.
     */
    override fun getTrackingApiToken(): String = sharedPreferences.getString(TRACKING_API_TOKEN, "") ?: ""

    override fun setTrackingApiToken(trackingApiToken: String?) = putString(TRACKING_API_TOKEN, trackingApiToken)

    override fun getTrackingApiUrl(): String? = sharedPreferences.getString(TRACKING_API_URL, null)

    override fun setTrackingApiUrl(trackingApiUrl: String?) = putString(TRACKING_API_URL, trackingApiUrl)

    /**
     * The anonymous TypeToken subclass carries the full List<String> type to Gson; readList turns
     * a missing, empty or unparsable entry into an empty list.
     */
    override fun getLikedCommentIds(): List<String> = readList(LIKED_COMMENT_IDS, object : TypeToken<List<String>>() {})

    override fun setLikedCommentIds(likedCommentIds: List<String>?) = putString(LIKED_COMMENT_IDS, likedCommentIds?.let { gson.toJson(it) })

    override fun getLastSelectedCheckoutCity(): String = sharedPreferences.getString(LAST_SELECTED_CHECKOUT_CITY, "") ?: ""

    override fun setLastSelectedCheckoutCity(lastSelectedCheckoutCity: String?) =
        putString(LAST_SELECTED_CHECKOUT_CITY, lastSelectedCheckoutCity)

    override fun getGenderCategories(): List<String> = readList(GENDER_CATEGORIES, object : TypeToken<List<String>>() {})

    override fun setGenderCategories(genderCategories: List<String>?) =
        putString(GENDER_CATEGORIES, genderCategories?.let { gson.toJson(it) })

    /**
     * Without the contains check, a never-written key would read as getBoolean's false default and
     * lose the null state.
     */
    override fun getShouldShowNotificationPermissionRequest(): Boolean? =
        if (sharedPreferences.contains(SHOULD_SHOW_NOTIFICATION_PERMISSION_REQUEST)) {
            sharedPreferences.getBoolean(SHOULD_SHOW_NOTIFICATION_PERMISSION_REQUEST, false)
        } else {
            null
        }

    override fun setShouldShowNotificationPermissionRequest(shouldShowNotificationPermissionRequest: Boolean?) {
        if (shouldShowNotificationPermissionRequest == null) {
            sharedPreferences.edit().remove(SHOULD_SHOW_NOTIFICATION_PERMISSION_REQUEST).apply()
        } else {
            sharedPreferences.edit().putBoolean(SHOULD_SHOW_NOTIFICATION_PERMISSION_REQUEST, shouldShowNotificationPermissionRequest).apply()
        }
    }

    /**
     * These three values come from the stored CultureModel, not from keys of their own; with no
     * culture model, each returns "".
     */
    override fun getDefaultLanguageCode(): String = getCultureModel()?.languageCode ?: ""

    /**
     * toString turns the id into text, e.g. a currencyId of 1 gives "1"; a null id gives "".
     */
    override fun getDefaultCurrencyId(): String = getCultureModel()?.currencyId?.toString() ?: ""

    override fun getDefaultRegionId(): String = getCultureModel()?.regionId?.toString() ?: ""

    override fun getLanguageTag(): Flow<String> {
        // The flow starts from the value stored now, "" when the key is missing; each call builds
        // its own flow and listener.
        val flow = MutableStateFlow(sharedPreferences.getString(LANGUAGE_TAG, "") ?: "")
        val listener = LanguageTagObserveKeyListener(LANGUAGE_TAG, flow, sharedPreferences, "")
        // A listener is registered on every call. The onCompletion lambda below also captures it,
        // which keeps it reachable while the flow is in use, since SharedPreferences holds its
        // listeners weakly.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // When collection ends, normally or by cancellation, onCompletion passes the preferences
        // and this listener, with the collector and the cause, to LanguageTagObserveKeyCleanup;
        // LanguageTagMapFlow wraps the result.
        return LanguageTagMapFlow(flow.onCompletion { cause -> LanguageTagObserveKeyCleanup(sharedPreferences, listener)(this, cause) })
    }

    override fun setLanguageTag(languageTag: String) = putString(LANGUAGE_TAG, languageTag)

    /**
     * A missing key reads as false, so consent is never assumed before true has been stored.
     */
    override fun getVirtualTryOnConsent(): Boolean = sharedPreferences.getBoolean(VIRTUAL_TRY_ON_CONSENT, false)

    override fun setVirtualTryOnConsent(virtualTryOnConsent: Boolean) =
        sharedPreferences.edit().putBoolean(VIRTUAL_TRY_ON_CONSENT, virtualTryOnConsent).apply()

    override fun getGenderList(): List<CmsModuleItemModel> = readList(GENDER_LIST, object : TypeToken<List<CmsModuleItemModel>>() {})

    override fun setGenderList(genderList: List<CmsModuleItemModel>?) = putString(GENDER_LIST, genderList?.let { gson.toJson(it) })

    /**
     * Each region and language pair has its own entry; unparsable text reads as null through
     * runCatching.
     */
    override fun getGenderModel(regionId: Int, language: String): GenderModel? =
        sharedPreferences.getString(genderModelKey(regionId, language), null)?.let {
            runCatching { gson.fromJson(it, GenderModel::class.java) }.getOrNull()
        }

    /**
     * Only the ids that are passed change; the other id keeps its stored value.
     */
    override fun setGenderModel(regionId: Int, language: String, tabId: String?, menuId: String?) {
        // A missing entry starts from a default GenderModel. Example: with tabId "t1" and menuId
        // "m1" stored, setGenderModel(3, "en", null, "m2") writes tabId "t1" and menuId "m2".
        val genderModel = getGenderModel(regionId, language) ?: GenderModel()
        tabId?.let { genderModel.tabId = it }
        menuId?.let { genderModel.menuId = it }
        // The model is written back even when both ids are null; the same or default values are
        // then stored again.
        putString(genderModelKey(regionId, language), gson.toJson(genderModel))
    }

    override fun getDeeplinkUrlPath(): String = sharedPreferences.getString(DEEPLINK_URL_PATH, "") ?: ""

    override fun setDeeplinkUrlPath(deeplinkUrlPath: String?) = putString(DEEPLINK_URL_PATH, deeplinkUrlPath)

    /**
     * The default is true, so the first-time animation is reported until
     * setFirstTimeProductListAnimation(false) is stored.
     */
    override fun isFirstTimeProductListAnimation(): Boolean = sharedPreferences.getBoolean(FIRST_TIME_PRODUCT_LIST_ANIMATION, true)

    override fun setFirstTimeProductListAnimation(firstTimeProductListAnimation: Boolean) =
        sharedPreferences.edit().putBoolean(FIRST_TIME_PRODUCT_LIST_ANIMATION, firstTimeProductListAnimation).apply()

    /**
     * For example, region 3 and language "en" give "genderModel_3_en".
     */
    private fun genderModelKey(regionId: Int, language: String) = "${GENDER_MODEL}_${regionId}_$language"

    /**
     * Each call opens its own editor; apply changes the in-memory value at once and writes to disk
     * asynchronously.
     */
    private fun putString(key: String, value: String?) {
        if (value == null) sharedPreferences.edit().remove(key).apply()
        else sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Empty strings are skipped before parsing, and runCatching turns a Moshi parse failure into
     * null; moshi.adapter(type) is requested on each read and write.
     */
    private fun <T> readMoshi(key: String, type: Class<T>): T? =
        sharedPreferences.getString(key, null)?.takeIf { it.isNotEmpty() }?.let {
            runCatching { moshi.adapter(type).fromJson(it) }.getOrNull()
        }

    private fun <T> writeMoshi(key: String, value: T?, type: Class<T>) =
        putString(key, value?.let { moshi.adapter(type).toJson(it) })

    /**
     * A missing, empty or unparsable entry, and JSON that parses to null, all end as emptyList
     * through the elvis, so this never returns null.
     */
    private fun <T> readList(key: String, typeToken: TypeToken<List<T>>): List<T> =
        sharedPreferences.getString(key, null)?.takeIf { it.isNotEmpty() }?.let {
            runCatching { gson.fromJson<List<T>>(it, typeToken.type) }.getOrNull()
        } ?: emptyList()

    companion object {
        const val ACCOUNT_RESPONSE_MODEL = "accountResponseModel"
        const val CULTURE_MODEL = "cultureModel"
        const val TRACKING_API_TOKEN = "trackingApiToken"
        const val TRACKING_API_URL = "trackingApiUrl"
        const val LIKED_COMMENT_IDS = "likedCommentIds"
        const val LAST_SELECTED_CHECKOUT_CITY = "lastSelectedCheckoutCity"
        const val GENDER_CATEGORIES = "genderCategories"
        const val SHOULD_SHOW_NOTIFICATION_PERMISSION_REQUEST = "shouldShowNotificationPermissionRequest"
        const val LANGUAGE_TAG = "languageTag"
        const val VIRTUAL_TRY_ON_CONSENT = "virtualTryOnConsent"
        const val GENDER_LIST = "genderList"
        const val GENDER_MODEL = "genderModel"
        const val DEEPLINK_URL_PATH = "deeplinkUrlPath"
        const val FIRST_TIME_PRODUCT_LIST_ANIMATION = "isFirstTimeProductListAnimation"
    }
}
