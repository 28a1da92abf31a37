/*
 * Wraps each string of a possibly null list in a TkContent and serializes the result to a JSON
 * array string.
 */
package com.zenlelor.extensions

import com.zenlelor.models.TkContent
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun List<String>?.toTiktokContentJson(): String {
    val tkContentList = mutableListOf<TkContent>()
    // A null list leaves the list empty, so it encodes as an empty array rather than failing.
    this?.forEach {
        tkContentList.add(TkContent(it))
    }

    return try {
        Json.encodeToString(tkContentList)
    } catch (t: SerializationException) {
        // On failure the error is logged and an empty string returned, which callers must tell
        // apart from an empty array.
        sendLog(TimberTagsEnum.Error, "encodeToString:model = $tkContentList ${t.message}")
        ""
    }
}
