/*
 * Reads named entries from a CMS module item's parameter list and turns them into display values,
 * links and screen choices. Almost every accessor scans item.parameters for the first entry with a
 * fixed key, so a later duplicate key is never seen. Accessors typed Any fall back to an empty
 * string, and String? accessors fall back to null. Link and category values are parsed through one
 * shared Moshi instance, while link-array text goes through org.json. Width helpers pick an image
 * index, and two lookup tables map page identifiers to route names or static widget types.
 */
package com.zenlelor.cms

import com.zenlelor.enums.StaticModuleTypeEnum
import com.zenlelor.models.LinkModel
import com.zenlelor.network.cms.responseModel.CmsModuleArrayModel
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

object CmsViewHelper {

    /**
     * One instance is reused for every adapter lookup below, so Moshi's adapter cache is shared
     * across calls.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * Returns the raw value, which need not be a String, so callers convert it themselves; a
     * missing Header key gives an empty string.
     */
    fun itemHeader(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "Header" }?.value ?: ""

    fun groupName(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "GroupName" }?.value ?: ""

    fun itemDescription(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "Description" }?.value ?: ""

    fun itemCaption(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "Caption" }?.value ?: ""

    fun itemButtonHtml(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "ButtonHtml" }?.value ?: ""

    /**
     * Unlike the accessors typed Any, a missing key gives null here rather than an empty string.
     */
    fun itemBasicHtml(item: CmsModuleItemModel): String? =
        item.parameters.firstOrNull { it.key == "BasicHtml" }?.value?.toString()

    fun itemCmsModuleHeader(cmsModuleItem: CmsModuleItemModel?) =
        cmsModuleItem?.parameters?.firstOrNull { it.key == "CmsModuleHeader" }?.value?.toString()

    fun itemButtonName(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "ButtonName" }?.value ?: ""

    /**
     * Prefixes the host by plain string concatenation with no separator added, so imageFile
     * supplies its own leading slash when one is needed.
     */
    fun imagePath(imageFile: String?): String =
        if (imageFile == null) "" else "https://cdn.shop.example" + imageFile

    fun getTabIdFromModule(module: CmsModuleItemModel): String? =
        module.parameters.firstOrNull { it.key == "DataBoundSelect" }?.value?.toString()

    fun getCategoryDataBound(module: CmsModuleItemModel): String? =
        module.parameters.firstOrNull { it.key == "CategoryDataBound" }?.value?.toString()

    fun countDown(module: CmsModuleItemModel): String? =
        module.parameters.firstOrNull { it.key == "CountDownTimer" }?.value?.toString()

    fun giftLink(cmsModuleItem: CmsModuleItemModel?) =
        cmsModuleItem?.parameters?.firstOrNull { it.key == "GifLink" }?.value?.toString()

    fun videoLink(cmsModuleItem: CmsModuleItemModel) =
        cmsModuleItem.parameters.firstOrNull { it.key == "VideoLink" }?.value?.toString()

    @Suppress("MagicNumbers")
    fun mediaFileIndexDesc(physicalWidth: Int, itemCount: Int): Int {
        return when {
            physicalWidth <= 720 -> 1
            else -> 0
        }.fromIndex(itemCount = itemCount)
    }

    /**
     * Three width buckets choose indexes 1 to 3. Example: width 1000 gives 2, and with itemCount 2
     * it is clamped to 1, the last item.
     */
    fun mediaFileIndex(physicalWidth: Int, itemCount: Int): Int {
        return when {
            physicalWidth <= 720 -> 1
            physicalWidth <= 1080 -> 2
            else -> 3
        }.fromIndex(itemCount = itemCount)
    }

    /**
     * The as? cast yields null when the value is not a String, so a map or number stored under
     * this key reads as absent.
     */
    fun buttonSettings(item: CmsModuleItemModel?) = item?.parameters?.firstOrNull {
        it.key == "ButtonSettings"
    }?.value as? String

    /**
     * Returns null when the item is null or has no Links entry; otherwise the entry's value goes
     * to mapJsonToLinkModel, which may also yield null.
     */
    fun linkByKey(cmsModuleItem: CmsModuleItemModel?): LinkModel? {
        val linkData = cmsModuleItem?.parameters?.firstOrNull {
            it.key == "Links"
        }

        if (linkData != null) {
            return mapJsonToLinkModel(linkData.value)
        }

        return null
    }

    fun itemColorText(item: CmsModuleItemModel): String =
        item.parameters.firstOrNull { it.key == "Color" }?.value?.toString() ?: ""

    fun itemColorText1(item: CmsModuleItemModel): String =
        item.parameters.firstOrNull { it.key == "Color1" }?.value?.toString() ?: ""

    fun itemLinkArray(cmsModuleItem: CmsModuleItemModel?) =
        cmsModuleItem?.parameters?.firstOrNull { it.key == "LinkArray" }?.value?.toString()

    fun cmsModuleHeader(cmsModuleItem: CmsModuleItemModel?) =
        cmsModuleItem?.parameters?.firstOrNull { it.key == "CmsModuleHeader" }?.value?.toString()

    fun cmsLinkModel(cmsModuleItem: CmsModuleItemModel?) =
        cmsModuleItem?.parameters?.firstOrNull { it.key == "LinkModel" }?.value?.toString()

    /**
     * A missing key or a null item becomes the text null, so only a value whose text is exactly
     * true returns true.
     */
    fun checkBox(cmsModuleItem: CmsModuleItemModel?) =
        cmsModuleItem?.parameters?.firstOrNull { it.key == "CheckBox" }?.value.toString() == "true"

