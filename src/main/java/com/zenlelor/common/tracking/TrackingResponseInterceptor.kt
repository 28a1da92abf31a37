/*
 * An OkHttp interceptor that, after each call returns, reads the request and response bodies as
 * text and passes them to tracking and monitoring. Request JSON becomes a list of ApiParameter,
 * read either from a bare array or from an object wrapping one. When remote config enables
 * tracking, the response is parsed as a BaseResponse. A parsed result is then checked for a
 * forced-login status and handed to TrackingHelper, both on IO coroutines. When New Relic is
 * enabled and started, the transaction is reported. Reading a body consumes it, so the response is
 * rebuilt from the saved string before it is returned.
 */
package com.zenlelor.common.tracking

import com.zenlelor.enums.StatusEnum
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.util.managers.ErrorManager
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.newrelic.agent.android.NewRelic
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import timber.log.Timber

class TrackingResponseInterceptor @Inject constructor(
    private val trackingHelper: TrackingHelper,
    private val remoteConfig: IRemoteConfig,
    private val moshi: Moshi
) : Interceptor {
    /**
     * The scope lives as long as the interceptor and is never cancelled here; it only runs
     * checkResponse away from the network thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + Job())

    override fun intercept(chain: Interceptor.Chain): Response {
        // The start time is taken before proceed, so the reported duration covers the whole
        // downstream chain.
        val timeMs = System.currentTimeMillis()
        val request = chain.request()
        // A failing network call propagates to the caller. Everything after it sits inside the
        // try, where an exception is logged and the response as it stands at that point is
        // returned.
        var response = chain.proceed(request)

        val requestPath = request.url.encodedPath

        try {
            // Writing the body into a Buffer serializes it in memory. Requests without a body
            // yield null.
            val requestBodyString = request.body?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                buffer.readUtf8()
            }

            val apiParameters = extractApiParameters(requestBodyString)

            val newBody = response.body
            // string() reads the whole body and closes it; a missing body becomes an empty string.
            val originalBodyString = newBody?.string() ?: ""

            if (remoteConfig.trackingEnabled) {
                val responseType = Types.newParameterizedType(
                    BaseResponse::class.java,
                    Any::class.java
                )
                // A body that is not BaseResponse JSON makes fromJson throw. That is caught as
                // null, so neither the login check nor tracking runs for it.
                val responseAdapter = moshi.adapter<BaseResponse<Any>>(responseType).lenient()

                val bodyCheck = try {
                    responseAdapter.fromJson(originalBodyString)
                } catch (e: Exception) {
                    null
                }

                coroutineScope.launch {
                    bodyCheck?.let { checkResponse(bodyCheck) }
                }

                if (bodyCheck != null) {
                    sendResponseToTracking(
                        bodyCheck,
                        requestPath,
                        apiParameters
                    )
                }
            }

            try {
                if (remoteConfig.isNewrelicEnabled) {
                    responseWithNewRelicTracking(
                        url = request.url.toString(),
                        method = request.method,
                        code = response.code,
                        bytesSent = request.body?.contentLength() ?: 0L,
                        responseString = originalBodyString,
                        startTimeMs = timeMs
                    )
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }

            // The original body has been consumed, so the response is rebuilt with its content.
            val newResponseBuilder = response.newBuilder()

            // The new body keeps the old content type, and its length comes from the string
            // encoded as UTF-8.
            val newResponseBody = originalBodyString.toResponseBody(
                newBody?.contentType()
            )

            response = newResponseBuilder.apply {
                body(newResponseBody)
            }.build()

        } catch (e: Exception) {
            Timber.e(e)
        }

        return response
    }


    suspend fun checkResponse(response: BaseResponse<Any>) {
        try {
            val status = response.statusId
            val message = response.exception
            Timber.d("APIResponseLog: status = $status, message = $message")
            // Both must match: statusId, compared as text, equals the numeric value of
            // InvalidPasswordAttempts, and exception equals "NeedToLogin".
            if (status == StatusEnum.InvalidPasswordAttempts.value.toString() && message == "NeedToLogin") {
                ErrorManager.emitError(StatusEnum.InvalidPasswordAttempts)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun extractApiParameters(requestBody: String?): List<ApiParameter>? {
        var result: List<ApiParameter>? = null
        try {
            if (!requestBody.isNullOrEmpty()) {
                val listType = Types.newParameterizedType(
                    List::class.java,
                    ApiParameter::class.java
                )
                val listAdapter = moshi.adapter<List<ApiParameter>>(listType).lenient()
                val singleAdapter = moshi.adapter(ApiParameterList::class.java).lenient()

                // The first non-space character picks the adapter. For example, "[{...}]" goes to
                // the list adapter, while "{...}" is read as ApiParameterList and its entries are
                // copied into new ApiParameter objects by key and value.
                result = if (requestBody.trim().startsWith("[")) {
                    listAdapter.fromJson(requestBody)
                } else {
                    val singleResult = singleAdapter.fromJson(requestBody)
                    singleResult?.apiParameters?.map {
                        ApiParameter(it.key, it.value)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // Null when the body is null or empty, or when parsing failed.
        return result
    }

    private fun sendResponseToTracking(
        responseData: BaseResponse<Any>,
        requestPath: String,
        apiParameters: List<ApiParameter>?
    ) {
        // Each call creates its own scope and does not wait, so tracking may finish after the
        // response has been returned. toMutableList gives the helper its own list.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                trackingHelper.trackingSetRepositoryEvent(
                    responseData,
                    requestPath,
                    apiParameters?.toMutableList()
                )
            } catch (e: Exception) {
                Timber.e(e, "Error sending response to tracking: ${e.message}")
            }
        }
    }


    private fun responseWithNewRelicTracking(
        url: String,
        method: String,
        code: Int,
        bytesSent: Long,
        responseString: String,
        startTimeMs: Long
    ) {
        val endTimeMs = System.currentTimeMillis()
        // Counts the bytes of the decoded string re-encoded as UTF-8, not the bytes read from the
        // network.
        val bytesReceived = responseString.toByteArray().size.toLong()

        // Reporting is skipped while the New Relic agent has not started.
        if (NewRelic.isStarted()) {
            NewRelic.noticeHttpTransaction(
                url,
                method,
                code,
                startTimeMs,
                endTimeMs,
                bytesSent,
                bytesReceived,
                responseString
            )
        }
    }
}
