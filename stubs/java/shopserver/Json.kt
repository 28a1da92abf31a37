/*
 * Part of the shop server stand-in (see ShopServer): JSON reading and writing with Moshi's untyped
 * adapter, the shop's response envelope (st / d / fmsg / ec / ve / dataCount) and the request
 * wrapper that reads the app's ApiParameterList bodies ({"prm":[{"k":..,"v":..}]}), form fields and
 * query values.
 */
package shopserver

import com.squareup.moshi.Moshi
import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun write(value: Any?): String = adapter.toJson(value)

    fun read(text: String): Any? = if (text.isBlank()) null else adapter.fromJson(text)

    /** Success envelope around data, as BaseResponse decodes it. */
    fun ok(data: Any?, count: Int? = null, message: String? = null): Map<String, Any?> =
        mapOf("st" to "1", "d" to data, "dataCount" to count, "fmsg" to message)

    /** Refusal envelope: the app shows fmsg. */
    fun fail(message: String, code: Int? = null, field: String? = null): Map<String, Any?> =
        mapOf(
            "st" to "0", "d" to null, "fmsg" to message, "ec" to code,
            "ve" to field?.let { listOf(mapOf("k" to it, "v" to message)) }
        )

    fun response(body: Any?, status: Int = 200): MockResponse =
        MockResponse().setResponseCode(status)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setHeader("Cache-Control", "no-store")
            .setBody(write(body))
}

/** One request as the handlers see it. */
class Req(val raw: RecordedRequest) {
    val method: String = raw.method ?: "GET"
    /** The host the client asked for (HTTP/1.1 Host or HTTP/2 :authority). */
    val host: String = (raw.getHeader("Host") ?: raw.getHeader(":authority") ?: "").substringBefore(':').lowercase()
    val path: String = (raw.requestUrl?.encodedPath ?: raw.path ?: "/").replace(Regex("%0[aAdD]|%20"), "")
        .trimStart('/').trimEnd('/').lowercase()
    /** The body as sent (an uploaded file's bytes), and as text. */
    val bodyBytes: ByteArray = raw.body.readByteArray()
    val bodyText: String = String(bodyBytes, Charsets.UTF_8)
    val json: Any? = if ((raw.getHeader("Content-Type") ?: "").contains("x-www-form-urlencoded")) null
    else runCatching { Json.read(bodyText) }.getOrNull()

    /** Parameters from the query, the form body and the ApiParameterList body, keys lower-cased. */
    val params: Map<String, String> = buildMap {
        raw.requestUrl?.let { url ->
            url.queryParameterNames.forEach { n -> url.queryParameter(n)?.let { put(n.lowercase(), it) } }
        }
        if ((raw.getHeader("Content-Type") ?: "").contains("x-www-form-urlencoded")) {
            bodyText.split('&').filter { it.contains('=') }.forEach {
                put(URLDecoder.decode(it.substringBefore('='), "UTF-8").lowercase(),
                    URLDecoder.decode(it.substringAfter('='), "UTF-8"))
            }
        }
        val type = raw.getHeader("Content-Type") ?: ""
        if (type.contains("multipart/form-data") && type.contains("boundary=")) {
            val boundary = "--" + type.substringAfter("boundary=").substringBefore(';').trim('"')
            bodyText.split(boundary).forEach { part ->
                val head = part.substringBefore("\r\n\r\n", "")
                val name = Regex("name=\"([^\"]+)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                if (!head.contains("filename=")) put(name.lowercase(), part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
            }
        }
        val body = json
        if (body is Map<*, *>) {
            (body["prm"] as? List<*>)?.forEach { p ->
                if (p is Map<*, *>) {
                    val k = p["k"]?.toString() ?: return@forEach
                    put(k.lowercase(), p["v"]?.toString() ?: "")
                }
            }
            body.forEach { (k, v) -> if (k != "prm" && v !is Map<*, *> && v !is List<*> && v != null) put(k.toString().lowercase(), v.toString()) }
        }
    }

    /** First non-blank value among the given keys. */
    fun p(vararg keys: String): String? = keys.firstNotNullOfOrNull { k -> params[k.lowercase()]?.takeIf { it.isNotBlank() } }

    fun header(name: String): String? = raw.getHeader(name)
}
