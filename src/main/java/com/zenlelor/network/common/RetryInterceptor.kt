/*
 * Sends each request up to a remotely configured number of times, sleeping with a doubling delay
 * between attempts. A response ends the loop when it succeeds or has a status other than 429, 503
 * or 504, and codes listed in the method's BypassErrors annotation are first rewritten to 200. An
 * IOException ends the loop at once when its type is not retryable or no network is available;
 * otherwise the last exception is thrown after the final attempt.
 */
package com.zenlelor.network.common

import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.models.DefaultErrorResponse
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException

class RetryInterceptor(
    private val remoteConfig: IRemoteConfig,
    private val networkUtils: NetworkUtils
) : Interceptor {
    private var retryDelayMillis: Long = 1000L  // Initial delay for retries


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Zero or negative config values fall back to 3 attempts.
        val retries = remoteConfig.retryCount.toInt().takeIf { it > 0 } ?: 3
        val bypassErrorAnnotation = extractBypassErrors(request)
        var delay = retryDelayMillis
        // If every attempt ends with a retryable status rather than an exception, this empty
        // IOException is what gets thrown.
        var lastException: IOException = IOException()

        repeat(retries) { attempt ->
            try {
                val response = attemptRequest(chain, request, bypassErrorAnnotation)
                if (isResponseSuccessful(response)) return response
                response.close()
            } catch (e: IOException) {
                lastException = e
                if (shouldStopRetrying(e)) throw e
            }

            // No sleep follows the last attempt: with 3 attempts the waits are 1000 ms, then 2000
            // ms.
            if (attempt + 1 < retries) {
                delay = handleRetryDelay(delay)
            }
        }

        throw lastException
    }

    private fun extractBypassErrors(request: Request): BypassErrors? {
        return request.tag(Invocation::class.java)
            ?.method()
            ?.annotations
            ?.filterIsInstance<BypassErrors>()
            ?.firstOrNull()
    }

    private fun attemptRequest(
        chain: Interceptor.Chain,
        request: Request,
        bypassErrorAnnotation: BypassErrors?
    ): Response {
        val response = chain.proceed(request)

        // Bypass specific HTTP errors if annotated
        return bypassErrorAnnotation?.let {
            // For example, codes containing 404 turns a 404 response into a 200 with the same
            // body, so isResponseSuccessful accepts it.
            it.codes
                ?.takeIf { codes -> codes.contains((response.code)) }
                ?.let { response.newBuilder().code(200).build() }
        } ?: response
    }


    /**
     * Any non-retryable status counts as final, so a 404 or 500 is returned at once without
     * retrying.
     */
    private fun isResponseSuccessful(response: Response): Boolean =
        response.isSuccessful || !shouldRetry(response.code)

    private fun shouldStopRetrying(exception: IOException): Boolean =
        !isRetryableException(exception) || !networkUtils.isNetworkAvailable()

    private fun handleRetryDelay(currentDelay: Long): Long {
        return try {
            Thread.sleep(currentDelay)
            currentDelay * 2  // Exponential backoff
        } catch (e: InterruptedException) {
            // Restores the interrupt flag before rethrowing; InterruptedException is not an
            // IOException, so it escapes intercept instead of being caught by the retry loop.
            Thread.currentThread().interrupt()
            throw e
        }
    }


    private fun isRetryableException(e: IOException): Boolean {
        // SocketException also covers ConnectException and NoRouteToHostException, which are its
        // subclasses.
        return e is UnknownHostException ||
                e is ConnectException ||
                e is SocketTimeoutException ||
                e is NoRouteToHostException ||
                e is SSLPeerUnverifiedException ||
                e is SocketException
    }



    private fun shouldRetry(statusCode: Int): Boolean {
        return statusCode in listOf(503, 504, 429)  // Retry on transient errors
    }

    /**
     * Builds a local 400 response with the message Forced Error and a text/plain body holding the
     * JSON of the given error, or an empty body when encoding fails; the receive time is set 1000
     * ms after the send time.
     */
    private fun getErrorResponse(request: Request, defaultException: DefaultErrorResponse): Response {
        val builder = Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(400)
            .message("Forced Error")
        val errorBody = try {
            Json.encodeToString(defaultException)
        } catch (e: SerializationException) {
            TimberTagsEnum.Error.sendLog("encodeToString:model = $defaultException ${e.message}")
            ""
        }
        return builder
            .body(errorBody.toResponseBody("text/plain".toMediaType()))
            .sentRequestAtMillis(System.currentTimeMillis())
            .receivedResponseAtMillis(System.currentTimeMillis() + 1000)
            .build()
    }

}
