/*
 * Maps the wire parameter to the domain model, and parses a LinkModel from the untyped value only
 * when the key is "Links".
 */
package com.zenlelor.network.cms.responseModel

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.LinkModel

fun CmsModuleParameterResponse.toDomainModel(): CmsModuleParameterModel =
    CmsModuleParameterModel(
        key = key,
        value = value,
        linkValue = if (key == "Links") {
            value.toLinkValueOrNull()
        } else {
            null
        }
    )

/**
 * Reads a link from the untyped "v" value, which arrives as a map with
 * "lt" (link type) and "p" (a list of "k"/"v" parameter maps).
 */
fun Any?.toLinkValueOrNull(): LinkModel? = run {
    if (this is Map<*, *>) {
        // Moshi reads untyped JSON numbers as Double, so 3.0 becomes link type 3. An Int is also
        // accepted, and any other type leaves linkType null.
        LinkModel(
            linkTypeId = (get("lt") as? Double ?: get("lt") as? Int)?.toInt(),
            parameters = (get("p") as? List<*>)?.mapNotNull {
                if (it is Map<*, *>) {
                    val k = it["k"] as? String
                    val v = it["v"] as? String
                    // An entry is kept if either k or v is a string. Non-map entries and entries
                    // with neither are dropped, and a missing "p" gives an empty list.
                    if (k != null || v != null) {
                        ApiParameter(
                            key = k,
                            value = v
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            }.orEmpty()
        )
    } else {
        null
    }
}