    fun itemDataBoundSelectData(cmsModuleItem: CmsModuleItemModel?) =
        cmsModuleItem?.parameters?.firstOrNull {
            it.key == "DataBoundSelect"
        }?.value?.toString()

    /**
     * Expects JSON array text whose elements are objects, each converted in order by
     * CmsModuleArrayModel.fromJson. Malformed text or a non-object element throws JSONException,
     * which is not caught here.
     */
    fun convertLinkArrayList(value: String): List<CmsModuleArrayModel> {
        val linkArray: MutableList<CmsModuleArrayModel> = mutableListOf()
        val jsonArray = JSONArray((value))

        for (index in 0 until jsonArray.length()) {
            val json: JSONObject = jsonArray.getJSONObject(index)
            linkArray.add(CmsModuleArrayModel.fromJson(json))
        }

        return linkArray
    }

    /**
     * Writes the map back to JSON text so that a typed adapter can read it.
     */
    private fun Map<*, *>.hashMapToJsonString(): String? =
        moshi.adapter(Map::class.java).toJson(this)

    @Suppress("TooGenericExceptionCaught")
    private fun mapJsonToLinkModel(data: Any?): LinkModel? {
        return try {
            val adapter = moshi.adapter(LinkModel::class.java)
            val json = (data as? Map<*, *>)?.hashMapToJsonString()
            if (json != null) adapter.fromJson(json) else null
        } catch (ex: Exception) {
            Timber.e("${ex.message}")
            null
        }
    }

    /**
     * Reads the same DataBoundSelect key as getTabIdFromModule and itemDataBoundSelectData, but
     * returns the raw value with an empty-string fallback.
     */
    fun getBannerSizeString(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "DataBoundSelect" }?.value ?: ""


    fun buttonName(item: CmsModuleItemModel): Any =
        item.parameters.firstOrNull { it.key == "ButtonName" }?.value ?: ""

    /**
     * Identifiers are upper-cased first so that lowercase input still matches; null or an unknown
     * id gives an empty string.
     */
    fun getPageName(pageId: String?): String {
        return when (pageId?.uppercase()) {
            "B55B183D-A1CE-4927-A11C-50076342F0C3" -> "ordertracking"
            "E0EAFE37-F3F0-4E78-9475-883A3EC56273" -> "privacypolicy"
            "DDBBC01E-9544-4CAD-B24B-489C51EBB1AD" -> "cashondelivery"
            "9987FCA1-B053-4C21-8E8A-442BD72EC4A7" -> "deliveryandshipment"
            "24842940-B1E0-48D4-8EC2-FEBF928B7639" -> "deliveryinstore"
            "1D3EEFF2-2328-42DB-BB66-5940C6D0B97A" -> "discountandcouponcodes"
            "06B22FB3-3571-4BCD-B704-72D3E1DA38CB" -> "giftclubfaq"
            "F1A4E83D-956A-421A-9FA6-4B85872033FF" -> "newmembership"
            "DE32B633-E988-4AD5-8074-E13F2253F3FB" -> "paymentoptions"
            "8085B976-B00E-4993-8D9E-5C484C95ADB0" -> "popularquestions"
            "8E20219F-3CA7-42FE-B94A-B52B2A19B0DA" -> "refundandexchange"
            else -> ""
        }
    }

    /**
     * Uses a subset of the identifiers in getPageName; every other id, including null, maps to
     * NONE.
     */
    fun additionalFormWidget(cmsModuleHeaderId: String?): StaticModuleTypeEnum {
        return when (cmsModuleHeaderId?.uppercase()) {
            "B55B183D-A1CE-4927-A11C-50076342F0C3" -> StaticModuleTypeEnum.ORDER
            "24842940-B1E0-48D4-8EC2-FEBF928B7639" -> StaticModuleTypeEnum.DELIVERY_FROM_STORE
            "8085B976-B00E-4993-8D9E-5C484C95ADB0" -> StaticModuleTypeEnum.FAQ
            "8E20219F-3CA7-42FE-B94A-B52B2A19B0DA" -> StaticModuleTypeEnum.REFUND
            else -> StaticModuleTypeEnum.NONE
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun parseCategoryDataBound(item: CmsModuleItemModel): List<String> {
        val json = getCategoryDataBound(item) ?: return emptyList()

        return try {
            val type = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter = moshi.adapter<List<String>>(type)
            adapter.fromJson(json) ?: emptyList()
        } catch (e: Exception) {
            Timber.e(e, "CategoryDataBound parse hatası")
            emptyList()
        }
    }

    /**
     * Uses an exact, case-sensitive match against the parsed list, and the JSON is parsed anew on
     * every call.
     */
    fun hasCategoryDataBound(item: CmsModuleItemModel, categoryId: String): Boolean {
        val categoryIdList = parseCategoryDataBound(item)
        return categoryIdList.contains(categoryId)
    }

    fun filterByCategoryDataBound(
        items: List<CmsModuleItemModel>,
        categoryId: String,
    ): List<CmsModuleItemModel> {
        // Keeps the input order and parses each item's CategoryDataBound once per call.
        return items.filter { hasCategoryDataBound(it, categoryId) }
    }

    // Clamps the index to the last available item.
    private fun Int.fromIndex(itemCount: Int): Int {
        // With itemCount 3, index 3 becomes 2 while indexes 0 to 2 pass through unchanged; no
        // lower bound is applied.
        return if (this > itemCount - 1) itemCount - 1 else this
    }
}
