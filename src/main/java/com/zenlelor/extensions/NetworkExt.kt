/*
 * Enqueues a Retrofit call asynchronously and routes its outcome to optional callbacks, logging
 * through Timber and the supplied log functions under logTag.
 */
package com.zenlelor.extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

fun <T> Call<T>.sendRequest(
    logTag: String,
    onSuccessLog: ((String) -> Unit)? = null,
    onFailureLog: ((String) -> Unit)? = null,
    onSuccess: ((T?) -> Unit)? = null
) {
    this.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                // An Exception thrown by onSuccess or by the logging is caught here and reported
                // as onException, so it does not escape the Retrofit callback.
                try {
                    Timber.d("$logTag:: Success")
                    val body = response.body()
                    onSuccessLog?.invoke("$logTag:: Success $body")

                    // Success callback
                    onSuccess?.invoke(body)
                } catch (e: Exception) {
                    Timber.e("$logTag:: onException: $e")
                    onFailureLog?.invoke("$logTag:: onException: $e")
                }
            } else {
                // A non-2xx response never reaches onSuccess; only its status code is reported.
                onFailureLog?.invoke("$logTag:: API error: ${response.code()}")
                Timber.e("$logTag:: API error: ${response.code()}")
            }
        }

        // Transport failures go to onFailureLog only, with no Timber entry.
        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailureLog?.invoke("$logTag:: onFailure: $t")
        }
    })
}
