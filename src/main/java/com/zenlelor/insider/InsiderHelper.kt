/*
 * Wraps the Insider SDK. Each recommendation request builds a locale string from the stored
 * culture and sends it with the region's currency name, then parses the returned JSON with Gson
 * before handing it to the caller's callback. The string variant picks one of the two
 * recommendation methods depending on whether product ids were given, and flattens the result into
 * a lowercase, dash-joined id list. Notifications are decoded with Moshi instead. Parse failures
 * are only logged through Timber, and the callback is then never invoked.
 */
package com.zenlelor.insider

import com.zenlelor.insider.model.NotificationInsiderItem
import com.zenlelor.insider.model.SmartRecommendation
import com.zenlelor.insider.model.SmartRecommendationData
import com.zenlelor.insider.model.SmartRecommendationDataDeserializer
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.useinsider.insider.ContentOptimizerDataType
import com.useinsider.insider.Insider
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * settingsPref is read only in getLocale, for the culture code that sets the language and country
 * sent with recommendation requests.
 */
@Singleton
class InsiderHelper @Inject constructor(
    private val settingsPref: ISettingsSharedPref
): IInsiderHelper {

    override fun getSmartRecommendation(recommendationId: Int, callback: (SmartRecommendation) -> Unit) {
        val locale = getLocale()
        val currency = ContentManager.regionsSettingModel?.currencyName
        // The locale goes out as language_country, so culture "en-US" gives "en_US". Currency is
        // null when no region settings are loaded.
        Insider.Instance.getSmartRecommendation(recommendationId, "${locale.language}_${locale.country}", currency) {
            try {
                val gson =
                    GsonBuilder().registerTypeAdapter(SmartRecommendationData::class.java, SmartRecommendationDataDeserializer()).create()
                // A null parse result throws at !!, and the catch handles it, so the callback only
                // ever receives a non-null object.
                val result = gson.fromJson(it.toString(), SmartRecommendation::class.java)!!
                callback(result)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun getSmartRecommendationWithProductIDs(
        productIDs: ArrayList<String>?,
        recommendationId: Int,
        callback: (SmartRecommendation) -> Unit,
    ) {
        val locale = getLocale()
        val currency = ContentManager.regionsSettingModel?.currencyName
        // This is the same request as getSmartRecommendation but seeded with product ids. A null
        // list reaches the SDK as null.
        Insider.Instance.getSmartRecommendationWithProductIDs(
            productIDs?.toTypedArray(),
            recommendationId,
            "${locale.language}_${locale.country}",
            currency
        ) {
            try {
                val gson = GsonBuilder().registerTypeAdapter(SmartRecommendationData::class.java, SmartRecommendationDataDeserializer()).create()
                val response  = gson.fromJson(it.toString(), SmartRecommendation::class.java)!!
                callback(response)
            }
            catch (e: Exception){
                Timber.e(e)
            }
        }
    }

    override fun getSmartRecommendationString(
        productIDs: ArrayList<String>?,
        recommendationId: Int,
        callback: (String?) -> Unit,
    ) {
        // A null or empty list takes the plain recommendation path, so no empty id array is sent.
        if (productIDs.isNullOrEmpty())
            getSmartRecommendation(recommendationId) {
                // StringList items ["AB","Cd"] give "ab-cd". Products with item_id "X1" and null
                // give "x1-", because a missing id becomes an empty segment. Any other data yields
                // null.
                when (it.data) {
                    is SmartRecommendationData.StringList -> callback(it.data.items.map { it.lowercase() }
                        .joinToString(
                            "-",
                        ))
                    is SmartRecommendationData.ProductList -> callback(it.data.products.map { it.item_id?.lowercase() ?: "" }
                        .joinToString("-"))
                    else -> callback(null)
                }
            }
        else
            getSmartRecommendationWithProductIDs(productIDs.toTypedArray().filterNotNull().toCollection(ArrayList()), recommendationId = recommendationId) {
                // The mapping is identical to the branch above, and other data types also yield
                // null.
                when (it.data) {
                    is SmartRecommendationData.StringList -> callback(it.data.items.map { it.lowercase() }
                        .joinToString(
                            "-",
                        ))
                    is SmartRecommendationData.ProductList -> callback(it.data.products.map { it.item_id?.lowercase() ?: "" }
                        .joinToString("-"))
                    else -> callback(null)
                }
            }
    }

    override fun getNotificationList(callback: (List<NotificationInsiderItem>) -> Unit) {
        // The query window runs from 30 days before now up to now, and 50 is passed to the SDK
        // alongside it.
        val endDate = Date()

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -30)
        val startDate = calendar.time

        Insider.Instance.getMessageCenterData(50, startDate, endDate) { data ->
            try {
                // Moshi with the Kotlin reflection adapter is built per callback and decodes the
                // payload as a list of NotificationInsiderItem.
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()

                val type = Types.newParameterizedType(List::class.java, NotificationInsiderItem::class.java)
                val adapter = moshi.adapter<List<NotificationInsiderItem>>(type)

                val result = adapter.fromJson(data.toString())
                    ?.let { list -> if (list.isEmpty()) emptyList() else list }
                // A null decode result skips the callback, while an empty array still delivers an
                // empty list.
                result?.let { callback(it) }

            } catch (e: Exception) {
                Timber.e(e, "JSON parse error")
            }
        }
    }

    override fun getRecommendationIdFromContentOptimizer(recommendationId: Int): Int? {
        return try {
            // Looks up the integer content named insider_recommendation_id_content with
            // recommendationId as the default. Any SDK exception yields null instead.
            Insider.Instance.getContentIntWithName(  "insider_recommendation_id_content", recommendationId, ContentOptimizerDataType.CONTENT )
        }
        catch (ignored : Exception){
            null
        }
    }

    private fun getLocale(): Locale {
        // A culture such as "en-US" splits into language "en" and country "US". With no stored
        // culture, the default produces the locale string "tr_".
        val cultureCode = settingsPref.cultureModel?.languageCulture ?: "tr"
        // A culture without a country part (such as the "tr" default) gets an empty country
        return Locale(cultureCode.split("-")[0], cultureCode.split("-").getOrElse(1) { "" })
    }
}
