/*
 * Holds one CMS link entry whose fields are all nullable, and converts it to a map and back from
 * an org.json JSONObject. The map keys match the keys that fromJson reads, so a round trip keeps
 * every field.
 */
package com.zenlelor.network.cms.responseModel

import org.json.JSONException
import org.json.JSONObject

data class CmsModuleArrayModel(
    var id: Int? = null,
    var name: String? = null,
    var href: String? = null,
    var alt: String? = null,
    var target: String? = null,
    var customAttribute: String? =null,
    var sortOrder: Int? = null,

    ) {

    fun toJson(): Map<String, Any?> = mapOf(
        "Id" to id,
        "Name" to name,
        "Href" to href,
        "Alt" to alt,
        "Target" to target,
        "CustomAttribute" to customAttribute,
        "SortOrder" to sortOrder,

    )

    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject) : CmsModuleArrayModel {
            // Each value uses a safe cast, so a value of another type becomes null instead of
            // failing. A number that org.json parsed as a Long or Double also becomes null in the
            // Int fields. A missing key is different: the JSONObject lookup throws JSONException,
            // as declared above.
            return CmsModuleArrayModel(
                id = json["Id"] as? Int,
                name = json["Name"] as? String,
                href = json["Href"] as? String,
                alt = json["Alt"] as? String,
                target = json["Target"] as? String,
                customAttribute = json["CustomAttribute"] as? String,
                sortOrder = json["SortOrder"] as? Int,
            )
        }

    }
}
